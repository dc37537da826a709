/*
 * SAX handler that looks for a device element whose vendor and model attributes equal the owner's
 * manufacturer and model. The start tag records whether each attribute matched. The closing tag of
 * a matching element sets the owner's problematicDevice flag and throws to end the parse. Parsing
 * is driven by ProblematicDeviceChecker.loadProblematicDevices, which passes itself as owner.
 */
package it.h3g.areaclienti3.nwmonitoring;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class DeviceXmlHandler extends DefaultHandler {

    /**
     * Supplies the strings to compare against and receives the result; the handler never clears
     * its flag.
     */
    final ProblematicDeviceChecker owner;

    /**
     * Each flag changes only when its attribute appears on a device tag. A device without that
     * attribute keeps the value left by the previous device.
     */
    boolean vendorMatches;
    boolean modelMatches;
    boolean signalStatus;

    DeviceXmlHandler(ProblematicDeviceChecker owner) {
        super();
        this.owner = owner;
        vendorMatches = false;
        modelMatches = false;
        signalStatus = false;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {

        if (qName.equals("device")) {

            for (int i = 0; i < attributes.getLength(); i++) {
                String attrName = attributes.getQName(i);
                String attrValue = attributes.getValue(i);

                if (attrName.equals("vendor")) {
                    if (attrValue.equals(owner.manufacturer)) {
                        vendorMatches = true;
                    } else {
                        vendorMatches = false;
                    }
                }
                if (attrName.equals("model")) {
                    if (attrValue.equals(owner.model)) {
                        modelMatches = true;
                    } else {
                        modelMatches = false;
                    }
                }
                if (attrName.equals("signal_status")) {
                    signalStatus = Boolean.valueOf(attrValue);
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // SAX has no call to abort a parse, so throwing is the only way out. The exception reaches
        // the catch in loadProblematicDevices; later devices in the file are never read.
        if (qName.equals("device")) {
            if (vendorMatches && modelMatches) {
                owner.problematicDevice = true;

                //throw an exception to exit the parsing
                throw new SAXException(new StopParsingException(owner));
            }
        }
    }

}
