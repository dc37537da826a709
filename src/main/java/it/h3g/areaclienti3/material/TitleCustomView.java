package it.h3g.areaclienti3.material;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;

/**
 * A section title: a line above a text. The first title of a page has no line (markAsFirst).
 * The text can be given as android:text in a layout.
 */
public class TitleCustomView extends LinearLayout {

    private TextViewCustom titleText;
    private View topDivider;

    public TitleCustomView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.title_custom_view, this, true);
        titleText = (TextViewCustom) findViewById(R.id.title_custom_text);
        topDivider = findViewById(R.id.title_custom_divider);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            if (text != null) {
                titleText.setText(text);
            }
            a.recycle();
        }
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    /**
     * The title opens the page: no line above it.
     */
    public void markAsFirst() {
        topDivider.setVisibility(View.GONE);
    }
}
