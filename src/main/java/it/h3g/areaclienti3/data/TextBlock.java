package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TextBlock  implements Serializable{

	private String title = null;
	private String subtitle = null;
	/**
	 * Starts empty so addLine needs no setup. Lines keep insertion order.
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
}
