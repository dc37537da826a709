package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;

/**
 * The "last update" line of a section: the date and time of the data shown, read from the
 * "time" of an action's result.
 */
public class TimestampCustom extends LinearLayout {

    private TextViewCustom timestampText;

    public TimestampCustom(Context context) {
        super(context);
        initView(context);
    }

    public TimestampCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.timestamp_custom, this);
        timestampText = (TextViewCustom) findViewById(R.id.timestamp);
    }

    /**
     * Shows the time of results ("time", in milliseconds; missing or 0 means now).
     */
    public void showLastUpdate(Bundle results) {
        long time = results != null ? results.getLong("time", 0) : 0;
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        Date date = new Date(time);
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
        timestampText.setText(getContext().getString(R.string.label_last_update_ptr) + " "
                + sdfDate.format(date) + " " + getContext().getString(R.string.label_last_update_ptr_at)
                + " " + sdfHour.format(date));
        setVisibility(View.VISIBLE);
    }

    /**
     * No time to show: the line is emptied and hidden.
     */
    public void hide() {
        timestampText.setText("");
        setVisibility(View.GONE);
    }
}
