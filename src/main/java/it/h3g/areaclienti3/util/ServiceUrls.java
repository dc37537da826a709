/*
 * Holds app-wide constants and shared static state, and maps logical action names to the web URLs
 * they use. resolveUrl picks a URL by action name and, for some actions, by customer type. It
 * falls back to returning the action name itself when nothing matches.
 */
package it.h3g.areaclienti3.util;

import android.os.Bundle;

import it.h3g.areaclienti3.R;

import java.util.Date;

public final class ServiceUrls {
    /**
     * Public, static and mutable, so any code in the process can read or replace it.
     */
    public static Bundle sessionBundle = new Bundle();
    public static Date lastUpdate = null;
    public static final String deviceModel = android.os.Build.MODEL;
    /**
     * Built once at class load from the release string of the running system.
     */
    public static final String osVersion = "Android OS " + android.os.Build.VERSION.RELEASE;
    /**
     * Eleven string resource ids, referenced through R so they resolve against the app's
     * resources.
     */
    public static final Integer[] labelResIds = new Integer[]{
            R.string.roamingLabelDaily,
            R.string.roamingLabelMMS,
            R.string.roamingLabelRicezioneSMS,
            R.string.roamingLabelSMS,
            R.string.roamingLabelSoglie,
            R.string.roamingLabelTrasferSMS,
            R.string.roamingLabelVideo,
            R.string.roamingLabelDATI,
            R.string.roamingLabelChiamateInArrivo,
            R.string.roamingLabelChiamateInUscita,
            R.string.roamingLabelPricing
    };
    /**
     * Five card names, listed in a fixed order.
     */
    public static final String[] cardTypes = new String[]{
            "AMEX",
            "CARTA Sì",
            "VISA",
            "MASTERCARD",
            "DINERS"
    };
    public static final String[] cardCodes = new String[]{
            "2151",
            "2152",
            "2153",
            "2153",
            "2154"};

    /**
     * Example: endpoint "getRoamingZonesAction" with customerType "other" matches neither branch,
     * so value stays empty and the method returns the string "getRoamingZonesAction". A null
     * endpoint throws, and so does a null customerType on the branches that compare it.
     */
    public static String resolveUrl(String endpoint, String customerType) {
        String value = "";
        if (endpoint.equals("loginAction")) {
            value = "https://login.operator.example//selfcare/login";
        } else if (endpoint.equals("getRoamingZonesAction")) {
            if (customerType.equals("consumer")) {
                value = "http://www.operator.example/tariffe/estero/quando-sei-all-estero";
            } else if (customerType.equals("business")) {
                value = "http://www.operator.example/business/tariffe/estero/quando-sei-all-estero";
            }
        } else if (endpoint.equals("getRoamingCountriesForZoneAction")) {
            // The {ZONE_ID} placeholder is returned as is; replacing it is up to the caller.
            value = "http://www.operator.example/res/js/roaming/valori-menu-paesi/{ZONE_ID}.js?&random=0&_loadscript=1";
        } else if (endpoint.equals("getRoamingPageUrlForCountriesAction")) {
            value = "http://www.operator.example/res/js/roaming/paese_pagina.js";
        } else if (endpoint.equals("getRoamingInfoAction")) {

            if (customerType.equals("business")) {
                value = "http://www.operator.example/business/tariffe/estero/quando-sei-all-estero/";
            } else {
                value = "http://www.operator.example/tariffe/estero/quando-sei-all-estero/";
            }

        } else if (endpoint.equals("getRoamingPricesDetailsAction")) {

            if (customerType.equals("business")) {
                value = "http://www.operator.example/business/tariffe/estero/quando-sei-all-estero/dettagli-tariffe";
            } else {
                value = "http://www.operator.example/tariffe/estero/quando-sei-all-estero/dettagli-tariffe";
            }
        } else if (endpoint.equals("getRoamingFlagAction")) {
            // Both {RES_CODE} and {COUNTRY_ID} are left in place for the caller to fill.
            value = "http://cdn.operator.example/estero/android/{RES_CODE}/{COUNTRY_ID}.png";
        }
        // The fallback is also chosen when a branch matched but left value empty.
        return value.equals("") ? endpoint : value;
    }
}
