/*
 * Provides a LinearLayout row that inflates params_detail_row, holding a title label and a value
 * label. The labels are filled from the par_label and par_value attributes, and the row exposes
 * getters for the TextViewCustom views plus setters for their text. Unlike the other widgets here,
 * it inflates its layout even in the editor preview, where it shows fixed placeholder text instead
 * of reading attributes.
 */
package it.h3g.areaclienti3.material;

import it.h3g.areaclienti3.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class ParamDetailRow extends LinearLayout {

    private TextViewCustom labelTitleView;
    private TextViewCustom labelValueView;

    public ParamDetailRow(Context context) {
        super(context);
        initViews(context, null);
    }

    public ParamDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // With attachToRoot true the inflated content is added to this row and the returned view
        // is the row, so findViewById searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.params_detail_row, this, true);
        labelTitleView = ((TextViewCustom) view.findViewById(R.id.labelTitle));
        labelValueView = ((TextViewCustom) view.findViewById(R.id.labelValue));

        if (!isInEditMode()){
            // When built in code with no attributes, the labels keep whatever text the layout
            // defines.
            if (attrs != null) {

                TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ParamDetailRow);

                CharSequence text1 = attributes.getString(R.styleable.ParamDetailRow_par_label);
                // A missing attribute yields null and leaves that label unchanged.
                if (text1 != null) {
                    labelTitleView.setText(text1.toString());
                }


                CharSequence text2 = attributes.getString(R.styleable.ParamDetailRow_par_value);
                if (text2 != null) {
                    labelValueView.setText(text2.toString());
                }

                attributes.recycle();
            }
        }else{
            // Placeholder text makes the row visible in the editor preview without real attribute
            // values.
            labelTitleView.setText("labelText");
            labelValueView.setText("valueText");
        }

    }

    public TextViewCustom getLabelText(){
        return labelTitleView;
    }

    public void setLabelText(String text){
        labelTitleView.setText(text);
    }


    public TextViewCustom getValueText(){
        return labelValueView;
    }

    public void setValueText(String text){
        labelValueView.setText(text);
    }
}
