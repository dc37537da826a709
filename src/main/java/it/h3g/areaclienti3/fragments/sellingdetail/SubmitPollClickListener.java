package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONObject;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

class SubmitPollClickListener implements View.OnClickListener {
		final SellingNewsAndPollDetailFragment parent;
		
			SubmitPollClickListener(SellingNewsAndPollDetailFragment fragment) {
				this.parent = fragment;
			}
			
			@Override
			public void onClick(final View v) {
				String key;
				int i = 0;
				final ScrollView s = (ScrollView) this.parent.rootView
						.findViewById(R.id.polls_options_container_scroller);
				s.scrollTo(0, 0);
				boolean canContinue = true;
				final HashMap<String, String> answersFromConds = new HashMap<String, String>();
				// Children without a description are unanswered and skipped. Each description is
				// split at its first colon: "APP_1_7_12:yes" gives key "APP_1_7_12" and value
				// "yes". A later child with the same key appends with a semicolon, giving
				// "yes;no".
				for (i = 0; i < this.parent.optionsContainer.getChildCount(); i++) {
					if (this.parent.optionsContainer.getChildAt(i)
							.getContentDescription() == null
							|| this.parent.optionsContainer.getChildAt(i)
							.getContentDescription()
							.length() == 0) {
						continue;
					}
					final String optionDescription = ""
							+ this.parent.optionsContainer
							.getChildAt(i)
							.getContentDescription();
					key = optionDescription.substring(0,
							optionDescription.indexOf(":"));
					String answer = "";
					if (answersFromConds.get(key) != null) {
						answer = answersFromConds.get(key);
					}
					answer += (answer.equals("") ? "" : ";") + optionDescription
							.substring(key.length() + 1, optionDescription.length());
					answersFromConds.put(key, answer);
				}
				// Pending required questions block the submit; focus the first one still unanswered
				if (!this.parent.checkedOptions.isEmpty()) {
					canContinue = false;
					// Keys are sorted as strings, so "10" comes before "9". The first key still
					// flagged true is parsed as a view id, scrolled to and focused.
					final TreeSet<String> vars = new TreeSet(this.parent.checkedOptions.keySet());
					for (final String key2 : vars) {
						if (this.parent.checkedOptions.get(key2)) {
							final int id = Integer.parseInt(key2);
							final View v2 = this.parent.rootView.findViewById(id);
							s.scrollTo(0, v2.getTop());
							v2.requestFocus();
							break;
						}
					}
				}
				if (canContinue && this.parent.newsOrPoll.hasMedia()) {
					this.parent.selections.putAll(answersFromConds);
					final JSONObject json = new JSONObject(
							this.parent.selections);
					
					
					final Bundle params = new Bundle();
					this.parent.popupMessage = this.parent.newsOrPoll.getLabel();
					params.putString("jsonAnswer", json.toString());
					this.parent.mService.startAction("pollSave", params, true);
				} else if (canContinue && !this.parent.newsOrPoll.hasMedia()) {
					this.parent.selections.putAll(answersFromConds);
					final Bundle params = new Bundle();
					// With no recorded choice, gotoPage is "0". Otherwise each entry other than -1
					// overwrites it, so the last one visited in the map's iteration order wins; if
					// all entries are -1, no gotoPage is sent.
					if (this.parent.optionCounts.isEmpty()) {
						params.putString("gotoPage", "0");
					} else {
						for (final String optRef : this.parent.optionCounts.keySet()) {
							if (this.parent.optionCounts.get(optRef) != -1) {
								params.putString("gotoPage",
										this.parent.optionCounts
										.get(optRef).toString());
							}
						}
					}
					params.putString("pageId", this.parent.newsOrPoll.getNewsId());
					params.putString("pollId", this.parent.newsOrPoll.getTitle());
					Utils.logWarning("SellingNewsAndPollDetail", "pollId before send :" + this.parent.newsOrPoll.getTitle());
					this.parent.mService.startAction("getValuePollNextPageDetailAction", params, true);
				} else {
					// Reached only when canContinue is false, that is, when required questions are
					// still pending.
					this.parent.mDialog.showPopupDialog(this.parent.getResources().getString(2131231902), 2, new SubmitDismissListener(this));
				}
			}
		}
