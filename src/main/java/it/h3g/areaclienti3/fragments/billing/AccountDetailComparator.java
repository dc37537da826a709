/*
 * Orders service sections so that those whose source type is "3" come after all others, and leaves
 * the order among equal entries to the sort. ActivationFragment passes it to Collections.sort; the
 * stored fragment is never read while comparing.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Build;

import it.h3g.areaclienti3.data.ServiceSection;

import java.util.Comparator;

class AccountDetailComparator implements Comparator {
    final ActivationFragment fragment;

    AccountDetailComparator(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Raw Comparator: both arguments are cast to ServiceSection, so any other element type
        // throws ClassCastException.
        return compareAccounts((ServiceSection) obj1, (ServiceSection) obj2);
    }

    public int compareAccounts(ServiceSection s1, ServiceSection s2) {
        int result = 0;

        // Both branches give the same result. Boolean.compare(true, false) is 1, so an s1 of type
        // "3" against an s2 of another type sorts later; two sections of the same kind return 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = Boolean.compare("3".equals(s1.getSource().getType()), "3".equals(s2.getSource().getType()));
        } else {
            if ("3".equals(s1.getSource().getType()) && !"3".equals(s2.getSource().getType())) {
                result = 1;
            } else if (!"3".equals(s1.getSource().getType()) && "3".equals(s2.getSource().getType())) {
                result = -1;
            }
        }

        return result;
    }
}
