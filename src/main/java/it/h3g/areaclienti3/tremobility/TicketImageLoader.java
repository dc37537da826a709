/*
 * Puts a ticket's logo into an ImageView and does nothing when the ticket code is null or the text
 * "null". Otherwise the icon field picks the source. A null icon loads the default logo. A
 * non-empty icon is loaded by Picasso, with the default logo as placeholder and error image. An
 * empty icon looks up a drawable named logo_ followed by the code.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.tremobility.model.TreMobTicket;

public class TicketImageLoader {
	private Context context;

	public TicketImageLoader(Context context) { this.context = context; }

	public void loadLogo(TreMobTicket ticket, ImageView imatintToApply) {
		String logoName = "logo_" + ticket.getCodice();
		if(ticket.getCodice() != null && !ticket.getCodice().equals("null")){
			if(ticket.getIcon()==null){
				com.squareup.picasso.Picasso.with(context).load(R.drawable.h3g_logo_notag).into(imatintToApply);
			}else if (!ticket.getIcon().equalsIgnoreCase("")){
				com.squareup.picasso.Picasso.with(context).
						load(ticket.getIcon()).
						placeholder(R.drawable.h3g_logo_notag).
						error(R.drawable.h3g_logo_notag).
						into(imatintToApply);
			}else{

				Drawable d = null;

				// Example: code "MI" looks up drawable logo_MI in the app package. getIdentifier
				// returns 0 when no such drawable exists, getDrawable then throws, and the
				// exception is printed, leaving the view unchanged.
				try {
					 d = context.getResources().
							getDrawable(context.getResources().
									getIdentifier(logoName, "drawable",
											context.getPackageName()));
					if(d!=null){
						imatintToApply.setImageDrawable(d);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		}

	}
}
