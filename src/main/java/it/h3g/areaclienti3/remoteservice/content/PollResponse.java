/*
 * Holds one poll page parsed from a SOAP reply: page texts, image links, page id, a last-page flag
 * and a list of questions. PollPageService fills the plain fields through the setters and hands
 * each question element to addQuestion. addQuestion turns each element into a ReceiptInfo whose
 * values are NamedValue answers. A field whose element was missing from the reply keeps its
 * initial value.
 */
package it.h3g.areaclienti3.remoteservice.content;

import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class PollResponse extends SoapErrorInfo implements Serializable {
	protected String title;
	protected String content;
	protected String body;
	protected String imageUrl1;
	protected String imageUrl2;
	protected String linkImageUrl;
	protected String finalMessage;
	/**
	 * Stays null until the first addQuestion call, so a page without questions makes getQuestions
	 * return null rather than an empty list.
	 */
	protected ArrayList<ReceiptInfo> questions;
	protected String pageId;
	/**
	 * Defaults to false, so a reply without a last attribute reads as not the last page.
	 */
	protected Boolean last = false;
	protected String removeTag;

	protected String pollId;
	
	public ArrayList<ReceiptInfo> getQuestions() {
		return questions;
	}
	/**
	 * Copies each question field that is present into a new ReceiptInfo, collects its answers,
	 * then appends the result. Questions keep the order of the calls.
	 */
	public void addQuestion(SoapObject obj){
		int len;
		ReceiptInfo question = new ReceiptInfo();
		if (obj.hasProperty("mandatory")){
			// This is true only for the text "true" in any case; any other text gives false.
			question.setMandatory(Boolean.valueOf(obj.getPropertyAsString("mandatory")).booleanValue());
		}
		if (obj.hasProperty("text")){
			question.setTitle(obj.getPropertyAsString("text"));
		}
		if (obj.hasProperty("comment")){
			question.setComment(obj.getPropertyAsString("comment"));
		}
		if (obj.hasProperty("tipology1")){
			// Integer.valueOf throws NumberFormatException on text that is not an integer, and the
			// exception is not caught here.
			question.setTipology1(Integer.valueOf(obj.getPropertyAsString("tipology1")));
		}
		if (obj.hasProperty("tipology2")){
			question.setTipology2(Integer.valueOf(obj.getPropertyAsString("tipology2")));
		}
		if (obj.hasProperty("other")){
			// Any text other than exactly "0", such as "1" or "2", sets other to true.
			question.setOther(!obj.getPropertyAsString("other").equals("0"));
		}
		if (obj.hasAttribute("idQuestion")){
			question.setCode(obj.getAttributeAsString("idQuestion"));
		}
		// An answer child only starts the scan. The loop then walks every child of the question,
		// skips those that are not SoapObject, and keeps those with an idAnswer attribute. For
		// example, with text, comment and three answer elements there are five children, and only
		// the answers that pass both checks become NamedValues.
		if (obj.hasProperty("answer")){
			len = obj.getPropertyCount();
			ArrayList<NamedValue> answers = new ArrayList<NamedValue>();
			for (int i=0 ; i<len ; i++) 
			{
				Object cur = obj.getProperty(i);
				if (!(cur instanceof SoapObject)) {
					continue;
				}
				SoapObject objRisposta = (SoapObject) cur;
				if (objRisposta.hasAttribute("idAnswer")){
					NamedValue answer = new NamedValue();
					// The answer id becomes the name, its text becomes the value and goToPage
					// becomes the code, so each answer carries its own target page.
					answer.setName(objRisposta.getAttributeAsString("idAnswer"));
					if (objRisposta.hasProperty("text")){
						answer.setValue(objRisposta.getPropertyAsString("text"));
					}
					if (objRisposta.hasProperty("goToPage")){
						answer.setCode(objRisposta.getPropertyAsString("goToPage"));
					}
					answers.add(answer);
				}
			}
			question.setValues(answers);
		}
		// The list is created on first use, which is why getQuestions returns null when no
		// question was added.
		if (this.questions == null){
			this.questions = new ArrayList<ReceiptInfo>();
		}
		this.questions.add(question);
	}
	public String getPageId() {
		return pageId;
	}
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	public Boolean getLast() {
		return last;
	}
	public void setLast(Boolean last) {
		this.last = last;
	}
	public String getImageUrl1() {
		return imageUrl1;
	}
	public void setImageUrl1(String imageUrl) {
		this.imageUrl1 = imageUrl;
	}
	public String getImageUrl2() {
		return imageUrl2;
	}
	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getLinkImageUrl() {
		return linkImageUrl;
	}
	public void setLinkImageUrl(String linkImageUrl) {
		this.linkImageUrl = linkImageUrl;
	}
	public String getFinalMessage() {
		return finalMessage;
	}
	public void setFinalMessage(String finalMessage) {
		this.finalMessage = finalMessage;
	}
	public String getRemoveTag() {
		return removeTag;
	}
	public void setRemoveTag(String removeTag) {
		this.removeTag = removeTag;
	}
	public String getPollId() {
		return pollId;
	}
	public void setPollId(String pollId) {
		this.pollId = pollId;
	}
}
