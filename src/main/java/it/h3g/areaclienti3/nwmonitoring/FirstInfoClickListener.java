/*
 * Click listener for a chart's first info button. It opens a titled dialog in the chart view's
 * context, with R.string.legenda as the title and the string passed in as the body text.
 */
package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.R;
import android.content.Context;
import android.view.View;

class FirstInfoClickListener implements View.OnClickListener {
    final PercentChartView chartView;
    final Context context;
    final String dialogTitle;

    FirstInfoClickListener(PercentChartView chartView, Context pContext,  String pDialogTitle){
        this.chartView = chartView;
        this.context = pContext;
        this.dialogTitle = pDialogTitle;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showTitledDialog(context.getString(R.string.legenda), dialogTitle,
                chartView.getContext());
    }

}
