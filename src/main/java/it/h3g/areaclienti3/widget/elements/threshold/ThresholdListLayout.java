/*
 * Builds a vertical list with one WGThreshold row per visible service option of a troubleshooting
 * response, each row given the response title.
 */
package it.h3g.areaclienti3.widget.elements.threshold;

import android.content.Context;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.widget.elements.wgthreshold.WGThreshold;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

public class ThresholdListLayout extends LinearLayout {

    public ThresholdListLayout(Context context,TroubleShootingResponse model){
        super(context);
        buildThresholds(context,model);
    }

    private void buildThresholds(Context context,TroubleShootingResponse model){

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestLayout();
        // With no options nothing is ever added, so the list stays empty.
        if (model.getResponse().getOptions().isEmpty()) {
            this.removeAllViews();
        } else {
            for (ServiceOption option : model.getResponse().getOptions()) {
                // Hidden options get no row, so the list can stay empty even when options exist.
                if (option.getVisible()) {
                    WGThreshold rowView = new WGThreshold(getContext());
                    rowView.setOptionGroup(option,model.getResponse().getTitle());
                    addView(rowView);
                }
            }
        }
    }
}
