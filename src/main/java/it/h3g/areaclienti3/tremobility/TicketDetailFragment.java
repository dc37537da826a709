/*
 * Shows one city's ticket with a chosen price and its contact icons, and lets the user buy that
 * price by SMS. onCreateView binds the views and attaches the SMS, info and city buttons. onResume
 * restores state, falls back to the city and price stored in TicketPrefs, then fills in the texts,
 * the selection icon and the detail icons. The click listeners are small classes that hold this
 * fragment and reach its package-private fields. Sending follows this order: SmsButtonListener,
 * then the permission request or confirmation dialog, then ConfirmSendListener, then sendSms.
 */
package it.h3g.areaclienti3.tremobility;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

public class TicketDetailFragment extends BaseTicketFragment {
	private TextView cityView;
	private ImageView infoButton;
	private ImageView logoView;
	private ImageView stateIcon;
	private TextView descriptionView;
	private TextView durationView;
	private TextView priceView;
	private TextView noteView;
	Button smsButton;

	private RelativeLayout detailsLayout;

	private ImageView emailIcon;
	private ImageView infoIcon;
	private ImageView webIcon;

	/**
	 * These dialog listeners are created once per fragment. SmsButtonListener and
	 * SiteDialogListener pass them as the confirm and cancel actions of their dialogs.
	 */
	View.OnClickListener sendConfirmListener = new ConfirmSendListener(this);
	View.OnClickListener cancelListener = new DismissDialogListener(this);
	View.OnClickListener siteListener = new OpenWebListener(this);
	View.OnClickListener siteCancelListener = new CloseDialogListener(this);
	private View.OnClickListener infoClickListener = new TicketPurchaseListener(this);

	/**
	 * Handed to PermissionHelper when SEND_SMS is missing; a grant replays the SMS button click.
	 */
	PermissionResultListener permissionCallback = new SmsPermissionListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		savedState = savedInstanceState;
		View template = inflater.inflate(R.layout.ticket_detail, container, false);

		cityView = (TextView)template.findViewById(R.id.ticket_city_text_view);
		infoButton = (ImageView)template.findViewById(R.id.ticket_info_button_image_view);
		infoButton.setOnClickListener(infoClickListener);

		logoView = (ImageView)template.findViewById(R.id.ticket_logo_image_view);
		stateIcon = (ImageView)template.findViewById(R.id.ticket_icon_image_view);
		descriptionView = (TextView)template.findViewById(R.id.ticket_description_text_view);
		durationView = (TextView)template.findViewById(R.id.ticket_duration_text_view);
		priceView = (TextView)template.findViewById(R.id.ticket_price_text_view);
		noteView = (TextView)template.findViewById(R.id.ticket_info_text_view);
		smsButton = (Button)template.findViewById(R.id.ticket_sms_button);
		detailsLayout = (RelativeLayout)template.findViewById(R.id.details_layout);

		emailIcon = (ImageView)template.findViewById(R.id.ticket_email_icon);
		infoIcon = (ImageView)template.findViewById(R.id.ticket_info_icon);
		webIcon = (ImageView)template.findViewById(R.id.ticket_website_icon);

		smsButton.setOnClickListener(new SmsButtonListener(this));

		RelativeLayout citySelectButton = (RelativeLayout)template.findViewById(R.id.buy_city_button);
		citySelectButton.setOnClickListener(new CityClickListener(this));

		return template;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	protected void sendSms() {
		PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0, new Intent("SMS_SENT"), 0);
		SmsManager mng = SmsManager.getDefault();

		try {
			// Sends the price's smstext to the ticket's SMS number as one text message. Any
			// exception, such as a null field or a refused send, is printed and reported with an
			// icon message.
			mng.sendTextMessage(selectedTicket.getSms(), null, selectedPrice.getSmstext(), sentPI, null);
		} catch (Exception e) {
			e.printStackTrace();
			mDialog.showIconMessage(getResources().getString(R.string.tre_mob_sms_sending_problem), 1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		restoreState();

		// Stored key in the form codice + "_" + smstext; a null value is treated below as no
		// selection.
		String selectedTicketCode = TicketPrefs.getTicket(mContext);
		// Falls back to the stored preferences whenever either selection, or either field that
		// forms the key, is missing.
		if (selectedPrice == null || selectedTicket == null || selectedPrice.getSmstext() == null || selectedTicket.getCodice() == null) {
			String selectedCityCode = TicketPrefs.getCity(mContext);

			try {
				// Takes the first city whose codice equals the stored city code ignoring case; if
				// none matches, selectedTicket keeps its previous value.
				for (TreMobTicket someCity : TicketManager.getTicketData().getTicketing()) {
					if (someCity.getCodice().equalsIgnoreCase(selectedCityCode)) {
						selectedTicket = someCity;
						break;
					}
				}

				// Keeps the last price whose key matches. If selectedTicket is still null, this
				// loop throws; the catch prints the exception and leaves selectedPrice as it was.
				for (PrezzoTicket someTicket : selectedTicket.getPrezzi()) {
					if ((selectedTicket.getCodice() + "_" + someTicket.getSmstext()).equalsIgnoreCase(selectedTicketCode))
						selectedPrice = someTicket;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//Image logo
		TicketImageLoader loader = new TicketImageLoader(mContext);
		// The ticket block and the price block run independently, so a city without a resolved
		// price still shows its logo and name.
		if (selectedTicket != null) {
			loader.loadLogo(selectedTicket, logoView);

			cityView.setText(selectedTicket.getCitta());
		}

		if (selectedPrice != null) {
			descriptionView.setText(selectedPrice.getDescrizione());
			durationView.setText((mContext.getResources().getString(R.string.tre_mob_duration) + " " + selectedPrice.getDurata()).toUpperCase());
			priceView.setText(mContext.getResources().getString(R.string.tre_mob_price) + " " + selectedPrice.getPrezzo());
		}

		// The icon is SELECTED when this ticket and price form the stored key, OTHERSELECTED when
		// another key is stored, and NOTHINGSELECTED when none is stored. If a key is stored but
		// the selection is incomplete, the icon keeps its current level.
		if (selectedTicketCode != null) {
			if (selectedPrice != null && selectedTicket != null && selectedPrice.getSmstext() != null && selectedTicket.getCodice() != null) {
				if (selectedTicketCode.equalsIgnoreCase(selectedTicket.getCodice() + "_" + selectedPrice.getSmstext())) {
					stateIcon.setImageLevel(TreMobTicket.SELECTED);
				} else {
					stateIcon.setImageLevel(TreMobTicket.OTHERSELECTED);
				}
			}
		} else {
			stateIcon.setImageLevel(TreMobTicket.NOTHINGSELECTED);
		}

		// The whole details row is hidden when there is no ticket, or when email, info and web are
		// all null or empty. Otherwise each icon is shown or hidden on its own.
		if (selectedTicket == null || (selectedTicket != null && (selectedTicket.getEmail() == null || selectedTicket.getEmail().equalsIgnoreCase("")) && (selectedTicket.getInfo() == null || selectedTicket.getInfo().equalsIgnoreCase("")) && (selectedTicket.getWeb() == null || selectedTicket.getWeb().equalsIgnoreCase("")))) {
			detailsLayout.setVisibility(View.GONE);
		} else {
			if (selectedTicket == null || selectedTicket.getEmail() == null || selectedTicket.getEmail().equalsIgnoreCase("")) {
				emailIcon.setVisibility(View.GONE);
			} else {
				emailIcon.setVisibility(View.VISIBLE);
				emailIcon.setOnClickListener(new EmailIconListener(this));
			}

			if (selectedTicket == null || selectedTicket.getInfo() == null || selectedTicket.getInfo().equalsIgnoreCase("")) {
				infoIcon.setVisibility(View.GONE);
			} else {
				try {
					// An exception while creating or attaching the listener hides the icon.
					infoIcon.setOnClickListener(new InfoIconListener(this));
				} catch (Exception ex) {
					ex.printStackTrace();
					infoIcon.setVisibility(View.GONE);
				}
			}

			if (selectedTicket == null || selectedTicket.getWeb() == null || selectedTicket.getWeb().equalsIgnoreCase("")) {
				webIcon.setVisibility(View.GONE);
			} else {
				try {
					webIcon.setOnClickListener(new SiteDialogListener(this));
				} catch (Exception ex) {
					ex.printStackTrace();
					webIcon.setVisibility(View.GONE);
				}
			}
		}
	}
}
