/*
 * Orders ServiceSection objects so that those whose source is primary come first; when both or
 * neither are primary, compare returns 0 and leaves their order to the sort.
 */
package it.h3g.areaclienti3.data;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class FlagComparator implements Comparator
{
	final ServiceSectionList	owner;

	FlagComparator(ServiceSectionList owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareFlag((ServiceSection) o1, (ServiceSection) o2);
	}

	public int compareFlag(ServiceSection n1, ServiceSection n2)
	{
		int ret = 0;
		if (n1.getSource().isPrimary() && n2.getSource().isPrimary() == false)
			ret = -1;
		else if (n1.getSource().isPrimary() == false && n2.getSource().isPrimary())
			ret = 1;

		return ret;
	}
}
