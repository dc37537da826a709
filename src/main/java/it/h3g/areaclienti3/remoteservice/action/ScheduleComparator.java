/*
 * Orders payment schedule items by debit date, newest first, for the schedule sort.
 */
package it.h3g.areaclienti3.remoteservice.action;

import it.h3g.areaclienti3.remoteservice.account.PaymentScheduleItem;

import java.util.Comparator;

class ScheduleComparator implements Comparator
{
	final BillingAccountAction owner;

	ScheduleComparator(BillingAccountAction billingAccountAction)
	{
		this.owner = billingAccountAction;
	}

	@Override
	public int compare(Object first, Object second)
	{
		return compareByDateDesc((PaymentScheduleItem) first, (PaymentScheduleItem) second);
	}
	
	public int compareByDateDesc(PaymentScheduleItem o1,PaymentScheduleItem o2)
	{
		// The operands are swapped: when o1 is later, o2.compareTo(o1) is negative, so o1 comes
		// first.
		return o2.getDebitDate().compareTo(o1.getDebitDate());
	}

}
