/*
 * Decides whether the running device's Build.MANUFACTURER and Build.MODEL appear in the bundled
 * nwm_problematic_devices.xml asset. loadProblematicDevices must run first; until then
 * problematicDevice is false. Parsing goes through DeviceXmlHandler, which sets the flag on a
 * match and throws to stop. getProblemMessage turns the flag into a resource string or an empty
 * string.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ProblematicDeviceChecker {

    String model;
    String manufacturer;
    Context context;
    /**
     * Written only by DeviceXmlHandler and never reset here, so a second load cannot clear an
     * earlier match.
     */
    boolean problematicDevice;

    public ProblematicDeviceChecker(Context context) {
        this.model = Build.MODEL;
        this.manufacturer = Build.MANUFACTURER;
        this.context = context;
    }

    public void loadProblematicDevices() {

        AssetManager assetManager = context.getAssets();
        InputStream is = null;

        try {
            is = assetManager.open("nwm_problematic_devices.xml");
            SAXParserFactory f = SAXParserFactory.newInstance();
            SAXParser parser = f.newSAXParser();

            // On a match the handler's throw lands in the SAXException catch below. A hit
            // therefore also prints a stack trace, while the flag stays set.
            parser.parse(is, new DeviceXmlHandler(this));

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        } finally {
            // Closing happens in finally, so the asset stream is released after a match, a parse
            // error or normal completion.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public boolean isProblematicDevice() {
        return problematicDevice;
    }

    public String getProblemMessage() {

        if (isProblematicDevice()) {
            // The resource id is given as a literal number instead of an R constant.
            return context.getResources().getString(2131231927);
        }

        return "";
    }

}
