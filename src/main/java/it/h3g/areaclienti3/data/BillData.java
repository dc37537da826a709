/*
 * Models a bill page: header, footer, bill lines, text blocks, code, links and description, plus
 * the title, assistance text, legal notes, cost blocks, documents and price panel lines. An
 * instance is either built empty and filled through setters, or built from a push option result
 * whose details each become one BillLine, in order. Header, footer, texts, code, links and
 * description have setters but no getters in this class.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.pushoption.PushOptionResult;
import java.io.Serializable;
import java.util.ArrayList;

public class BillData implements Serializable {

	private String header = null;
	private String footer = null;
	private ArrayList<BillLine> lines = null;
	private ArrayList<TextBlock> texts =null;
	private String code = null;
	private ArrayList<LinkInfo> links;
	private String description = null;

	/**
	 * This reassigns the nulls the field initializers already give; links and the page fields also
	 * start null.
	 */
	public BillData() {
		this.header = null;
		this.footer = null;
		this.lines = null;
		this.texts = null;
		this.code = null;
		this.description = null;
	}

	/**
	 * A null result leaves lines null, as the no-argument constructor does. Otherwise each entry
	 * of getDetails() becomes one BillLine in the same order, and a null details list throws
	 * NullPointerException.
	 */
	public BillData(PushOptionResult res) {
		if (res != null) {
			this.lines = new ArrayList<BillLine>();

			for (int i = 0; i < res.getDetails().size(); i++) {
				BillLine line = new BillLine(res.getDetails().get(i));
				this.lines.add(line);
			}
		}
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public ArrayList<BillLine> getLines() {
		return this.lines;
	}

	public void setLines(ArrayList<BillLine> lines) {
		this.lines = lines;
	}

	public void setTexts(ArrayList<TextBlock> texts) {
		this.texts = texts;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLinks(ArrayList<LinkInfo> links) {
		this.links = links;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	

	// The bill page: title, assistance text, legal notes, cost blocks, documents and price lines.
	private String title;
	private String assistanceDescription;
	private String legalNotes;
	private ArrayList<TextBlock> costItems;
	private ArrayList<LinkInfo> documents;
	private ArrayList<BillLine> pricesPanelList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAssistanceDescription() {
		return assistanceDescription;
	}

	public void setAssistanceDescription(String assistanceDescription) {
		this.assistanceDescription = assistanceDescription;
	}

	public String getLegalNotes() {
		return legalNotes;
	}

	public void setLegalNotes(String legalNotes) {
		this.legalNotes = legalNotes;
	}

	public ArrayList<TextBlock> getCostItems() {
		return costItems;
	}

	public void setCostItems(ArrayList<TextBlock> costItems) {
		this.costItems = costItems;
	}

	public ArrayList<LinkInfo> getDocuments() {
		return documents;
	}

	public void setDocuments(ArrayList<LinkInfo> documents) {
		this.documents = documents;
	}

	/**
	 * This list is separate from lines: the constructor fills lines, never pricesPanelList, so it
	 * is null until setPricesPanelList runs.
	 */
	public ArrayList<BillLine> getPricesPanelList() {
		return pricesPanelList;
	}

	public void setPricesPanelList(ArrayList<BillLine> pricesPanelList) {
		this.pricesPanelList = pricesPanelList;
	}
}
