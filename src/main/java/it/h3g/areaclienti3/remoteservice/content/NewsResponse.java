/*
 * Accumulates the news service reply: items as Contact objects in arrival order, a numeric count
 * and an optional header text. Count starts at 0 and header at null, so fields missing from the
 * reply keep those values.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.data.Contact;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsResponse extends SoapErrorInfo implements Serializable  {

    private ArrayList<Contact> items = new ArrayList<Contact>();
    private Integer count = 0;
    private String header  = null;

    public ArrayList<Contact> getItems() {
        return items;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void addItem(Contact contact) {
        this.items.add(contact);
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
