package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;

/**
 * A title row with an arrow: a click opens or closes its container (see ExpandListener). The
 * title can be given as android:text in a layout.
 */
public class ExpandableRow extends LinearLayout {

    final Context context;
    ImageView arrowIcon;
    private TextViewCustom titleText;

    public ExpandableRow(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ExpandableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.expandable_row, this, true);
        titleText = (TextViewCustom) findViewById(R.id.expandable_row_title);
        arrowIcon = (ImageView) findViewById(R.id.expandable_row_arrow);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            if (text != null) {
                titleText.setText(text);
            }
            a.recycle();
        }
    }

    /**
     * The view this row opens and closes; it starts as it is in the layout.
     */
    public void setContainer(View container) {
        setOnClickListener(new ExpandListener(this, container, container.getVisibility() == View.VISIBLE));
    }
}
