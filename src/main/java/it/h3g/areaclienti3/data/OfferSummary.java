/*
 * Turns a HandsetOffer into display strings for an offer summary screen. The constructor formats
 * the activation date, looks up the offer name, the hide-fields flag and the brand and model codes
 * through ServiceOption.translate, and keeps the offer's other dates, amounts and rate count as
 * text. toBundle formats those values (dates to day/month/year, amounts to euro strings) and files
 * them under the labels that getLabels returns. It leaves out the four amount entries when the
 * catalogue asks to hide them.
 */
package it.h3g.areaclienti3.data;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.usim.HandsetOffer;
import it.h3g.areaclienti3.util.ServiceOption;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OfferSummary implements Serializable {

    private final String activationDate = "activationDate";
    private final String code = "code";
    private final String deviceBrand = "deviceBrand";
    private final String deviceModel = "deviceModel";
    private final String errorCode = "errorCode";
    private final String errorMessage = "errorMessage";
    private final String financingEnd = "fineFinanziamento";
    private final String bindingEnd = "fineVincolo";
    private final String financedAmount = "importoFinanziato";
    private final String financingStart = "inizioFinanziamento";
    private final String maxiInstallment = "maxiRata";
    private final String installment = "rata";
    private final String installmentCount = "numeroRate";
    private final String upfront = "upfront";
    private final String planType = "planType";
    private final String hideFields = "nascondiCampi";
    
    private String expiryDate = null;
    private String offerName = null;
    private boolean hideDetails;

    private String brandCode = null;
    private String modelCode = null;
    private String customerId = null;
    private String accountId = null;
    private String contractNumber = null;
    private String serialNumber = null;
    private String sellingPrice = null;
    private String priceWithTax = null;
    private String contractLength = null;
    private String contractStatus = null;
    private String contractType = null;
    private String contractEnd = null;

    public OfferSummary(HandsetOffer offer) {
        // The date's toString text goes to formatDate, which accepts only the EEE MMM dd HH:mm:ss
        // zzz yyyy pattern. A null date passes null and ends up as null.
        expiryDate = formatDate((offer.getActivationDate() != null) ? offer.getActivationDate().toString() : null);
        offerName = ServiceOption.translate(offer.getCode(), "catalogoOfferta", "offerta");
        // Boolean.valueOf is true only for the text true in any case, so a missing or different
        // translation leaves the amount fields shown.
        hideDetails = Boolean.valueOf(ServiceOption.translate(offer.getCode(), "catalogoOfferta", "nascondiCampi"));
        // Brand and model are joined with no separator to form the lookup key for both the brand
        // and the model translation.
        brandCode = ServiceOption.translate(offer.getDeviceBrand() + offer.getDeviceModel(), "marcaModello", "transcodificamarca");
        modelCode = ServiceOption.translate(offer.getDeviceBrand() + offer.getDeviceModel(), "marcaModello", "transcodificamodello");
        customerId = offer.getCustomerId();
        accountId = offer.getAccountId();
        contractNumber = (offer.getFinancingEndDate() != null) ? offer.getFinancingEndDate().toString() : null;
        serialNumber = (offer.getBindingEndDate() != null) ? offer.getBindingEndDate().toString() : null;
        // Amounts are kept as text here and parsed only when toBundle calls formatAmount.
        sellingPrice = String.valueOf(offer.getFinancedAmount());
        priceWithTax = (offer.getFinancingStartDate() != null) ? offer.getFinancingStartDate().toString() : null;
        contractLength = String.valueOf(offer.getMaxInstallment());
        contractStatus = String.valueOf(offer.getInstallment());
        contractType = String.valueOf(offer.getUpfront());
        contractEnd = offer.getNumberOfRates();
    }

    /**
     * Returns the ten labels in the same order toBundle uses them as keys, so a screen can walk
     * these labels and read each value from the bundle. The typeOffer entry is not among them, and
     * the four amount labels may have no value when amounts are hidden.
     */
    public static String[] getLabels(Context context) {
        return new String[]{
                context.getString(R.string.offer_package),
                context.getString(R.string.servicestatus),
                context.getString(R.string.credit_card),
                context.getString(R.string.due_date),
                context.getString(R.string.contract_status),
                context.getString(R.string.contract_type),
                context.getString(R.string.duration_in_months),
                context.getString(R.string.sell_price),
                context.getString(R.string.contract_start),
                context.getString(R.string.payment_method),
        };
    }

    public Bundle toBundle(Context context) {

        Bundle signatures = new Bundle();
        // Joins the brand and model translations, or shows just one of them when they match
        // ignoring case.
        signatures.putString("typeOffer", joinIfDifferent(ServiceOption.translate(brandCode, "marcaModello", "transcodificamarca"), ServiceOption.translate(modelCode, "marcaModello", "transcodificamodello")));
        // Shortens the word Abbonamento to Abb. in the offer name; offerName must be non-null
        // here.
        signatures.putString(context.getString(R.string.offer_package), offerName.replace("Abbonamento", "Abb."));
        signatures.putString(context.getString(R.string.servicestatus), formatDate(serialNumber));
        signatures.putString(context.getString(R.string.credit_card), formatDate(priceWithTax));
        signatures.putString(context.getString(R.string.due_date), formatDate(contractNumber));
        // Amount fields are shown only when the offer catalogue does not hide them
        if (!hideDetails) {
            signatures.putString(context.getString(R.string.contract_status), formatAmount(contractType));
            signatures.putString(context.getString(R.string.contract_type), formatAmount(contractStatus));
            signatures.putString(context.getString(R.string.duration_in_months), formatAmount(contractLength));
            signatures.putString(context.getString(R.string.sell_price), formatAmount(sellingPrice));
        }
        signatures.putString(context.getString(R.string.contract_start), contractEnd);
        signatures.putString(context.getString(R.string.payment_method), expiryDate);

        return signatures;
    }


    /**
     * Parses text in the EEE MMM dd HH:mm:ss zzz yyyy pattern with UK day and month names and
     * rewrites it as dd/MM/yyyy. A null, empty or differently shaped string makes parse throw, and
     * the empty catch turns that into a null result.
     */
    public static String formatDate(String dateString) {
        String newDateString = null;
        try {
            SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.UK);
            Date orgParsedDate = currentDateFormat.parse(dateString);

            // No time zone is set, so the output uses the device's default zone and the day shown
            // follows that zone.
            SimpleDateFormat newDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            newDateString = newDateFormat.format(orgParsedDate);
        } catch (Exception e) {
        }
        return newDateString;
    }

    /**
     * Parses the amount as a double, prints it with at most two decimals and no trailing zeros,
     * then appends a space and the euro sign. For example 12.50 becomes 12.5 € and 20 becomes 20
     * €; text that does not parse, including null, gives null.
     */
    private String formatAmount(String amount) {
        String formatted = null;

        try {
            Double amountDouble = Double.parseDouble(amount);
            // DecimalFormat uses the default locale's decimal separator, so a comma is turned back
            // into a point whatever the device language.
            formatted = new DecimalFormat("0.##").format(amountDouble).toString().replace(",", ".") + " \u20ac";
        } catch (Exception ignore) {
        }

        return formatted;
    }

    /**
     * Both arguments must be non-null. ABC and abc give ABC, while ABC and Z1 give ABC Z1.
     */
    private String joinIfDifferent(String one, String two) {
        return one.equalsIgnoreCase(two) ? one : (one + " " + two);
    }
}
