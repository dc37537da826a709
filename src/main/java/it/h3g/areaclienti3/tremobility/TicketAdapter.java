/*
 * Binds PrezzoTicket prices into list rows and keeps their selection state in step with
 * TicketPrefs. getView reuses rows through TicketPriceViewHolder, wires each row to buy its price
 * through the TicketDetailFragment2 listener and each icon to TicketToggleListener, then derives
 * the icon level from the stored key codice + "_" + smstext. selectTicket changes the states,
 * updates TicketPrefs and redraws the list. Until setCodice runs, the key prefix is the text null.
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
import it.h3g.areaclienti3.tremobility.model.PrezzoTicket;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

import java.util.ArrayList;

public class TicketAdapter extends ArrayAdapter {
	private Context context;
	LayoutInflater inflater;
	private String codice;
	String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
	/**
	 * Layout resource id used to draw the list view elements
	 */
	private int layoutResId;

	/**
	 * Helper memory list.
	 */
	private ArrayList<PrezzoTicket> tickets;

	TicketDetailFragment2 listener;

	public TicketAdapter(TicketDetailFragment2 listener, Context context, int textViewResourceId, ArrayList<PrezzoTicket> objects) {
		super(context, textViewResourceId, objects);
		layoutResId = textViewResourceId;
		this.listener = listener;
		this.context = context;
		// ArrayAdapter keeps this same list, so states written through tickets are the ones the
		// adapter draws.
		this.tickets = objects;
		this.inflater = (LayoutInflater) this.context.getSystemService(inflaterService);
	}

	public PrezzoTicket getTicket(int position) {
		return tickets.get(position);
	}

	public Object getItem(int position) { return getTicket(position); }

	public View getView(int position, View convertView, ViewGroup parent) {
		final PrezzoTicket ticket = getTicket(position);

		/**
		 * View holder pattern to reuse the list items.
		 */
		TicketPriceViewHolder holder;
		// Only a newly inflated row looks up its child views; a recycled row reads them from its
		// tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(layoutResId, null);
			holder = new TicketPriceViewHolder();
			holder.icon = (ImageView)convertView.findViewById(R.id.ticket_icon_image_view);
			holder.price = (TextView)convertView.findViewById(2131756177);
			holder.duration = (TextView)convertView.findViewById(R.id.ticket_duration_text_view);
			holder.description = (TextView)convertView.findViewById(R.id.ticket_description_text_view);

			convertView.setTag(holder);
		} else {
			holder = (TicketPriceViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row buys the price it currently shows.
		convertView.setOnClickListener(new TicketPriceClickListener(this, ticket));

		// Rebuilt on every bind because the listener captures the position, which changes when a
		// row is recycled.
		TicketToggleListener toggleListener = new TicketToggleListener(this, position);
		holder.icon.setOnClickListener(toggleListener);
		holder.description.setText(ticket.getDescrizione());

		// Example: with codice "MI" and stored key "MI_ABC", the row whose smstext is "abc"
		// matches ignoring case and becomes SELECTED, and the rest become OTHERSELECTED. With no
		// stored key, only the icon is set to NOTHINGSELECTED and the item state is left as it
		// was.
		if (TicketPrefs.getTicket(context)!= null) {
			if((codice + "_" + ticket.getSmstext()).equalsIgnoreCase(TicketPrefs.getTicket(context))) {
				holder.icon.setImageLevel(TreMobTicket.SELECTED);
				tickets.get(position).setState(TreMobTicket.SELECTED);
			} else {
				holder.icon.setImageLevel(TreMobTicket.OTHERSELECTED);
				tickets.get(position).setState(TreMobTicket.OTHERSELECTED);
			}
		} else {
			holder.icon.setImageLevel(TreMobTicket.NOTHINGSELECTED);
		}

		holder.description.setText(ticket.getDescrizione());
		holder.duration.setText((context.getResources().getString(R.string.tre_mob_duration) + " " + ticket.getDurata()).toUpperCase());
		holder.price.setText(ticket.getPrezzo());


		return convertView;
	}

	/**
	 * Clicking a price that is not SELECTED marks every price OTHERSELECTED, then marks this one
	 * SELECTED, saves its key and shows its description. Clicking the SELECTED price again clears
	 * all prices to NOTHINGSELECTED and resets the stored ticket.
	 */
	protected void selectTicket(int position) {
		PrezzoTicket singleSameTicket = tickets.get(position);

		if (singleSameTicket.getState() != TreMobTicket.SELECTED) {
			for (int i = 0; i < tickets.size(); i++) {
				tickets.get(i).setState(TreMobTicket.OTHERSELECTED);
			}

			tickets.get(position).setState(TreMobTicket.SELECTED);
			TicketPrefs.saveSelection(context, codice, singleSameTicket.getSmstext());

			listener.showTicketDescription(singleSameTicket);
		} else {
			for (int i = 0; i < tickets.size(); i++) {
				tickets.get(i).setState(TreMobTicket.NOTHINGSELECTED);
			}

			TicketPrefs.resetTicket(context);
		}

		TicketAdapter.this.notifyDataSetChanged();
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
