/*
 * Shows the selected city's ticket offer: logo, city name, a price list backed by TicketAdapter,
 * and optional email, info and web contact buttons. onCreateView inflates and wires the views, and
 * onActivityCreated attaches the adapter to the inherited priceList. onResume restores state,
 * falls back to the city saved in TicketPrefs to find the ticket in TicketManager's loaded data,
 * then refills the list and sets up the contact buttons. buyTicket serialises the chosen price and
 * city with Gson and navigates onward. showTicketDescription shows a price's description in a
 * dialog.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.ArrayList;

public class TicketDetailFragment2 extends BaseTicketFragment {
	
	private ImageView btnBack;
	
	private ListView listView;
	
	private RelativeLayout callLayout;
	
	private ImageView logoImage;
	
	private TextView cityText;
	
	private RelativeLayout contactsLayout;
	
	private ImageView emailButton;
	
	private ImageView infoButton;
	
	private ImageView webButton;
	
	private View rootView;
	
	private TicketAdapter adapter;
	
	/**
	 * Package-visible so ConditionsClickListener can pass it to the dialog as the open-link
	 * action.
	 */
	View.OnClickListener onWebClick = new WebLinkClickListener(this);
	
	
	/**
	 * Package-visible so ConditionsClickListener can pass it to the dialog as the cancel action.
	 */
	View.OnClickListener onCloseDialog = new CloseDialogClickListener(this);
	
	private View.OnClickListener onBackClick = new BackClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container because the fragment manager adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.layout_tremobility_map_2,
				container, false);
        
        btnBack = (ImageView) rootView.findViewById(R.id.btnBackToList);
        btnBack.setOnClickListener(onBackClick);
        
        
        listView = (ListView) rootView.findViewById(R.id.rvSubscriptions);
        callLayout = (RelativeLayout) rootView.findViewById(R.id.buttonContainer);
        
        logoImage = (ImageView) rootView.findViewById(R.id.ivLogo);
        cityText = (TextView) rootView.findViewById(R.id.btnBackUp);
        
        // The whole buttonContainer layout acts as the buy control, not a single button.
        callLayout.setOnClickListener(new BuyClickListener(this));
        
        contactsLayout = (RelativeLayout) rootView.findViewById(R.id.contacts_layout);
        emailButton = (ImageView) rootView.findViewById(R.id.email_button);
        infoButton = (ImageView) rootView.findViewById(R.id.info_button);
        webButton = (ImageView) rootView.findViewById(R.id.web_button);

		// Kept in the inherited savedState field before onResume runs restoreState.
		this.savedState = savedInstanceState;

        return rootView;
        
    }

	@Override
	public void handlerFragment(Bundle bundle) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created only once per fragment instance, so a re-created view reuses the same adapter
		// and priceList. listView is new each time, so setAdapter still runs on every call.
		if (adapter == null) {
			adapter = new TicketAdapter(this, mContext, R.layout.tremobility_price_list_item_2, priceList);
		}
		listView.setAdapter(adapter);
	}
  
    @Override
	public void onResume() {

		super.onResume();

		restoreState();

		// With no restored ticket, it is looked up by the city code saved in TicketPrefs.
		// getCodice is compared case-insensitively, so a saved "abc" matches a ticket coded "ABC".
		if (selectedTicket == null && TicketPrefs.getCity(mContext) != null) {
			
			ArrayList<TreMobTicket> tickets = TicketManager.getTicketData().getTicketing();

			String cityName = TicketPrefs.getCity(mContext);
			
			for (TreMobTicket treMobTicket : tickets) {

				if (treMobTicket.getCodice().equalsIgnoreCase(cityName)) {

					selectedTicket = treMobTicket;
					priceList.addAll(selectedTicket.getPrezzi());
					break;
				}

			}
		}

		// No ticket found: the views keep their layout defaults and the contact buttons get no
		// listeners.
		if (selectedTicket == null) {
			return;
		}

		new TicketImageLoader(mContext).loadLogo(selectedTicket, logoImage);
		
		cityText.setText(selectedTicket.getCitta());
		
		// The list is cleared before refilling so repeated onResume calls don't stack the same
		// prices twice.
		priceList.clear();
		priceList.addAll(selectedTicket.getPrezzi());
		// The adapter gets the city code along with the new list, then redraws.
		adapter.setCodice(selectedTicket.getCodice());
		adapter.notifyDataSetChanged();
		
		// The contacts row is kept when at least one of email, info or web is non-empty. Each
		// button is then handled on its own: email is made visible explicitly, while info and web
		// keep their layout visibility when present.
		if (selectedTicket != null && (selectedTicket == null || 
									   (selectedTicket.getEmail() != null && !selectedTicket.getEmail().equalsIgnoreCase("")) ||
				 					   (selectedTicket.getInfo() != null && !selectedTicket.getInfo().equalsIgnoreCase("")) ||
				 					   (selectedTicket.getWeb() != null && !selectedTicket.getWeb().equalsIgnoreCase(""))) ) {
		
			if (selectedTicket != null && selectedTicket.getEmail() != null && !selectedTicket.getEmail().equalsIgnoreCase("")) {
				emailButton.setVisibility(View.VISIBLE);
				emailButton.setOnClickListener(new EmailClickListener(this));
			} else {
				emailButton.setVisibility(View.GONE);
			}
			if (selectedTicket != null && selectedTicket.getInfo() != null && !selectedTicket.getInfo().equalsIgnoreCase("")) {
				try {
					// If the listener can't be built, the button is hidden rather than left
					// without an action.
					infoButton.setOnClickListener(new InfoClickListener(this));
				} catch (Exception e) {
					e.printStackTrace();
					infoButton.setVisibility(View.GONE);
				}
			} else {
				infoButton.setVisibility(View.GONE);
			}
			if (selectedTicket != null && selectedTicket.getWeb() != null && !selectedTicket.getWeb().equalsIgnoreCase("")) {
				try {
					webButton.setOnClickListener(new ConditionsClickListener(this));
				} catch (Exception e) {
					e.printStackTrace();
					webButton.setVisibility(View.GONE);
				}
			} else {
				webButton.setVisibility(View.GONE);
			}
		} else {			
			// With no contact data at all, the whole contacts row is hidden.
			contactsLayout.setVisibility(View.GONE);		
		}
	}
    
	/**
	 * Passes the chosen price and the whole selected city as JSON strings under tre_mob_ticket and
	 * tre_mob_city, then navigates with code 3, the current flowStep and code 1. Whatever reads
	 * the bundle has to use these same keys.
	 */
	public void buyTicket(PrezzoTicket prezzo) {
		Bundle extra = new Bundle();
		
		com.google.gson.Gson gson = new com.google.gson.Gson();
						
		String ticketString = gson.toJson(prezzo);
		String cityString = gson.toJson(selectedTicket);
		
		extra.putString("tre_mob_ticket", ticketString);
		extra.putString("tre_mob_city", cityString);
		
		TicketManager.navigate(getActivity(), 3,
        		this.flowStep, 1, extra);
		
	}
	
	/**
	 * Fills the tre_mob_ticket format string with the price's description and shows it through
	 * showIconMessage with argument 2.
	 */
	public void showTicketDescription(PrezzoTicket prezzo) {

		String ticketMsg = String.format(mContext.getResources().getString(R.string.tre_mob_ticket),
				prezzo.getDescrizione());
		mDialog.showIconMessage(ticketMsg, 2);

	}

	@Override
	public int getSectionId() {
		return 0;
	}

	@Override
	public void startAction() {

	}
}
