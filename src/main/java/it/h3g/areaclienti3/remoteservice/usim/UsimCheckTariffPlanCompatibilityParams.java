/*
 * Parameters for UsimCheckTariffPlanCompatibilityRequest, which sends the inherited msisdn and new
 * tariff plan code.
 */
package it.h3g.areaclienti3.remoteservice.usim;

public class UsimCheckTariffPlanCompatibilityParams extends BaseTariffParams {

}
