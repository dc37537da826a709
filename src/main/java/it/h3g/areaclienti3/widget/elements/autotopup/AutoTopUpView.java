/*
 * Builds the auto top-up card from an AutoRechargeResponse, all in the constructor. The
 * constructor inflates the layout into this view and copies the credit, title and label strings
 * from the response's detail object. It draws the credit view as a round bordered badge and makes
 * the root container clickable. A tap goes to TopUpClickListener, which reads back the tag set
 * here and the cardData field. There is no update method, so showing new data means building a new
 * view.
 */
package it.h3g.areaclienti3.widget.elements.autotopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeDetail;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;

public class AutoTopUpView extends RelativeLayout {

    private AutoRechargeDetail cardDetails;

    /**
     * Package-visible because TopUpClickListener passes it to the tracking parameter builder.
     */
    AutoRechargeResponse cardData;
    private View topUpRootContainer;
    private RelativeLayout root;
    private TextViewCustom creditView;
    private TextViewCustom titleCard;
    private TextViewCustom bodyCard;
    private RelativeLayout container;

    /**
     * Package-visible; TopUpClickListener opens the link with this context.
     */
    Context context;

    public AutoTopUpView(Context context, AutoRechargeResponse response){
        super(context);
        this.context = context;
        this.cardData = response;
        // getResponse() must not return null, because every color and text read below dereferences
        // it.
        cardDetails = response.getResponse();

        LayoutInflater mInflater = LayoutInflater.from(context);
        // With this view as parent and attachToRoot true, inflate adds the layout under this view
        // and returns the parent itself. The cast holds because this class extends RelativeLayout.
        this.root = (RelativeLayout) mInflater.inflate(R.layout.wg_autotopup, this, true);

        this.topUpRootContainer = this.root.findViewById(R.id.topUpRootContainer);
        this.creditView = (TextViewCustom) this.root.findViewById(R.id.creditView);
        this.titleCard = (TextViewCustom) this.root.findViewById(R.id.titleCard);
        this.bodyCard = (TextViewCustom) this.root.findViewById(R.id.bodyCard);
        this.container = (RelativeLayout) this.root.findViewById(R.id.container);

        String backgroundColorHex = cardDetails.getBorderColor();
        String circleColorHex = cardDetails.getCircleColor();
        String creditText =cardDetails.getTextColor();

        // These strings go to Color.parseColor with no sanitizing. A value it does not recognise
        // throws IllegalArgumentException out of the constructor, and the view is never built.
        int backgroundColor = Color.parseColor(backgroundColorHex);
        int circleBackgroundColor = Color.parseColor(circleColorHex);

        creditView.setTextColor(Color.parseColor(creditText));
        creditView.setText(cardDetails.getCredit());
        creditView.setBackgroundDrawable(createBorderDrawable(circleBackgroundColor, backgroundColor));

        titleCard.setText(cardDetails.getTitle());
        bodyCard.setText(cardDetails.getLabel());


        // The listener reads this tag back with getTag().toString() and uses it both for tracking
        // and as the link to open.
        topUpRootContainer.setTag("h3g://autoricarica");
        topUpRootContainer.setOnClickListener(topUpClickListener);


    }

    /**
     * Both gradient stops are the same color, so the fill is solid. The radius is 34dp, half of
     * the 68dp size, so the shape is a circle: a 68dp disc in gradientColor with a 2dp ring in
     * borderColor. Each dp value is converted to pixels separately with WidgetUtils.dpToPx.
     */
    private GradientDrawable createBorderDrawable(int gradientColor, int borderColor) {
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {gradientColor, gradientColor});
        shape.setCornerRadius(WidgetUtils.dpToPx(getContext(), 34.0F));
        shape.setSize(WidgetUtils.dpToPx(getContext(), 68.0F), WidgetUtils.dpToPx(getContext(), 68.0F));
        shape.setStroke(WidgetUtils.dpToPx(getContext(), 2.0F), borderColor);
        return shape;
    }

    private View.OnClickListener topUpClickListener = new TopUpClickListener( this);
}
