/*
 * Parameters for the phone-info request; adds nothing to BaseTariffParams.
 */
package it.h3g.areaclienti3.remoteservice.usim;

public class MobilePhoneInfoParams extends BaseTariffParams {

}
