/*
 * Parameters for the tariff-plan request; adds nothing to BaseTariffParams.
 */
package it.h3g.areaclienti3.remoteservice.usim;

public class TariffPlanParams extends BaseTariffParams
{

}
