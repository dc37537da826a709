package it.h3g.areaclienti3.photo;

import it.h3g.areaclienti3.data.ItemDetails;

/**
 * Receives the taps on an attachment card of CardListAdapter: the remove button and the card
 * itself (view or save the image).
 */
public interface CardActionListener {

    void onCardSelected(ItemDetails item);

    void onCardSave(ItemDetails item);
}
