/*
 * Shows the top-level menu of services parsed from a raw XML resource, and hands each tapped entry
 * to openService through ServiceItemClickListener. startAction shows a warning dialog when
 * myPreferences reports the feature as not enabled.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ussdservices.parsers.TopLevelServiceParser;

public class ServiceListFragment extends UssdServicesFragment{
	View rootView;
	private List<TopLevelService> parsedServices;
	private List<UssdService> services;
	private ListView listView;



	@Override
	public int getNameMenuResId() {
		return 2131231867;
	}

	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Dropping the reference lets the destroyed view hierarchy be freed while the fragment
		// instance lives on.
		rootView = null;
	}
	





	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup collection,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130968859, collection,false);
		InputStream is = getResources().openRawResource(2131165189);
		TopLevelServiceParser parser = new TopLevelServiceParser(is);
		try {
			parsedServices =parser.parse();
			// The parsed list is copied into a List<UssdService> because the adapter takes that
			// type.
			services = new ArrayList<UssdService>(parsedServices);
		} catch (Exception e) {
			// Any parse failure leaves an empty list, so the screen still builds with an empty
			// adapter.
			services = new ArrayList<UssdService>();
			e.printStackTrace();
		}
        listView = (ListView) rootView.findViewById(R.id.services_list);
        listView.setTextFilterEnabled(true);
        
		ServiceAdapter listAdapter = new ServiceAdapter(mContext, services);
		listView.setAdapter(listAdapter);
		OnItemClickListener clickListener = new ServiceItemClickListener(this);
		
		listView.setOnItemClickListener(clickListener);
		
		
		
		return rootView;
	}
	
	

	@Override
	public void startAction() {
		if (!myPreferences.isEnabled())
		mDialog.showIconMessage(getString(2131232315), 2);
			
		
	}
	
	

	 
	

	@Override
	public void handlerFragment(Bundle obj) {
		
	}

}
