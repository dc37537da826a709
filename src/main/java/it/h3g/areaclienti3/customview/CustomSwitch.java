package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch whose state can also be set from code without telling the listener.
 */
public class CustomSwitch extends Switch {

    public CustomSwitch(Context context) {
        super(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state with no listener attached, then attaches listener (which may be null).
     */
    public void setCheckedWithoutListener(boolean checked, OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(null);
        setChecked(checked);
        setOnCheckedChangeListener(listener);
    }
}
