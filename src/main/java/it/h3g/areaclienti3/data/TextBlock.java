/*
 * Holds a text block (title, subtitle, bold flag and lines) plus the cost block's id, highlight
 * flag, rows and columns. The three lists start empty and only grow, since nothing removes from
 * them.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TextBlock  implements Serializable{

	private String title = null;
	private String subtitle = null;
	/**
	 * lines, rows and columns have no getters in this class.
	 */
	private ArrayList<String> lines = new ArrayList<String>();
	private boolean bold = false;

	public TextBlock() {

	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void addLine(String line) {
		this.lines.add(line);
	}

	// A cost block: id, whether it is highlighted, and its rows and columns.
	private String id;
	private boolean highlighted;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	private ArrayList<String> rows = new ArrayList<String>();
	private ArrayList<String> columns = new ArrayList<String>();

	/**
	 * Appends rather than replaces, so three calls leave three rows.
	 */
	public void setRow(String row) {
		rows.add(row);
	}

	public void addColumn(String column) {
		columns.add(column);
	}
}
