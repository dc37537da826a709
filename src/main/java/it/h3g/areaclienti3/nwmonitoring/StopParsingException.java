/*
 * SAXException subtype that carries the checker whose device matched; DeviceXmlHandler wraps it to
 * end parsing.
 */
package it.h3g.areaclienti3.nwmonitoring;

import org.xml.sax.SAXException;

class StopParsingException extends SAXException {

    final ProblematicDeviceChecker owner;

    StopParsingException(ProblematicDeviceChecker owner) {
        super();
        this.owner = owner;
    }

}
