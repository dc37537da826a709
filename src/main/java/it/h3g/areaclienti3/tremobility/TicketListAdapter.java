/*
 * Binds TreMobTicket entries to list rows showing a select icon, a logo and the city name. It also
 * keeps a selection state on each ticket that mirrors the city code saved in TicketPrefs. getView
 * derives each row's icon level from prefs. Row taps go to the fragment through
 * TicketClickListener. Icon taps go through TicketSelectListener to selectTicket, which updates
 * states and prefs and then calls notifyDataSetChanged so every row is rebound.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.ArrayList;

public class TicketListAdapter extends ArrayAdapter{	
	
	/* il context della lista */
    private Context context;
    
    /* il layout dell'elemento */
    private int layoutId;
    
    /* l'elenco dei ticket */
    private ArrayList<TreMobTicket> tickets = new ArrayList<TreMobTicket>();

    LayoutInflater inflater;
	/**
	 * Same value as Context.LAYOUT_INFLATER_SERVICE.
	 */
	String inflaterService = "layout_inflater";
	TicketListFragment listener;

    public TicketListAdapter(TicketListFragment listener, Context context, int layoutId, ArrayList<TreMobTicket> tickets) {
        super(context, layoutId, tickets);
        // Holds the fragment's own list, not a copy, so the fragment's clear, addAll and sort show
        // up here after notifyDataSetChanged.
        this.tickets = tickets;
        this.layoutId = layoutId;
        this.context = context;
        this.listener = listener;
        
        inflater = (LayoutInflater)context.getSystemService(inflaterService);
        
    }
    
    public TreMobTicket getTicket(int i) {
        return tickets.get(i);
    }

	@Override
	public Object getItem(int position) {
		// Overridden so ArrayAdapter callers get the same element that getView binds.
		return getTicket(position);
	}
    
    @Override
    public View getView(int position, View row, ViewGroup parent) {

    	TicketViewHolder holder;

        TreMobTicket ticket = getTicket(position);
        
    
        // A null row means no view to recycle: inflate one and cache its child views in a holder
        // tag so later binds skip findViewById.
        if(row == null) {
            row = inflater.inflate(layoutId, null);
            holder = new TicketViewHolder();
            
            holder.selectIcon = (ImageView) row.findViewById(R.id.checkedImage);
            holder.logo = (ImageView) row.findViewById(R.id.logoImage);            
            holder.cityName = (TextView) row.findViewById(R.id.cityText);
                    
            row.setTag(holder);            
        } else {
            holder = (TicketViewHolder) row.getTag();
        }
        
        // Listeners are replaced on every bind because a recycled row may have shown a different
        // ticket or position.
        row.setOnClickListener(new TicketClickListener(this, ticket));
        
        //icona di select
        TicketSelectListener selectListener = new TicketSelectListener(this, position);
        holder.selectIcon.setOnClickListener(selectListener);
        
        holder.cityName.setText( ticket.getCitta() );

        new TicketImageLoader(context).loadLogo(ticket, holder.logo);

      
        //se c'è qualcosa di salvato nelle prefs
        if( TicketPrefs.hasSelection(context) ){
        	
        	//identifico il codice
        	if( ticket.getCodice().equalsIgnoreCase(TicketPrefs.getCity(context)) ){
            	holder.selectIcon.setImageLevel(TreMobTicket.SELECTED);
            	ticket.setState(TreMobTicket.SELECTED);
            }else{
            	holder.selectIcon.setImageLevel(TreMobTicket.OTHERSELECTED);
            	ticket.setState(TreMobTicket.OTHERSELECTED);
            }
        }else{
        	// The ticket's state is not changed here; only the icon level shows that nothing is
        	// selected.
        	holder.selectIcon.setImageLevel(TreMobTicket.NOTHINGSELECTED);
        }
       

        return row;
    }


    /**
     * Toggles selection on the ticket at index i. Example with A, B, C and nothing selected:
     * tapping B's icon sets A and C to OTHERSELECTED and B to SELECTED, then saves B's code.
     * Tapping B again sets all three to NOTHINGSELECTED and clears prefs.
     */
    protected void selectTicket(int i){
    	TreMobTicket k = tickets.get(i);
    	
    	//se non era state già selezionato
    	if(k.getState() != TreMobTicket.SELECTED){
			//vuol dire che devo azzare tutti gli stati
			for(int l = 0; l<tickets.size(); l++){
				// Resets every ticket first so at most one stays SELECTED.
				tickets.get(l).setState(TreMobTicket.OTHERSELECTED);
			}
			
			//setto quello attuale come selezionato
			tickets.get(i).setState(TreMobTicket.SELECTED);
			
			// saveCity also nulls the saved ticket, so an earlier choice of price is dropped when
			// the city changes.
			TicketPrefs.saveCity(context, k.getCodice());
			
			//mostro l'informazione sulla città selezionata
			listener.showTicketInfo(k);
				
    	
    	}else{ //se ho il ticket che era già selezionato devo deselezionare
    		
    		for(int l = 0; l<tickets.size(); l++){
				tickets.get(l).setState(TreMobTicket.NOTHINGSELECTED);
			}
    		
			// Clearing both keys makes hasSelection false, so getView draws NOTHINGSELECTED on
			// every row.
			TicketPrefs.clearSelection(context);	
    	}
			
		// Redraws all rows; getView re-reads prefs to set the icon levels.
		notifyDataSetChanged();    	   	
    }


}
