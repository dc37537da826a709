package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;

/**
 * A row that shows the value chosen from a list (the list itself is opened by the row's click
 * listener), with a hint while nothing is chosen and an arrow. A disabled row takes no clicks.
 * The hint can be given as android:hint in a layout.
 */
public class SelectRow extends LinearLayout {

    private TextViewCustom valueText;
    private ImageView arrowIcon;

    public SelectRow(Context context) {
        super(context);
        initView(context, null);
    }

    public SelectRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.select_row_content, this, true);
        valueText = (TextViewCustom) findViewById(R.id.select_row_text);
        arrowIcon = (ImageView) findViewById(R.id.select_row_arrow);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            if (hint != null) {
                valueText.setHint(hint);
            }
            a.recycle();
        }
    }

    /**
     * The chosen value; an empty text shows the hint again.
     */
    public void setText(String text) {
        valueText.setText(text);
    }

    /**
     * The chosen value, "" when nothing is chosen.
     */
    public String getText() {
        return valueText.getText().toString();
    }

    public void setHintText(String hint) {
        valueText.setHint(hint);
    }

    public void enable() {
        setRowEnabled(true);
    }

    public void disable() {
        setRowEnabled(false);
    }

    private void setRowEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        valueText.setEnabled(enabled);
        arrowIcon.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
