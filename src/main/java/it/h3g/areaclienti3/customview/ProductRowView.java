/*
 * Shows one product as a row with a title and subtitle, and keeps the product's id, type and
 * remove tag so that a tap on its click area can be handed to the ActionListener through
 * PollDetailsClickListener. The layout is inflated in the constructor, so the setters that touch
 * child views rely on initViews having run.
 */
package it.h3g.areaclienti3.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.material.TextViewCustom;

public class ProductRowView extends RelativeLayout {

    private View rootView;
    private TextViewCustom subtitleView;
    private TextViewCustom titleView;
    private RelativeLayout clickArea;
    private String productId = null;
    private String type;
    private String removeTag;
    ActionListener callback;


    public ProductRowView(Context context, ActionListener callback) {
        super(context);
        this.callback = callback;
        // In the layout editor initViews is skipped, so the child views stay null there and no
        // click listener is wired.
        if (!isInEditMode()) initViews();
    }

    protected void initViews() {
        LayoutInflater inflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as root attaches product_item's children to this view, so rootView
        // is this layout itself and the lookups below search within it.
        rootView = inflater.inflate(R.layout.product_item, this);
        clickArea = (RelativeLayout) rootView.findViewById(R.id.row_click_area);
        titleView = (TextViewCustom) rootView.findViewById(R.id.product_name);
        subtitleView = (TextViewCustom) rootView.findViewById(R.id.product_id);
        clickArea.setOnClickListener(new PollDetailsClickListener(this));
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }


    public void setSubtitle(String subTitle) {
        subtitleView.setText(subTitle);
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRemoveTag(String removeTag){
        this.removeTag = removeTag;
    }

    public String getRemoveTag(){
        return this.removeTag;
    }

    /**
     * Limits the subtitle to nrow lines and ends cut-off text with an ellipsis.
     */
    public void setMaxSubtitleRow(int nrow) {
        subtitleView.setMaxLines(nrow);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
    }

}
