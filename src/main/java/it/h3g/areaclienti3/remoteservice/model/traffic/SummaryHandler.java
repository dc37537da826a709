/*
 * Calls a SOAP service for spend summaries over a date range and decodes the reply into a
 * SummaryResponse. buildResponse stores the SummaryRequest and then runs invoke();
 * getPropertyValues reads that stored request. A Vector reply gives one UsageSummary per element,
 * placed by its order attribute. A single SoapObject gives one summary, and any other reply gives
 * an empty list. parseSummary decodes each summary's header and its SpendItem children through
 * parseItem.
 */
package it.h3g.areaclienti3.remoteservice.model.traffic;

import android.content.Context;

import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class SummaryHandler extends AuthenticatedSoapService {

    public SummaryHandler(Context context) {
        super(context);
    }

    @Override
    public String getMethodName() {
        return context.getResources().getString(2131232679);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(2131232680);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(2131232681);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(2131232682);
    }

    /**
     * Three names, aligned by position with the three values in getPropertyValues.
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> properties = new ArrayList<String>();
        properties.add(SummaryRequest.msisdnKey());
        properties.add(SummaryRequest.dateFromKey());
        properties.add(SummaryRequest.dateToKey());
        return properties;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> values = new ArrayList<Object>();
        values.add(request.getMsisdn());
        values.add(request.getDateFrom());
        values.add(request.getDateTo());
        return values;
    }

    /**
     * Null until buildResponse assigns it, and getPropertyValues dereferences it.
     */
    private SummaryRequest request = null;

    /**
     * Unlike DetailHandler, this never returns null: a null or unrecognised reply gives a response
     * with an empty summary list.
     */
    public Object buildResponse(SoapMessageBase request) throws Exception {
        this.request = (SummaryRequest)request;
        SummaryResponse retval = new SummaryResponse();
        Object rawResponse = this.invoke();
        UsageSummary[] result = new UsageSummary[0];
        if (rawResponse != null) {
            if (rawResponse instanceof Vector) {
                Vector responseList = (Vector) rawResponse;
                // Each element goes to the index named by its order attribute, so an element with
                // order 2 lands at index 2. Every element must be a SoapObject. A repeated order
                // overwrites the earlier entry and leaves another slot null, and an order outside
                // 0 to size-1 throws ArrayIndexOutOfBoundsException.
                result = new UsageSummary[responseList.size()];
                for (Object rawSummary : responseList) {
                    SoapObject summaryObj = (SoapObject) rawSummary;
                    result[Integer.parseInt((String)summaryObj.getAttribute("order"))] = parseSummary(summaryObj);
                }
            } else if (rawResponse instanceof SoapObject) {
                result = new UsageSummary[1];
                SoapObject summaryObj = (SoapObject) rawResponse;
                UsageSummary summary = parseSummary(summaryObj);
                result[0] = summary;
            }
        }

        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
        // summaries through it throws UnsupportedOperationException.
        retval.setSummaries(Arrays.asList(result));

        return retval;
    }

    /**
     * Reads up to four header values by name, then treats every property from index 4 on as a
     * spend item.
     */
    private static UsageSummary parseSummary(SoapObject summaryObj){
        UsageSummary decodedSummary = new UsageSummary();
        if (summaryObj.hasProperty("totalAmountSpent")) {
            decodedSummary.setTotalAmountSpent(summaryObj.getPrimitivePropertySafelyAsString("totalAmountSpent"));
        }
        if (summaryObj.hasProperty("dateTo")) {
            decodedSummary.setDateTo(summaryObj.getPrimitivePropertySafelyAsString("dateTo"));
        }
        if (summaryObj.hasProperty("dateFrom"))
            decodedSummary.setDateFrom(summaryObj.getPrimitivePropertySafelyAsString("dateFrom"));
        if (summaryObj.hasProperty("period"))
            decodedSummary.setPeriod(summaryObj.getPrimitivePropertySafelyAsString("period"));
        // Items are taken by position: properties 0 to 3 count as the header whatever their names.
        // For example, 7 properties give 3 items, read from indexes 4, 5 and 6.
        final int sequenceStartIndex = 4;
        int itemCount = summaryObj.getPropertyCount();
        SpendItem[] items = new SpendItem[itemCount - 4];
        for (int itemIndex = sequenceStartIndex; itemIndex < itemCount; itemIndex++) {
            SoapObject itemObj = (SoapObject)summaryObj.getProperty(itemIndex);
            // As with summaries, each item goes to the slot named by its order attribute. Repeats
            // overwrite, and unnamed slots stay null.
            items[Integer.parseInt((String)itemObj.getAttribute("order"))] = parseItem(itemObj);
        }
        decodedSummary.setItems(Arrays.asList(items));
        return decodedSummary;
    }

    /**
     * Copies five optional string fields, and a missing property leaves its field null. There is
     * no anyType{} check here, unlike DetailHandler.parseRecord, so such text is stored as is.
     */
    private static SpendItem parseItem(SoapObject itemObj){
        SpendItem item = new SpendItem();
        if (itemObj.hasProperty("name"))
            item.setName(itemObj.getPropertyAsString("name"));
        if (itemObj.hasProperty("amountSpent"))
            item.setAmountSpent(itemObj.getPropertyAsString("amountSpent"));
        if (itemObj.hasProperty("type"))
            item.setType(itemObj.getPropertyAsString("type"));
        if (itemObj.hasProperty("label1"))
            item.setLabel1(itemObj.getPropertyAsString("label1"));
        if (itemObj.hasProperty("label2"))
            item.setLabel2(itemObj.getPropertyAsString("label2"));
        return item;
    }
}
