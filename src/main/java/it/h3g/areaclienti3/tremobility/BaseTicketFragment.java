package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.HostActivity;
import it.h3g.areaclienti3.tremobility.model.ContainerBuyTicket;
import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.ArrayList;

/**
 * Shared base for the ticket screens. It holds the navigation bundle, the flow step and the
 * selected city and price, and saves and restores them through the Bundle.
 */
public class BaseTicketFragment extends BaseFragment {

	/* il bundle passato dalla navigazione */
	protected Bundle bundle;
	/* il bundle della savedInstance */
	protected Bundle savedState;
	/* il flow step con cui il fragment è stato aperto */
	protected int flowStep;
	/* contiene l'oggetto ticket che è stato selezionato */
	protected TreMobTicket selectedTicket;
	/* contiene l'elenco di tutti i ticket che sono disponibili */
	protected ArrayList<PrezzoTicket> priceList = new ArrayList<PrezzoTicket>();
	/* contiene l'oggetto prezzo del ticket che è stato selezionato */
	protected PrezzoTicket selectedPrice = new PrezzoTicket();
	
	@Override
	public void handlerFragment(Bundle bundle) {
	}

	@Override
	public void startAction() {
	}

	@Override
	public int getSectionId() {
		return 0;
	}
	
	@Override
	public int getNameMenuResId() {
		return R.string.title_section_tremobility;
	}
	
	public void setFlowStep(int from){
		// Set by TicketManager.showFragment to its toCode. This fragment later passes it as
		// operationCode to navigate.
		this.flowStep = from;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {	
		super.onActivityCreated(savedInstanceState);
		// The host activity must be a HostActivity, or this cast throws.
		HostActivity activity = ((HostActivity) this.getActivity());
		activity.setTitleSection(this.getActivity().getString(getNameMenuResId()));
		
	}
	
	/**
	 * ri inizializzi i dati del fragment
	 */
	protected void restoreState(){
		
		// Fresh start: the data comes from the one-shot pending bundle. Recreation: it comes from
		// the saved state, which also refills the static ticket data.
		String city;
		String ticket;
		
		//se non mi trovo su uno stato precedente salvato		
		if(savedState == null){
			
			bundle = TicketManager.consumePendingState();
		}else{
			bundle = savedState;
			TicketManager.setTicketData( (ContainerBuyTicket) JsonUtils.fromJson(savedState.getString("tre_mob_data"), ContainerBuyTicket.class));
		}
		
		if(bundle != null){			
			// These keys hold Gson JSON of a TreMobTicket and a PrezzoTicket, unlike the prefs
			// keys with the same names, which hold codes.
			city = bundle.getString("tre_mob_city");
			ticket = bundle.getString("tre_mob_ticket");					
			
			if( JsonUtils.isValid(city)){
				selectedTicket = (TreMobTicket) JsonUtils.fromJson(city, TreMobTicket.class);
			}			
			
			if(JsonUtils.isValid(ticket)){
				selectedPrice = (PrezzoTicket) JsonUtils.fromJson(ticket, PrezzoTicket.class);
			}
		}	
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstance) {		
		super.onSaveInstanceState(savedInstance);
		
		/* salvo il dato, la città e il prezzo selezionati */
		ContainerBuyTicket data = TicketManager.getTicketData();
		// Writes the same three keys that restoreState reads. Gson serialises a null object as the
		// text "null".
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String dataToSave = gson.toJson(data);
		String cityToSave = gson.toJson(selectedTicket);
		String ticketToSave = gson.toJson(selectedPrice);
		
		if(JsonUtils.isValid(dataToSave)) savedInstance.putString("tre_mob_data", dataToSave);		
		if(JsonUtils.isValid(cityToSave)) savedInstance.putString("tre_mob_city", cityToSave);		
		if(JsonUtils.isValid(ticketToSave)) savedInstance.putString("tre_mob_ticket", ticketToSave);		
	}


}
