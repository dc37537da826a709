/*
 * Builds the credit card view from a CreditResponse in one pass: the constructor stores the
 * response and context, then bind inflates the layout into this view and fills it. The credit text
 * is split into an integer part and a smaller suffix, and the expiry line gets a bold, colored
 * inserted part. Optional sections are shown or hidden depending on which response texts are
 * non-null. The two click listeners read info and context from this view, so those fields stay
 * package-visible.
 */
package it.h3g.areaclienti3.widget.elements.topup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.credit.CreditResponse;

public class TopUpView extends LinearLayout {

	private View root;
	private TextViewCustom titleView = null;
	private TextViewCustom valueView = null;
	private TextViewCustom expiringView = null;
	private TextViewCustom autoTopUpView = null;
	private TextViewCustom decimalView = null;
	private RelativeLayout creditContainer;
	private RelativeLayout autoTopUpContainer;
	private RelativeLayout expiringContainer;
	private ImageView titleIcon;
	private LinearLayout topUpButton;
	private TextViewCustom topUpLabel;

	/**
	 * These are created during field initialization with this. They only keep the reference until
	 * a click, and by then info and context are set.
	 */
	private View.OnClickListener creditClickListener = new TopUpClickListener(
			this);
	private View.OnClickListener linkClickListener = new TopUpLinkListener(
			this);

	CreditResponse info;
	Context context;

	public TopUpView(Context context, CreditResponse info) {
		super(context);
		this.info = info;
		this.context = context;
		bind();
	}

	protected void bind() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.wg_topup_layout, this);

		titleView = (TextViewCustom) root.findViewById(R.id.titleCard);
		valueView = (TextViewCustom) root.findViewById(R.id.topUpValue);
		decimalView = (TextViewCustom) root.findViewById(R.id.topUpDecimalValue);
		expiringView = (TextViewCustom) root.findViewById(R.id.expiringText);
		autoTopUpView = (TextViewCustom) root.findViewById(R.id.autoTopUpText);
		creditContainer = (RelativeLayout) root
				.findViewById(R.id.creditContainer);
		autoTopUpContainer = (RelativeLayout) root
				.findViewById(R.id.autoTopUpContainer);
		expiringContainer = (RelativeLayout) root
				.findViewById(R.id.expiringContainer);
		titleIcon = (ImageView) root.findViewById(R.id.icoTitle);
		topUpButton = (LinearLayout) root.findViewById(R.id.topUpButton);
		topUpLabel = (TextViewCustom) root.findViewById(R.id.topUplabel);

		titleView.setText(info.getResponse().getTitle());

		// splits the credit into its integer part and its decimal or currency suffix
		String creditValue = info.getResponse().getText();
		// This default is replaced in every branch below.
		String[] monetaryValue = {"",""};
		try {
			String regex = "";
			int index = 1;
			// With a comma, "12,50 €" splits into "12" and "50 €", and the comma is put back to
			// give ",50 €". Text ending in a comma, such as "12,", yields one part, so index 1
			// throws and the catch shows N.D.
			if(creditValue.contains(",")){
				regex = ",";
				monetaryValue = creditValue.split(regex);
				monetaryValue[index] = regex + monetaryValue[index];
			}else if(creditValue.contains("\u20AC")){
				regex = "\u20AC";
				monetaryValue[0] = creditValue.replace(regex, "");
				monetaryValue[index] = regex;
		    
			}else{
				// Otherwise the whole text is the integer part and the suffix stays empty, since
				// regex is still empty here.
				monetaryValue[0] = creditValue;
				monetaryValue[index] = regex;
			}
		    
		    	    	
		} catch (Exception ex) {
			monetaryValue = new String[]{"N.D.", ""};
		}

		valueView.setText(monetaryValue[0]);
		decimalView.setText(monetaryValue[1]);
		// getTextColor must be a string that Color.parseColor accepts. It is outside the try, so a
		// bad value makes bind throw.
		valueView.setTextColor(Color.parseColor(info.getResponse().getTextColor()));
		decimalView.setTextColor(Color.parseColor(info.getResponse().getTextColor()));
		
		if (info.getResponse().getExpiringText() != null) {

			// "$" is escaped because split takes a regex. The text must contain "$1", and
			// a limit of -1 keeps an empty part after it, or values[1] does not exist.
			String[] values = (info.getResponse().getExpiringText()).split("\\$1", -1);
			SpannableString prefix = new SpannableString(values[0]);
			SpannableString suffix = new SpannableString(values[1]);
			// The inserted part replaces the placeholder: "Valid until $1." with part1 "ABC" reads
			// "Valid until ABC.", and only ABC is highlighted.
			SpannableString expiringstr = new SpannableString(
					info.getResponse().getExpiringTextPart1());
			int length = info.getResponse().getExpiringTextPart1().length();

			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

			// Both the color and the bold cover the whole inserted part, from 0 to its length.
			expiringstr.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.C2)), 0, length, 0);
			expiringstr.setSpan(boldSpan, 0, length,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			expiringView.setText(TextUtils.concat(prefix, expiringstr, suffix));
			expiringContainer.setVisibility(View.VISIBLE);
			// With an expiry text, the credit area becomes clickable and gets a pressed-state
			// background and the title icon.
			creditContainer.setOnClickListener(creditClickListener);
			creditContainer
					.setBackgroundResource(R.drawable.flat_white_button_selector);
			titleIcon.setVisibility(VISIBLE);

		} else {
			// Without one, the area is not clickable, has a flat white background and shows no
			// title icon.
			creditContainer.setClickable(false);
			expiringContainer.setVisibility(View.GONE);
	    	creditContainer.setBackgroundColor(Color.WHITE);
	    	titleIcon.setVisibility(GONE);
		}
		
		if (info.getResponse().getAutoRechargeText() != null) {
			autoTopUpContainer.setVisibility(VISIBLE);
			autoTopUpContainer.setOnClickListener(linkClickListener);
			autoTopUpView.setText(info.getResponse().getAutoRechargeText());
		} else {
			autoTopUpContainer.setVisibility(GONE);
		}

		// With no button text, the label keeps the text from the layout, but it gets the link
		// listener in both cases.
		if(info.getResponse().getRechargeButtonText() != null){
	    	topUpLabel.setText(info.getResponse().getRechargeButtonText());
		}
		topUpLabel.setOnClickListener(linkClickListener);
	}
}
