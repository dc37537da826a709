/*
 * Wraps a BannerResponse as a list of Subscriber items, with a total taken from the response's
 * count.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.content.BannerResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class SubscriberList implements Serializable{

    private Integer total = 0;
    private ArrayList<Subscriber> items = new ArrayList<Subscriber>();

    private int limit = 2500;
    private boolean loaded = false;

    public SubscriberList(BannerResponse bannerResponse) {
        // Unlike ContactList, the total is not clamped, so it may differ from size().
        total = bannerResponse.getCount();
        items = bannerResponse.getBanners();
    }

    public Integer getTotal() {
        return total;
    }

    public Subscriber getItem(int position) {
        return items.get(position);
    }

    public ArrayList<Subscriber> getItems() {
        // Returns the held list itself, so changes made through it change this list.
        return items;
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
