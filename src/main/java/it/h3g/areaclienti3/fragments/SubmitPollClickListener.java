/*
 * Handles the poll submit button. It first merges answers from the content descriptions of the
 * fragment's container children into one value per id. If answerChecked holds any entry, it
 * scrolls to a pending question and shows the missing information popup. Otherwise, on the last
 * page the merged answers go to PollSubmitTask and a thank-you popup. On other pages a
 * getPollNextPageDetailAction request starts with the page and poll ids.
 */
package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONObject;

//submit poll
class SubmitPollClickListener implements View.OnClickListener {

	final NewsDetailsFragment fragment;

	SubmitPollClickListener(NewsDetailsFragment newsDetailsFragment) {
		this.fragment = newsDetailsFragment;
	}

	@Override
	public void onClick(View v) {
		ScrollView scroll = (ScrollView) fragment.rootView.findViewById(R.id.poll_scroll);
		scroll.scrollTo(0, 0);

		String id = null;
		String answerValue = null;
		String text = "";
		boolean scrolled = false;
		HashMap<String, String> qrMap = new HashMap<String, String>();

		for (int i = 0; i < fragment.container.getChildCount(); i++) {
			View child = fragment.container.getChildAt(i);
			if(child.getContentDescription()!=null && child.getContentDescription().length()!=0){
				text = "" + child.getContentDescription();
				// Example: descriptions APP_1_7_12:Yes and then APP_1_7_12:No give the id
				// APP_1_7_12 and the stored value Yes;No, and an empty stored value takes the new
				// value with no separator.
				id = text.substring(0, text.indexOf(":"));
				answerValue = text.substring(id.length() + 1, text.length());
				if(qrMap.get(id)==null){
					answerValue = (qrMap.get(id)==null||qrMap.get(id).equals(""))?answerValue:
						((qrMap.get(id)==null)?"":qrMap.get(id))+";"+answerValue;
				}else{
					answerValue = ((qrMap.get(id)==null)?"":qrMap.get(id))+
							((qrMap.get(id)==null||qrMap.get(id).equals(""))?answerValue:
								";"+answerValue);	
				}
				qrMap.put(id, answerValue);
			}
		}
		
		// any pending required answer blocks the submit
		if(!fragment.answerChecked.isEmpty()){
			// Keys sort as strings, and only the first key whose flag is true is scrolled to; it
			// must parse as a view id in rootView. Example: keys 12 and 9 sort as 12 before 9.
			TreeSet<String> sortedKeys = new TreeSet<String>(fragment.answerChecked.keySet());
			for(String key : sortedKeys){
				if(fragment.answerChecked.get(key)){
					int pollAnswerId = Integer.parseInt(key);
					//scrollare al punto in cui inizia l'elemento con id=pollAnswerId
					View elementNotAnswered = fragment.rootView.findViewById(pollAnswerId);
					scroll.scrollTo(0, elementNotAnswered.getTop());
					elementNotAnswered.requestFocus();
					break;
				}
			}
			// Set whenever the map is non-empty, even when no flag is true, so the missing
			// information popup is shown in that case too.
			scrolled = true;
		}

		if(!scrolled && fragment.banner.isLastPage()){
			fragment.answerTexts.putAll(qrMap);
			//create JSONObject
			JSONObject obj;
			obj = new JSONObject(fragment.answerTexts);
			new PollSubmitTask(this, obj).execute(null, null, null);
			fragment.mDialog.showPopupDialog(fragment.getString(R.string.poll_thank_excl),
					0, new PollSubmitOkListener(this));
		}else if(!scrolled && !fragment.banner.isLastPage()){
			fragment.answerTexts.putAll(qrMap);
			String gotoPage = "";
			Bundle result = new Bundle();
			// gotoPage is empty when no values were picked; otherwise each code other than -1
			// overwrites it, so the last one in the map's iteration order wins, and when every
			// code is -1 no gotoPage key is put.
			if(fragment.answerValues.isEmpty()){
				result.putString("gotoPage", gotoPage);
			}else{
				for(String key : fragment.answerValues.keySet()){
					if(fragment.answerValues.get(key) != -1){
						gotoPage = fragment.answerValues.get(key).toString();
						result.putString("gotoPage", gotoPage);
					}
				}
			}
			result.putString("pageId", fragment.banner.getPageId());
			result.putString("pollId", fragment.banner.getPollId());
			Utils.logWarning("NewsDetails", "pollId before send :" + fragment.banner.getPollId());
			fragment.mService.startAction("getPollNextPageDetailAction", result, true);
		} else{
			fragment.mDialog.showPopupDialog(fragment.getResources().getString(R.string.missing_information),
					2, new DialogDismissListener(this));
		}
	}
}
