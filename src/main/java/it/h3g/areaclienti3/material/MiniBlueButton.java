/*
 * Provides a CardView whose content is inflated from mini_blue_button_layout, with the label's
 * text taken from the mbb_text attribute. It has only the XML constructor. In the editor preview
 * initView is skipped, so labelView stays null there and setText needs initView to have run.
 */
package it.h3g.areaclienti3.material;

import it.h3g.areaclienti3.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class MiniBlueButton extends CardView {

    private View view;
    private TextViewCustom labelView;
    private TypedArray attributes;

    public MiniBlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            initView(attrs);
    }

    protected void initView(AttributeSet attrs) {

        // Inflate the button layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to the card, so the returned view is
        // the card itself.
        view = inflater.inflate(R.layout.mini_blue_button_layout, this);

        labelView = (TextViewCustom) view.findViewById(R.id.label);
        attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MiniBlueButton);

        CharSequence text = attributes.getString(R.styleable.MiniBlueButton_mbb_text);
        // If mbb_text is absent, the layout's own label text is kept.
        if (text != null) {
            labelView.setText(text.toString());
        }

        // The typed array is recycled right after reading, so the attributes field must not be
        // read again later.
        attributes.recycle();
    }

    public void setText(String text){
        labelView.setText(text);
    }
}
