package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of a poll: its id, text, comment, whether an answer is required, its two display
 * types, whether it offers a free "other" answer, and its answers.
 */
public class NewsSubItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String text;
	private String comment;
	private boolean mandatory;
	private Integer typology1;
	private Integer typology2;
	private boolean other;
	private ArrayList<NamedValue> answers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public Integer getTypology1() {
		return typology1;
	}

	public void setTypology1(Integer typology1) {
		this.typology1 = typology1;
	}

	public Integer getTypology2() {
		return typology2;
	}

	public void setTypology2(Integer typology2) {
		this.typology2 = typology2;
	}

	public boolean isOther() {
		return other;
	}

	public void setOther(boolean other) {
		this.other = other;
	}

	public ArrayList<NamedValue> getAnswers() {
		return answers;
	}

	public void setAnswers(ArrayList<NamedValue> answers) {
		this.answers = answers;
	}

	// The question screen reads: the question text, its subtitle (the comment), its options (the
	// answers), its type and sub type (the two typologies), whether an answer is required and
	// whether an "other" answer is offered.
	public String getQuestion() {
		return text;
	}

	public String getSubtitle() {
		return comment;
	}

	public ArrayList<NamedValue> getOptions() {
		return answers;
	}

	public int getType() {
		return typology1 == null ? 0 : typology1;
	}

	public int getSubType() {
		return typology2 == null ? 0 : typology2;
	}

	public boolean isRequired() {
		return mandatory;
	}

	public boolean hasOtherOption() {
		return other;
	}
}
