/*
 * Holds one product entry for the traffic display: a key, a label, a type, a page url, an icon url
 * and a list of UsageRecord items. The constructor fixes every value except the items, which
 * setItems can replace later. No value is checked, so any of them may be null.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.traffic.UsageRecord;

import java.io.Serializable;
import java.util.List;

public class ProductSummary implements Serializable {
    private String key;
    private String label;
    private String type;
    private List<UsageRecord> items;
    private String url;
    private String iconUrl;

    public ProductSummary(String key,String label,String type,List<UsageRecord> items,String url,String iconUrl){
        this.key=key;
        this.label=label;
        this.type=type;
        this.items=items;
        this.url=url;
        this.iconUrl=iconUrl;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public List<UsageRecord> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setItems(List<UsageRecord> items) {
        this.items = items;
    }

}
