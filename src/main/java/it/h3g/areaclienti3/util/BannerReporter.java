/*
 * Wraps the four banner identifiers in a BannerRequest and fires a BannerLinkReportTask that posts
 * its JSON form in the background.
 */
package it.h3g.areaclienti3.util;

import org.json.JSONObject;

public class BannerReporter {
    private BannerRequest request = null;

    public BannerReporter(String msisdn, String idHomeValore, String portfolioId, String idBanner) {
        this.request = new BannerRequest(msisdn, idHomeValore, portfolioId, idBanner);
    }

    public void sendBannerReport() {
        // The constructor always sets request, so this check only matters if the field is changed
        // later.
        if(this.request!=null){
            BannerLinkReportTask task = new BannerLinkReportTask();
            task.execute(new JSONObject[]{this.request.toJson()});
        }
    }
}
