package it.h3g.areaclienti3.tremobility;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views looked up once per row and kept in the row's tag.
 */
class TicketViewHolder {

    /* l'icona di select del ticket */
    ImageView selectIcon;

    /* il logo del ticket */
    ImageView logo;

    /* la città di riferimento */
    TextView cityName;
}
