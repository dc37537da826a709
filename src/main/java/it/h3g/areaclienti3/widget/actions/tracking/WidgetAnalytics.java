/*
 * Builds widget analytics payloads and hands URIs to the host app. buildEventMap assembles a
 * four-entry map whose event and info values come from two private helpers; these inspect the
 * runtime type of a body object and a widget-type string. buildTraceParam serializes that map to
 * JSON, Base64-URL encodes it and returns it as a key=value pair that appendQueryParam can attach
 * to a link. Both helpers catch any exception and fall back to NOT_AVAILABLE, so a body of the
 * wrong type still yields an event map. sendUriBroadcast is independent and only wraps a URI
 * string in a broadcast Intent.
 */
package it.h3g.areaclienti3.widget.actions.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import it.h3g.areaclienti3.widget.actions.Logger;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.banner.BannerEvent;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.home.PromoLinks;
import it.h3g.areaclienti3.widget.home.TreBrand;
import it.h3g.areaclienti3.widget.model.payback.PaybackBanner;
import it.h3g.areaclienti3.widget.model.payback.PaybackCard;
import it.h3g.areaclienti3.widget.model.offer.OfferData;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.model.push.BannerContent;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

import java.util.HashMap;

public class WidgetAnalytics {

    private static final String TAG = WidgetAnalytics.class.getSimpleName();
    /**
     * Every event map carries this value under SECTION_KEY.
     */
    public static String APP_TITLE = "Il mio 3";
    public static String SECTION_KEY = "section";
    public static String WIDGET_NAME_KEY = "widget_name";
    public static String ERROR_CODE_KEY = "error_code";
    public static String DESCRIPTION_KEY = "description";
    public static String EVENT_KEY = "event";
    public static String WIDGET_VALUE = "Widget";
    public static String BUTTON_VALUE = "Button";
    public static String CLUSTER_KEY = "cluster";
    public static String WIDGET_INFO_KEY = "widgetInfo";
    public static String CUSTOM_STATUS_KEY = "customStatus";
    public static String CLOSED_VALUE = "CLOSED";
    public static String OPEN_VALUE = "OPEN";
    /**
     * Fallback written into events when a value cannot be derived: the widget type is unknown, the
     * body has an unexpected type, or a getter throws.
     */
    public static String NOT_AVAILABLE = "N/A";
    public static String COUNTLY_TRACE_KEY = "countlyTrace";

    /**
     * screenName becomes the widget type, so it picks which branch of getWidgetInfoValue reads the
     * body; componentId is the event label.
     */
    public static String buildTraceParam(String componentId, Object errorParam, String screenName) {
        HashMap<String, String> event = WidgetAnalytics.buildEventMap(componentId, errorParam,
                screenName);
        String convertedData = WidgetUtils.toJsonString(event);
        String encodedData;
        encodedData = WidgetUtils.encodeBase64Url(convertedData);
        // The result is already in key=value form, ready to be passed as queryParam to
        // appendQueryParam.
        return COUNTLY_TRACE_KEY + "=" + encodedData;
    }

    public static String appendQueryParam(String url, String queryParam) {

        // Strips a single trailing slash. The length check keeps substring from running on an
        // empty string, for which the result is just "?" followed by the parameter.
        if (url.length() > 0 && url.substring(url.length() - 1).equals("/")) {
            url = url.substring(0, url.length() - 1);
        }

        String newUrl;
        // The parameter must go before any fragment, otherwise it would become part of the
        // fragment; e.g. "page?x=1#top" with "k=v" gives "page?x=1&k=v#top", and "page/" gives
        // "page?k=v".
        if (url.contains("#")) {
            // The -1 limit keeps an empty fragment, so "page#" still ends with "#" after the
            // rebuild.
            String[] urlAndSharp = url.split("#", -1);
            if (urlAndSharp[0].contains("?"))
                newUrl = urlAndSharp[0] + "&" + queryParam + "#" + urlAndSharp[1];
            else
                newUrl = urlAndSharp[0] + "?" + queryParam + "#" + urlAndSharp[1];
        } else {
            if (url.contains("?"))
                newUrl = url + "&" + queryParam;
            else
                newUrl = url + "?" + queryParam;
        }
        return newUrl;
    }

    public static HashMap<String, String> buildEventMap(
            String eventLabel,
            Object bodyParam,
            String costumStatus) {
        HashMap<String, String> event = new HashMap<String, String>();
        // The same string both names the widget and selects how the info value is extracted.
        event.put(WIDGET_NAME_KEY, costumStatus);
        event.put(EVENT_KEY, getWidgetEventValue(eventLabel, bodyParam, costumStatus));
        String info = getWidgetInfoValue(bodyParam, costumStatus);
        // May be null for a "3Brands" body that is neither TreBrand nor PromoLinks; HashMap
        // accepts null values.
        event.put(WIDGET_INFO_KEY, info);
        event.put(SECTION_KEY, APP_TITLE);

        return event;
    }



    /**
     * Stays WIDGET_VALUE for any body that is neither a BannerEvent nor a CreditResponse.
     */
    private static String getWidgetEventValue(String event, Object body, String type) {
        String result = WIDGET_VALUE;

        try {
            if (body instanceof BannerEvent) {
                // for banner events the event label itself is used
                result = event;
            } else if (body instanceof CreditResponse) {
                // Order matters: a label containing this substring wins over the exact-match check
                // below. Failing both checks, the response action decides: non-null gives "RA",
                // null gives the response type. A null label or response throws here and ends in
                // NOT_AVAILABLE.
                if (event.contains("ricaricacdc")) {
                    result = ((CreditResponse) (body)).getResponse().getType();
                } else if (event.equals("h3g://creditoresiduo")) {
                    result = WIDGET_VALUE;
                } else {
                    if (((CreditResponse) (body)).getResponse().getAction() != null) {
                        result = "RA";
                    } else {
                        result = ((CreditResponse) (body)).getResponse().getType();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "getWidgetEventValue",e);
            result = NOT_AVAILABLE;
        }

        return result;
    }


    /**
     * Dispatches on the widget type string and casts body to the type that branch expects. A
     * mismatched body throws ClassCastException and a null type throws NullPointerException; the
     * catch turns both into NOT_AVAILABLE. Unknown types also keep NOT_AVAILABLE.
     */
    private static String getWidgetInfoValue(Object body, String type) {
        String result = NOT_AVAILABLE;

        try {

            // An empty banner type falls back to NOT_AVAILABLE rather than an empty string.
            if (type.equals("Eventi")) {
                result = !((BannerEvent) body).getType().isEmpty() ? ((BannerEvent) body).getType
                        () : NOT_AVAILABLE;
            } else if (type.equals("Offerta")) {
                String suspended = "Attiva";
                if (((OfferResponse) (body)).getResponse().getOffer()
                        .isSuspended()) {
                    suspended = "Sospesa";
                }
                // Produces "title - Attiva" or "title - Sospesa" depending on the suspended flag.
                result = ((OfferResponse) (body)).getResponse().getOffer().getTitle() +
                        " - " + suspended;
            } else if (type.equals("PushSoglie")) {
                result = ((OfferData) (body)).getCommercialPush().getLink();
            } else if (type.equals("Extra")) {
                result = NOT_AVAILABLE;
            } else if (type.equals("Opzioni")) {
                String suspended = "Attiva";
                if (((ServiceOption) (body)).getSuspended()) {
                    suspended = "Sospesa";
                }
                result = ((ServiceOption) (body)).getOptionName() + " - " + suspended;
            } else if (type.equals("3Brands")) {
                // Starts from null instead of NOT_AVAILABLE, so a body of any other class yields
                // null.
                result = null;
                if (body instanceof TreBrand) {
                    result = ((TreBrand) (body)).getLink();
                }
                if (body instanceof PromoLinks) {
                    result = ((PromoLinks) (body)).getLink();
                }
            } else if (type.equals("Credito")) {
                result = ((CreditResponse) (body)).getResponse().getText();
            } else if (type.equals("Upselling")) {
                // Here and for "Prevention" the body itself must be the info string.
                result = (String) body;
            } else if (type.equals("Prevention")) {
                result = (String) body;
            } else if (type.equals("GC3")) {
                // Association state is reported as "Si" or "No".
                result = ((PaybackBanner) (body)).isAssociated() ? "Si" : "No";
            } else if (type.equals("Payback")) {
                result = ((PaybackCard) (body)).isAssociated() ? "Si" : "No";
            } else if (type.equals("Libero")) {
                result = ((BannerContent) (body)).getTitle();
            } else if(type.equals("Autoricarica")){
                result = ((AutoRechargeResponse) body).getResponse().getLabel();
            }
        } catch (Exception ex) {
            Logger.error(TAG, "getWidgetInfoValue", ex);
            result = NOT_AVAILABLE;
        }
        return result;
    }

    /**
     * The URI is nested in a Bundle under "uriObject", and that Bundle is the "customUri" extra,
     * so a receiver must unwrap both levels. The Intent names only an action, no target component.
     */
    public static void sendUriBroadcast(Context context, String customUri) {
        final String broadcastAction = "BROADCAST_RECEIVED_ACTION";
        Intent shortcutIntent = new Intent();
        shortcutIntent.setAction(broadcastAction);
        Bundle bundles = new Bundle();
        bundles.putString("uriObject", customUri);
        shortcutIntent.putExtra("customUri", bundles);

        context.sendBroadcast(shortcutIntent);
    }


}
