/*
 * Orders ServiceSection objects so that those whose source reports isSelected() come before those
 * that do not; two sections in the same state compare equal.
 */
package it.h3g.areaclienti3.data;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class EnabledComparator implements Comparator
{
	final ServiceSectionList	owner;

	EnabledComparator(ServiceSectionList owner)
	{
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareEnabled((ServiceSection) o1, (ServiceSection) o2);
	}

	public int compareEnabled(ServiceSection n1, ServiceSection n2)
	{
		int ret = 0;
		if (n1.getSource().isSelected() && n2.getSource().isSelected() == false)
			ret = -1;
		else if (n1.getSource().isSelected() == false && n2.getSource().isSelected())
			ret = 1;

		return ret;
	}
}
