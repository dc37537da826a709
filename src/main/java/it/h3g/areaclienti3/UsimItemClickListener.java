package it.h3g.areaclienti3;

import android.view.View;
import android.widget.AdapterView;

class UsimItemClickListener implements AdapterView.OnItemClickListener {

	final UsimSelectClickListener parentListener;
	
	UsimItemClickListener(UsimSelectClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view,
			int position, long id) {
		
		/*
		 * A seguito della selezione di un profilo effettuo il cambio utenza
		 * e il dialog di selezione viene eliminato
	     */
		parentListener.pagerActivity.switchUsim(parentListener.pagerActivity.usimList.get(position));
		parentListener.pagerActivity.dismissDialog();
	}
	
}
