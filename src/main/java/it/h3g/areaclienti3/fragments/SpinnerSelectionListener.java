package it.h3g.areaclienti3.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.NewsSubItem;

import java.util.ArrayList;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	
	final NewsDetailsFragment fragment;
	final Spinner spinner;
	final NewsSubItem item;
	final ArrayList options;
	
	SpinnerSelectionListener(NewsDetailsFragment newsDetailsFragment, Spinner spinner, NewsSubItem curPoll, ArrayList spinnerOptions) {
		this.fragment = newsDetailsFragment;
		this.spinner = spinner;
		this.item = curPoll;
		this.options = spinnerOptions;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int pos, long id) {
		// Position 0 is a placeholder and position pos maps to options[pos-1], so position 3 takes
		// the third option. Choosing the placeholder removes the earlier answerValues entry.
		if(pos>0){
			spinner.setContentDescription("APP_1_"+fragment.itemId+"_"+item.getId()+":"+((NamedValue)options.get(pos-1)).getName());
			if(item.isMandatory()){
				//controllo se l'utente ha risposto a tutte le compactQuestion che sono obbligatorie
				fragment.answerChecked.remove(item.getId());
			}
			fragment.answerValues.put(item.getId(),((NamedValue)options.get(pos-1)).getCode());
		}else{
			if(item.isMandatory()){
				fragment.answerChecked.put(item.getId(), true);
			}
			fragment.answerValues.remove(item.getId());
			spinner.setContentDescription(null);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
