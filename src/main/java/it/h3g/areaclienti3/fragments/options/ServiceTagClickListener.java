/*
 * Opens the link stored as the clicked view's tag. populateTopMenu sets each row image's tag to
 * its ServiceLink link, so the tag must be non-null.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class ServiceTagClickListener implements View.OnClickListener{
    final ServicesDetailFragment fragment;

    ServiceTagClickListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onClick(View view) {

        String link =  view.getTag().toString();
        WidgetUtils.openUrl(fragment.getContext(), link);
    }
}
