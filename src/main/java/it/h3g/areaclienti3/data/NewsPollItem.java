/*
 * Builds one entry for the news and polls screen from either a NewsDetail or a PollResponse. Each
 * constructor copies values from its source and passes the text ones through cleanValue, so their
 * getters return "" instead of null. It sets the remaining fields to null or false and starts tags
 * empty. type is news unless the poll constructor sets it to poll. Only the poll constructor fills
 * category, newsId, newsTitle, items, footer and subtype.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.content.NewsDetail;
import it.h3g.areaclienti3.remoteservice.content.PollResponse;
import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsPollItem implements Serializable {
	
	private String type="news";
	private String category=null;
	private String newsId=null;
	private String newsTitle=null;
	private boolean flagged=false;
	private String summary;
	private ArrayList<ReceiptInfo> items;
	private ProductOffer parent;
	private String content;
	private String detail;
	private String footer;
	private boolean isRead;
	private boolean hasMedia;
	private String date;
	private String body;
	private String author;
	private String url;
	private String icon;
	private String caption;
	private String label;
	private String note;
	private String extra;
	private String imageUrl;
	private String subtype;
	private ArrayList<String> tags;


	/**
	 * summary, detail and date go through cleanValue, while body, author, url and label are copied
	 * as returned and may be null. newsId, newsTitle and category stay null.
	 */
	public NewsPollItem(NewsDetail value) {
		this.summary=cleanValue(value.getTitle()); 
		this.detail=cleanValue(value.getSummary()); 
		this.date=cleanValue(value.getBody()); 
		this.imageUrl = null; 
		this.icon=null; 
		this.caption=null; 
		this.body=value.getImageUrl(); 
		this.author=value.getImageWidth(); 
		this.url=value.getImageHeight(); 
		this.label=value.getTipology(); 
		this.isRead=false; 
		this.hasMedia=false; 
		this.footer=null; 
		this.items=null;
		this.content=null; 
		this.parent=null; 
		this.newsId=null;
		this.extra=null; 
		this.note=null;
		this.tags=new ArrayList<String>();
	}

	public NewsPollItem(PollResponse value) {
		// The final message is decoded with Utils.decodeHtmlEntities first and then cleaned;
		// getLabel returns this text.
		this.category=cleanValue(Utils.decodeHtmlEntities(value.getFinalMessage()));
		this.newsId=value.getPageId();
		this.newsTitle=value.getPollId();
		this.summary=cleanValue(value.getTitle()); 
		this.detail=null; 
		this.date=cleanValue(value.getBody()); 
		this.imageUrl = null; 
		this.icon=null; 
		this.caption=null; 
		this.body=value.getLinkImageUrl(); 
		this.author=value.getImageUrl1(); 
		this.url=value.getImageUrl2(); 
		this.label=null; 
		this.isRead=false; 
		// hasMedia takes the poll's last flag, so hasMedia() reports that flag for polls and false
		// for news.
		this.hasMedia=value.getLast(); 
		this.items=value.getQuestions();
		this.footer=cleanValue(value.getContent()); 
		this.content=null;
		this.parent=null; 
		this.extra=null; 
		this.note=null;
		this.tags=new ArrayList<String>();
		this.type="poll";
		this.subtype= value.getRemoveTag();
	}

	public String getSubtype() {
		return subtype;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * Returns the poll id for polls and null for news.
	 */
	public String getTitle() {
		return newsTitle;
	}

	public String getSummary() {
		return summary;
	}

	public String getDetail() {
		return detail;
	}

	public String getDate() {
		return date;
	}

	public String getBody() {
		return body;
	}

	public String getAuthor() {
		return author;
	}

	public String getUrl() {
		return url;
	}

	public boolean isRead() {
		return isRead;
	}

	public boolean hasMedia() {
		return hasMedia;
	}

	public ArrayList<ReceiptInfo> getItems() {
		return items;
	}

	public String getFooter() {
		return footer;
	}

	/**
	 * Turns null, the text null and the text anyType{}, in any case, into "".
	 */
	private String cleanValue(String value) {
		return (value==null || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("anyType{}")) ? "" : value;
	}

	public String getNewsId() {
		return newsId;
	}

	/**
	 * Returns category, not the label field: the decoded final message for polls and null for
	 * news.
	 */
	public String getLabel() {
		return category;
	}

	public ProductOffer getParent() {
		return parent;
	}

}
