package it.h3g.areaclienti3.tremobility;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.tremobility.model.ContainerBuyTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Questo fragment identifica la vista con la lista dei ticket
 */
public class TicketListFragment extends BaseTicketFragment {

	/* l'adapter per la lista */
	private TicketListAdapter adapter;

	/* l'array di ticket che vengono letti in input */
	private ArrayList<TreMobTicket> tickets = new ArrayList<TreMobTicket>();

	/* la lista */
	private ListView ticketList;

	/* l'icona da premere per aprire le impostazioni */
	private ImageView locationIcon;

	private View rootView;
    RelativeLayout noticeLayout;
    Button noticeButton;
	/* il location manager (che uso per la distanza) */
	private LocationManager locationManager;

	/* l'ultima posizione per poter tornare indietro */
	Location lastLocation;

	/* flag per il lancio della popup di richiesta permesso */
	private boolean locationRequested = false;


    /* listener per la pressione sull'icona */
    private View.OnClickListener settingsClickListener = new OpenSettingsListener(this);


	/* listener per la risposta alla richiesta dei permessi */
	private PermissionResultListener permissionListener = new LocationPermissionListener(this);

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle bundle) {
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_tremobility, container, false);

		locationIcon = (ImageView) rootView.findViewById(R.id.settingsIcon);
		locationIcon.setOnClickListener(settingsClickListener);
		
		ticketList = (ListView) rootView.findViewById(R.id.ticketList);
		ticketList.setVisibility(View.VISIBLE);

        // Resets the "already asked" flag on every view creation, so the location request can
        // appear once again.
        TicketPrefs.setPermissionGranted(mContext, false);
		
		// The adapter shares the tickets list, so the clear and refill in onResume reach it
		// directly.
		adapter = new TicketListAdapter(this, mContext, R.layout.ticket_list_element, tickets);
		ticketList.setAdapter(adapter);

        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.sayInformationLayout);
        noticeButton = (Button) noticeLayout.findViewById(R.id.btn_ok);

        if(!TicketPrefs.isTutorialShown(mContext)){
            noticeLayout.setVisibility(View.VISIBLE);
            noticeButton.setVisibility(View.VISIBLE);
            noticeButton.setOnClickListener(new DismissNoticeListener(this));
        }

		savedState = savedInstanceState;
		return rootView;
	}

    @Override
    public int getSectionId() {
        return 0;
    }

	@Override
	public void onResume() {
        super.onResume();
		//carico lo stato (se ce l'ho)
		restoreState();

		// Static data set by the load task or by restoreState. The list is refilled from it on
		// every resume.
		final ContainerBuyTicket ticketData = TicketManager.getTicketData();

		// Popolamento lista
		tickets.clear();
		tickets.addAll(ticketData.getTicketing());

		if (locationManager == null)
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        // Distance sorting needs the coarse permission. Otherwise the list is sorted by name, and only
        // the coarse permission is requested.
        boolean canAccessCoarse = PermissionHelper.isGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);

        if(canAccessCoarse){
            sortTickets();
        }else{

            boolean isAlreadyTried = TicketPrefs.isPermissionGranted(mContext);

            if(!isAlreadyTried) {
                // The request is asynchronous. LocationPermissionListener may sort again once it
                // is answered.
                PermissionHelper.requestPermissions(mContext, permissionListener, new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, true, new int[] {R.string.rationale_permission_get_location}, false, new int[] {R.string.rationale_permission_get_location} );
            }

            // Name order applies right away, whether or not the request was just shown.
            Collections.sort(tickets, new CityNameComparator(this));
        }

		/* recupero l'oggetto che ho salvato nelle preference */
		String cityId  = TicketPrefs.getCity(mContext);
		// The saved city is moved to index 0, so it stays above the sort order chosen above.
		if(cityId != null){
			//sposto la città salvata ad inizio lista
			for(int i = 0; i<tickets.size(); i++){
				if(tickets.get(i).getCodice().equalsIgnoreCase(cityId)){
					TreMobTicket cit = tickets.get(i);
					tickets.remove(i);
					//inserisco all'inizio
					tickets.add(0, cit);
				}
			}
		}

		adapter.notifyDataSetChanged();		
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    /**
     * Uses the network provider's last known location, which can be null. Without a location the
     * list falls back to name order.
     */
    final void sortTickets(){
        // Controllo se c'è una posizione recente
        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (lastLocation != null) {
            // reordering lista per vicinanza
            Collections.sort(tickets, new TicketDistanceComparator(this));
        } else {
            Collections.sort(tickets, new CityNameFallbackComparator(this));
        }

        adapter.notifyDataSetChanged();
    }

	/**
	 * Metodo chiamato alla pressione sul ticket (tutta la riga)
	 */
	public void onTicketSelected(TreMobTicket ticket) {
		Bundle b = new Bundle();
		// Sent as Gson JSON under "tre_mob_city". The next fragment's restoreState reads it back
		// as a TreMobTicket.
		b.putString("tre_mob_city", new com.google.gson.Gson().toJson(ticket));		
		// AREA_FRAGMENT opens TicketDetailFragment2. This fragment's flow step decides, in
		// navigate, whether it is pushed or popped.
		TicketManager.navigate(this.getActivity(), TicketManager.AREA_FRAGMENT, super.flowStep, TicketManager.PRESERVE_BACKSTACK, b);
		
	}

	/**
	 * mostra un messaggio statico nel caso in cui si selezioni la città
	 */
	public void showTicketInfo(TreMobTicket selected) {

		// The resource string is a format that receives the city name.
		String msg = String.format(mContext.getResources().getString(R.string.dialog_selected_info), selected.getCitta());
		mDialog.showIconMessage(msg, 2);

	}

	

	
}
