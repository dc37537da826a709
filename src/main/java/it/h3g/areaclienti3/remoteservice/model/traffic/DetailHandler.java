/*
 * Calls a SOAP service for usage detail and turns its reply into a DetailResponse. buildResponse
 * stores the DetailRequest in the request field, then runs invoke(). getPropertyNames and
 * getPropertyValues supply five parameter names and five values in matching list positions, and
 * the values come from that stored request. A Vector reply is read as eight header values followed
 * by record nodes, and parseRecord turns each record node into a UsageRecord. The method name,
 * namespace, SOAP action and URL are read from Android string resources.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import android.content.Context;

import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DetailHandler extends AuthenticatedSoapService {

    public DetailHandler(Context context) {
        super(context);
    }

    /**
     * Stays null until buildResponse assigns it, so calling getPropertyValues before then throws
     * NullPointerException.
     */
    private DetailRequest request = null;

    /**
     * Builds five parameter names; their order and count must stay aligned with getPropertyValues,
     * because entry i here goes with entry i there.
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> propertiesNames = new ArrayList<String>();
        propertiesNames.add(DetailRequest.msisdnKey());
        propertiesNames.add(DetailRequest.dateFromKey());
        propertiesNames.add(DetailRequest.dateToKey());
        propertiesNames.add(DetailRequest.typeKey());
        propertiesNames.add(DetailRequest.descriptionLevel2Key());
        return propertiesNames;
    }

    /**
     * Reads five values from the stored request, one for each slot in getPropertyNames.
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> propertiesValues = new ArrayList<Object>();
        propertiesValues.add(request.getMsisdn());
        propertiesValues.add(request.getDateFrom());
        propertiesValues.add(request.getDescriptionLevel1());
        propertiesValues.add(request.getType());
        propertiesValues.add(request.getDescriptionLevel2());
        return propertiesValues;
    }

    /**
     * Each of the four endpoint getters looks up a string resource through the held Context, so
     * the values can change without code changes.
     */
    @Override
    public String getMethodName() {
        return context.getResources().getString(2131232683);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(2131232684);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(2131232685);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(2131232686);
    }

    /**
     * Casting to DetailRequest throws ClassCastException for any other SoapMessageBase subtype,
     * and exceptions from invoke pass to the caller. Returns null when the reply is null or not a
     * Vector.
     */
    public Object buildResponse(SoapMessageBase request) throws Exception {
        this.request = (DetailRequest)request;
        Object response = this.invoke();
        DetailResponse result;
        // A reply that is a single object rather than a Vector also takes the null branch.
        if (response != null && response instanceof Vector){
            // Names the header slots in reply order: element 0 fills Filter1 and element 7 fills
            // DateTo.
            String[] outerProperties = {
                    "Filter1",
                    "Filter2",
                    "Filter3",
                    "Label1",
                    "Label2",
                    "TotalAmountSpent",
                    "DateFrom",
                    "DateTo"
            };
            result = new DetailResponse();
            ArrayList<UsageRecord> tmpRecords = new ArrayList<UsageRecord>();
            // The list is attached before the loop, so records added later appear in the result.
            // With no rows the response holds an empty list, not null.
            result.setRecords(tmpRecords);
            // Advances on every element. A header slot that holds something other than SoapPrimitive still
            // uses up its position, and its field stays null.
            int propertyIndex = 0;
            // A Vector with fewer than eight elements leaves the remaining header fields null and
            // produces no records.
            for (Object elementObj : (Vector)response) {
                // True for indexes 0 to 7, the header part of the reply.
                if (propertyIndex <= outerProperties.length - 1) {
                    if (elementObj instanceof SoapPrimitive) {
                        SoapPrimitive property = (SoapPrimitive) elementObj;
                        // The slot name picked by index decides the setter, so reordering
                        // outerProperties changes which element feeds which field.
                        switch (outerProperties[propertyIndex]) {
                            case "Filter1":
                                result.setFilter1(property.getValue().toString());
                                break;
                            case "Filter2":
                                result.setFilter2(property.getValue().toString());
                                break;
                            case "Filter3":
                                result.setFilter3(property.getValue().toString());
                                break;
                            case "Label1":
                                result.setLabel1(property.getValue().toString());
                                break;
                            case "Label2":
                                result.setLabel2(property.getValue().toString());
                                break;
                            case "TotalAmountSpent":
                                result.setTotalAmountSpent(property.getValue().toString());
                                break;
                            case "DateFrom":
                                result.setDateFrom(property.getValue().toString());
                                break;
                            case "DateTo":
                                result.setDateTo(property.getValue().toString());
                                break;
                        }
                    }
                } else {
                    // From the ninth element on, only SoapObject elements become records and anything else
                    // is dropped. For example, 8 header elements followed by 3 rows give 3
                    // records.
                    if (elementObj instanceof SoapObject) {
                        SoapObject element = (SoapObject) elementObj;
                        if (propertyIndex > outerProperties.length - 1)
                            tmpRecords.add(parseRecord(element));
                    }
                }
                propertyIndex++;
            }
        }else{
            result = null;
        }
        return result;
    }

    /**
     * Copies thirteen optional fields, each looked up by name, so the order of properties inside
     * the node does not matter. A missing property, or one whose text is anyType{}, leaves that
     * field null.
     */
    private UsageRecord parseRecord(SoapObject node){
        UsageRecord result = new UsageRecord();
        if (node.hasProperty("name")){
            if (!node.getPropertyAsString("name").equals("anyType{}"))
                result.setName(node.getPropertyAsString("name"));
        }
        // The date text goes to BaseSoapService.parseDate with a pattern of year-month-day, a
        // literal T, hours:minutes:seconds, a dot and three millisecond digits. The field holds
        // whatever that helper returns.
        if (node.hasProperty("date")) {
            if (!node.getPropertyAsString("date").equals("anyType{}"))
                result.setDate(BaseSoapService.parseDate(node.getPropertyAsString("date"), "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS"));
        }
        if (node.hasProperty("amount")) {
            if (!node.getPropertyAsString("amount").equals("anyType{}"))
                result.setAmount(node.getPropertyAsString("amount"));
        }
        if (node.hasProperty("detail")) {
            if (!node.getPropertyAsString("detail").equals("anyType{}"))
                result.setDetail(node.getPropertyAsString("detail"));
        }
        if (node.hasProperty("time")) {
            if (!node.getPropertyAsString("time").equals("anyType{}"))
                result.setTime(node.getPropertyAsString("time"));
        }
        if (node.hasProperty("recipientMsisdn")) {
            if (!node.getPropertyAsString("recipientMsisdn").equals("anyType{}"))
                result.setRecipientMsisdn(node.getPropertyAsString("recipientMsisdn"));
        }
        if (node.hasProperty("invoiceText")) {
            if (!node.getPropertyAsString("invoiceText").equals("anyType{}"))
                result.setInvoiceText(node.getPropertyAsString("invoiceText"));
        }
        // Boolean.parseBoolean is true only for "true" in any letter case. Any other text, such as
        // "1", stores false.
        if (node.hasProperty("payUnit")) {
            if (!node.getPropertyAsString("payUnit").equals("anyType{}"))
                result.setPayUnit(Boolean.parseBoolean(node.getPropertyAsString("payUnit")));
        }
        if (node.hasProperty("typology")) {
            if (!node.getPropertyAsString("typology").equals("anyType{}"))
                result.setTypology(node.getPropertyAsString("typology"));
        }
        if (node.hasProperty("volume")) {
            if (!node.getPropertyAsString("volume").equals("anyType{}"))
                result.setVolume(node.getPropertyAsString("volume"));
        }
        if (node.hasProperty("quantity")) {
            if (!node.getPropertyAsString("quantity").equals("anyType{}"))
                result.setQuantity(node.getPropertyAsString("quantity"));
        }
        if (node.hasProperty("note")) {
            if (!node.getPropertyAsString("note").equals("anyType{}"))
                result.setNote(node.getPropertyAsString("note"));
        }
        if (node.hasProperty("trafficType")) {
            if (!node.getPropertyAsString("trafficType").equals("anyType{}"))
                result.setTrafficType(node.getPropertyAsString("trafficType"));
        }
        return result;
    }
}
