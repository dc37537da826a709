/*
 * Drives a two-level FAQ picker on a contact screen: the user picks a category in the question
 * row, then an answer inside it, and the fragment shows that answer's HTML in a WebView with a
 * follow-up question, or a child mail form instead. Data arrives asynchronously: startAction asks
 * mService for "getFaqAnswers", and handlerFragment routes each finished action by its "action"
 * string to a handler. A false faqHelpAction result leads to "getAllowToSendMessage"; an allowed
 * reply sets buttonChoiceState to false and starts "sendMessageAction", whose result can reapply
 * the answer through applyFaqAnswer, which then opens the mail form. selectedPosition,
 * selectedSecondPosition and buttonChoiceState are the shared selection state, saved in
 * onSaveInstanceState and read back in onCreateView.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.data.ContactInfoMap;
import it.h3g.areaclienti3.data.StatusInfo;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class ContactUsFragment extends BaseFragment {
	/**
	 * Set in onCreateView and nulled in onDestroyView, so every method that calls
	 * rootView.findViewById must run only while the view exists.
	 */
	private ScrollView rootView;
	SelectRow questionRow;
	private SelectRow answerRow;
	ArrayList<String> questionList;
	ContactInfoMap faqAnswers;
	private LinearLayout contentLayout;
	
	private String selectedAnswerText = "";
	/**
	 * Index into questionList of the chosen category; -1 means no category is selected.
	 */
	private int selectedPosition = -1;
	/**
	 * Index into the chosen category's answer list; -1 means no answer is selected.
	 */
	int selectedSecondPosition = -1;
	
	TextViewCustom descriptionView;
	/**
	 * When true, applyFaqAnswer shows the answer WebView and the follow-up question; when false it
	 * opens the mail form. Only onAllowToSendMessage sets it to false; resetState and clearFaq set
	 * it back to true.
	 */
	boolean buttonChoiceState = true;
	/**
	 * Translated feedback text stored by handleFaqHelp and shown again by restoreSelection.
	 */
	String contactUsFeedback;
	/**
	 * Child fragment in container_mail_form, or null when no form is present; updateRowState locks
	 * both rows while it is visible.
	 */
	private MailFormFragment mailFormFragment;

	String defaultDescription = "";
	/**
	 * Filled in startAction and shown when an answer's next value is "A".
	 */
	private String descriptionA = "";
	/**
	 * Created once and shared by both buttons of the follow-up question, which showFinalQuestion
	 * tells apart by tag.
	 */
	private View.OnClickListener optionClickListener = new OptionClickHandler(this);
	private View.OnClickListener retryListener = new DialogRetryHandler(this);

	/** Used by the row click listeners. */
	static void access$5100(ContactUsFragment fragment, int position, boolean reset) {
		fragment.selectQuestion(position, reset);
	}

	/**
	 * Lets an answer picked outside this class go through selectSecondChoice.
	 */
	static void access$5200(ContactUsFragment fragment, ContactInfo answer) {
		fragment.selectSecondChoice(answer);
	}

	@Override public int getSectionId() {
		return 6;
	}
	
	@Override public int getNameMenuResId() {
		return 2131231565;
	}

	/**
	 * Both caches start empty, so the first startAction always requests the FAQ data.
	 */
	public ContactUsFragment() {
		setArguments(new Bundle());
		questionList = new ArrayList<String>();
		faqAnswers = new ContactInfoMap();
	}

	/**
	 * Saved state restores only the indices and buttonChoiceState; the rows are filled later, when
	 * onFaqAnswersLoaded reselects them. Without saved state, restoreSelection reuses the
	 * selection this instance still holds from an earlier view.
	 */
	@Override public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle state) {
		rootView = (ScrollView) inflater.inflate(
				2130968639, container, false);
		
		descriptionView = (TextViewCustom) rootView
				.findViewById(R.id.description);
		loadDefaultDescription();
		((BlueButtonCustom) rootView
				.findViewById(R.id.btn_open_messages)).setOnClickListener(new OpenMessagesClickListener(this));
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.contentLayout);
		questionRow = (SelectRow) rootView
				.findViewById(R.id.question);
				
		questionRow.setVisibility(View.VISIBLE);
		answerRow = (SelectRow) rootView.findViewById(R.id.answer);
		
		
		questionRow.setOnClickListener(new ShowFilterDialogListener(this));
		// Null unless a form was committed to the container earlier.
		mailFormFragment = (MailFormFragment) getChildFragmentManager().findFragmentById(
				R.id.container_mail_form);

		/* Restore fragment status */
		if (state != null) {
			selectedPosition = state.getInt("selectedPosition");
			selectedSecondPosition = state.getInt("selSecondPosition");
			buttonChoiceState = state.getBoolean("stateButtonChoice");
			Utils.logInfo("ContactUs", "on resume Background selectedPosition: "+selectedPosition+"stateButtonChoice: "+buttonChoiceState);
		} else {
			restoreSelection();
		}
		
		// Disables both rows if a form was found and is visible.
		updateRowState();
			
		return rootView;
	}
	
	/**
	 * The field is only non-null here when this instance still holds a form from an earlier view,
	 * so init runs only in that case.
	 */
	@Override public void onAttach(Activity activity) {		
		if(mailFormFragment!=null){
		mailFormFragment.init(activity);
		}
		super.onAttach(activity);
	}
	
	@Override public void startAction() {
		resetState();

		getBannerPiccolo(getSectionId());
		descriptionA = ServiceOption.translate(
				"contactUs_description_a", "extraThreshold",
				"label");

		// The fetch is skipped when both caches are filled; the selection was already cleared by
		// resetState above.
		if (faqAnswers.isEmpty() || questionList.isEmpty()) {
			Bundle args = new Bundle();
			mService.startAction("getFaqAnswers", args, true);
		} else {
			getBannerPiccolo(getSectionId());
		}
	}

	/**
	 * The order of the branches matters: while a mail form is added, any action not matched above,
	 * including getAllowToSendMessage, goes to the form instead of onAllowToSendMessage. The
	 * bundle must always carry a non-null "action".
	 */
	@Override public void handlerFragment(Bundle bundle) {
		// Dispatches the result of a finished service action.
		Utils.logInfo("ContactUs",
				"On action finished : " + bundle.getString("action"));
		if (bundle.getString("action").equals("getFaqAnswers")) {
			onFaqAnswersLoaded(bundle);
			getBannerPiccolo(getSectionId());
		} else if (bundle.getString("action").equals("faqHelpAction")) {
			handleFaqHelp(bundle);
		} else if (bundle.getString("action").equals("sendMessageAction")) {
			onSendMessageResult(bundle);
		} else if (bundle.getString("action").equals("callBannerPiccoloAction")) {
			onBannerPiccoloResults(bundle, getView(), getSectionId());
		} else if (mailFormFragment!=null && mailFormFragment.isAdded()) {
			mailFormFragment.handlerFragment(bundle);
		} else if (bundle.getString("action").equals("getAllowToSendMessage")) {
			onAllowToSendMessage(bundle);
		}else{
			Utils.logInfo("ContactUs", "The action " + bundle.getString("action") + " finished is not konwn");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
	};
	
	/**
	 * Executed when the user select a category.
	 */
	private void selectQuestion(int pos, boolean reset) {
		if (pos < questionList.size()) {
			selectedPosition = pos;

			String question = questionList.get(selectedPosition);
			if (question != null) {
				questionRow.setText(question);
			}
			answerRow.setVisibility(View.VISIBLE);
			
			if (!reset) {
				clearFaq();
			}
			answerRow.setOnClickListener(new FilterOptionClickListener(this,
					question));
		}
	}
	
	/**
	 * Executed when the user select an answer of the current category.
	 */
	private void selectSecondChoice(ContactInfo choice) {
		Utils.logInfo("ContactUs", "--->> selectSecondChoice");
		selectedAnswerText = choice.getPreviousValue();
		answerRow.setText(selectedAnswerText);
		
		if (choice.getNextValue().equalsIgnoreCase("A")) {
			descriptionView.setText(descriptionA);
		}
		
		if (choice.getNextValue().equalsIgnoreCase("E")) {
			descriptionView.setText(defaultDescription);
		}
		
		contentLayout.removeAllViews();
		rootView.findViewById(R.id.feedbackString)
		.setVisibility(View.GONE);
		applyFaqAnswer(choice);
	}

	/**
	 * After choosing between WebView and mail form, an existing form is configured from the
	 * answer: getRequired turns the camera on or off, getNote becomes the hint, and getVisible
	 * turns attachments on or off.
	 */
	private void applyFaqAnswer(ContactInfo faqAnswer) {
		boolean isA = faqAnswer.getNextValue().equalsIgnoreCase("A");
		if (buttonChoiceState) {
			showAnswerWebView(faqAnswer.getCode());
			showFinalQuestion(View.VISIBLE, faqAnswer);
		} else {
			showMailForm(isA);
		}
		
		if (mailFormFragment != null) {
			mailFormFragment.setCameraEnabled(faqAnswer.getRequired());
			mailFormFragment.setHintText(faqAnswer.getNote());
			mailFormFragment.setAttachmentsEnabled(faqAnswer.getVisible());
		}
		updateRowState();
	}
	
	/**
	 * Show the mail form for public AMC
	 */
	private void showMailForm(boolean isA) {		
		
		
		FragmentTransaction man = getChildFragmentManager()
				.beginTransaction();
		Bundle option = new Bundle();

		if (mailFormFragment == null) {
			Utils.logInfo("ContactUs", "inside showSendAMC and mailformFragment is null");
			mailFormFragment = new MailFormFragment();

			mailFormFragment.setSummary(questionRow.getText());
			mailFormFragment.setSubject(questionRow.getText() + " | " + answerRow.getText());
			
			mailFormFragment.setAmcFlow(isA);
			man.replace(R.id.container_mail_form, mailFormFragment);
		}

		if (isA) {
			Utils.logInfo("ContactUs", "inside showSendAMC if(show) ");
			
			mailFormFragment.setSummary(questionRow.getText());
			mailFormFragment.setSubject(questionRow.getText() + " | " + answerRow.getText());
			mailFormFragment.setAmcFlow(isA);
			man.show(mailFormFragment);
		}

		man.commit();
		
		updateRowState();
	}

	/**
	 * Clear all form elements.
	 */
	final void clearFaq() {
		// buttonChoiceState goes back to true whenever a mail form is present, even if clearing it throws.
		descriptionView.setText(defaultDescription);

		answerRow.setText("");
		
		if (mailFormFragment != null) {
			buttonChoiceState = true;
			try {
				mailFormFragment.setBodyText("");
				mailFormFragment.clearAttachments();
			} catch (NullPointerException e) {
				Utils.logDebug("ContactUs", "clearFaq() NullPointerException "
								+ e.getMessage());
			}
		}
		// Drops the WebView, feedback, follow-up question and the form itself, so the next answer
		// starts from an empty content area.
		removeMailForm();
	}

	/**
	 * The view is only overwritten when the translation is non-empty; otherwise it keeps its
	 * earlier text.
	 */
	final void loadDefaultDescription() {
		defaultDescription = ServiceOption.translate(
				"contactUs_description_e", "extraThreshold", "label");

		if (defaultDescription != null && !defaultDescription.equals("")) {
			descriptionView.setText(defaultDescription);
		}
	}
	
	/**
	 * Returns the screen to no selection, fetching the default description again only if it is
	 * still empty; the answer row stays hidden until a category is picked.
	 */
	public void resetState() {
		if (defaultDescription != null && !defaultDescription.equals("")) {
			descriptionView.setText(defaultDescription);
		} else {
			loadDefaultDescription();
		}
		

		buttonChoiceState = true;
		selectedPosition = -1;
		selectedSecondPosition = -1;
		questionRow.setText("");
		answerRow.setText("");
		answerRow.setVisibility(View.INVISIBLE);
		removeMailForm();
	}

	/** Remove mail fragment */
	private void removeMailForm() {
		contentLayout.removeAllViews();
		rootView.findViewById(R.id.feedbackString).setVisibility(
				View.GONE);
		showFinalQuestion(View.GONE, null);
		if (mailFormFragment != null) {
			FragmentTransaction man = getChildFragmentManager()
					.beginTransaction();
			man.remove(mailFormFragment);
			man.commit();
			mailFormFragment = null;
			updateRowState();
		}
	}

	/** Show html answer in a webview **/
	private void showAnswerWebView(String text) {
		LinearLayout.LayoutParams webViewLay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Puts 10 px above and below the answer; a new WebView is added on each call, so callers
		// clear contentLayout first.
		webViewLay.setMargins(0, 10, 0, 10);
		WebView webView = new WebView(mContext);
		Utils.loadHtmlInWebView(webView, text, mContext, false);
		contentLayout.addView(webView, webViewLay);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/** Display the view to ask for help. **/
	private void showFinalQuestion(int visibility, ContactInfo faqAnswer) {
		RelativeLayout mRelative = (RelativeLayout) rootView
				.findViewById(R.id.layout_question);
		mRelative.setVisibility(visibility);

		TextViewCustom messageView = ((TextViewCustom) mRelative
				.findViewById(R.id.txt_question));
		ButtonCustom rightBtn = (ButtonCustom) mRelative
				.findViewById(R.id.aknowledged);
		ButtonCustom leftBtn = (ButtonCustom) mRelative
				.findViewById(R.id.no_aknowledged);
		String localeMsg;

		if (faqAnswer != null && faqAnswer.getVisible()) {
			localeMsg = getString(2131231189);
			leftBtn.setText(getString(2131231190));
			rightBtn.setText(getString(2131231191));
		} else {
			localeMsg = ServiceOption.translate(
					"contactUsFinalQuestion", "extraThreshold", "label");
			leftBtn.setText(getString(2131231501));
			rightBtn.setText(getString(2131231498));
		}

		if (localeMsg != null && !localeMsg.equals(""))
			messageView.setText(localeMsg);

		rightBtn.setTag(false);
		leftBtn.setTag(true);

		rightBtn.setOnClickListener(optionClickListener);
		leftBtn.setOnClickListener(optionClickListener);
	}

	/**
	 * Handles the user's answer to the final question of a faq.
	 */
	private void handleFaqHelp(Bundle response) {
		if (response.getBoolean("faqHelpAnswer")) {
			showFinalQuestion(View.GONE, null);
			rootView.findViewById(R.id.feedbackString)
					.setVisibility(View.GONE);

			contentLayout.removeAllViews();
			questionRow.setText("");

			answerRow.setVisibility(View.INVISIBLE);
			contactUsFeedback = ServiceOption.translate(
					"contactUsUserFeedback", "extraThreshold", "label");

			if (contactUsFeedback != null && !contactUsFeedback.equals("")) {
				rootView.findViewById(R.id.feedbackString).setVisibility(
						View.VISIBLE);
				((TextViewCustom) rootView.findViewById(R.id.feedbackString))
						.setText(contactUsFeedback);
			}
		} else {
			mService.startAction("getAllowToSendMessage", new Bundle(), true);
		}
	}

	/** Fills the categories with the loaded faq answers. */
	public void onFaqAnswersLoaded(Bundle response) {
		setSaveInstanceState(response);
		if (Utils.isSuccessBundle(response)) {
			if (response.containsKey("result")) {

				faqAnswers = (ContactInfoMap)response.getSerializable("result");
				questionList.clear();
				questionList.addAll(faqAnswers.keySet());
				
				if (selectedPosition > -1) {
					selectQuestion(selectedPosition, false);
					if (selectedSecondPosition > -1)
						selectSecondChoice(faqAnswers.get(
								questionList.get(selectedPosition)).get(
								selectedSecondPosition));
				} else {
					Utils.logWarning("ContactUs", "onFaqAnswersLoaded else");
					resetState();
				}
			}
		} else {
			if (response.containsKey("error")) {
				mDialog.showTextMessage("Contattaci", 
						getString(2131231261), 
						getString(2131231260));
			}
		}
	}

	/** Check send message result **/
	private void onSendMessageResult(Bundle response) {
		Utils.logInfo("ContactUs", "onCheckSectionOpen");
		boolean isReply = response.getBoolean("isReply");
		
		String error = "";
		if(response.containsKey("remoteError"))
			error = response.getString("remoteError");
		else{
			error = getString(2131231260);
		}
		String errorCode = "";
		
		if(response.containsKey("remoteCode"))
			errorCode = response.getString("remoteCode");
		else{
			errorCode = getString(2131231261);
		}
			
		if (Utils.isSuccessBundle(response)){
			
				Bundle result = response.getBundle("result");
				String res = "Operazione conclusa";
				if(result.containsKey("message"))
					res = result.getString("message");
				
				/** Check if it is a reply to an existing topic */
				
				if(mailFormFragment != null && mailFormFragment.getAttachments() != null 
													&& mailFormFragment.getAttachments().size() > 0)
					res = getString(2131232123);
				
				mDialog.showPopupDialog(res, 0, new SendResultListener(this, isReply));		
		}
		if (response.containsKey("error")) {
			mDialog.showTextMessage("Contattaci",errorCode,error);
		}
		
		// A matching code shows an icon message and resets the screen; any other code reapplies
		// the answer carried in the response, if there is one.
		if (errorCode.equalsIgnoreCase(mContext.getResources().getString(2131232708))) {
			
			mDialog.showIconMessage(error,2);
			resetState();
		}else{
		
		ContactInfo faqAnswer = (ContactInfo) response.getSerializable("faqAnswer");
		if(faqAnswer != null)
			applyFaqAnswer(faqAnswer);
		}
	}

	/**
	 * These keys must match the ones onCreateView reads.
	 */
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedPosition", selectedPosition);
		outState.putInt("selSecondPosition", selectedSecondPosition);
		outState.putBoolean("stateButtonChoice", buttonChoiceState);
		Utils.logInfo("ContactUs", "onSaveInstanceState selectedPosition: "+selectedPosition+"stateButtonChoice: "+buttonChoiceState);
	}
	
	
	/**
	 * Reselect the primary category.
	 */
	private void restoreSelection() {
		if (selectedPosition >= 0) {
			selectQuestion(selectedPosition, true);
		}
		if (selectedSecondPosition >= 0) {
			ContactInfo choice = faqAnswers.get(
					questionRow.getText()).get(
					selectedSecondPosition);
			selectedAnswerText = choice.getPreviousValue();
			answerRow.setText(selectedAnswerText);
			
			if (choice.getNextValue().equalsIgnoreCase("A")) {
				descriptionView.setText(descriptionA);
			}
			
			if (choice.getNextValue().equalsIgnoreCase("E")) {
				descriptionView.setText(defaultDescription);
			}
			
			

			TextViewCustom feedbackView = (TextViewCustom) rootView
					.findViewById(R.id.feedbackString);
			if (contactUsFeedback != null && !contactUsFeedback.equals("")) {
				feedbackView.setText(contactUsFeedback);
				feedbackView.setVisibility(View.VISIBLE);
			} else
				feedbackView.setVisibility(View.GONE);

		}
	}
	
	/** Allow or disallow writing of questions and answers of faq **/
	private void updateRowState() {
		if (mailFormFragment == null || mailFormFragment.isHidden()) {
			questionRow.enable();
			answerRow.enable();
		} else {
			questionRow.disable();
			answerRow.disable();
		}
	}
	
	/** Verify if remote check of message the user is allowed to send the message selected  **/
		private void onAllowToSendMessage(Bundle response) {
			if (Utils.isSuccessBundle(response)) {
				StatusInfo resp =(StatusInfo) response.getSerializable("result");
				if (resp.isAllowed()) {
					showFinalQuestion(View.GONE, null);
					contentLayout.setVisibility(View.GONE);
					buttonChoiceState = false;
					Bundle args = new Bundle();
					args.putBoolean("checkOpenSection", true);
					args.putSerializable("faqAnswer", faqAnswers.get(questionList.get(selectedPosition)).get(selectedSecondPosition));
					mService.startAction("sendMessageAction", args, true);
				} else if(resp.getDescription() != null && resp.getDescription().trim().length() > 0){
					mDialog.showPopupDialog(resp.getDescription(), 2, retryListener);
				}else{
					mDialog.showPopupDialog(getString(2131231260), 1, retryListener);
				}
			}else{
				mDialog.showPopupDialog(getString(2131231260), 1, retryListener);
			}
			
		}

}
