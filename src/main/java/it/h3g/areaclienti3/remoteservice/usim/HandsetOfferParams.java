/*
 * Parameters for UsimRetrieveHandsetOfferRequest, which sends only the inherited msisdn.
 */
package it.h3g.areaclienti3.remoteservice.usim;

public class HandsetOfferParams extends BaseTariffParams {

}
