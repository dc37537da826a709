/*
 * Handles the videocall Action. It builds one list from two raw XML resources: parsed code
 * services first, then a FragmentService naming IsAThreeFragment, then parsed contact services. A
 * non-selectable header shows the top-level service's title and description. Taps go through
 * VideoCallItemClickListener to openService. With any other Action, the inflated layout is
 * returned unbound.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ussdservices.parsers.CodeServiceParser;
import it.h3g.areaclienti3.ussdservices.parsers.ContactServiceParser;

public class VideoCallServicesFragment extends UssdServicesFragment{
	View rootView;
	private TextView titleView;
	private TextView descriptionView;
	private ListView listView;
	private List<UssdService> services;
	private final String phoneKey = "$phone";



	@Override
	public void startAction() {

	}

	@Override
	public void handlerFragment(Bundle obj) {
    
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup collection,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130968855,
				collection, false);
		// se passo qui non ho specificato un tipo di servizio sbagliato
		String fragType = this.getArguments().getString("Action");
		if (fragType.equals("it.h3g.areaclienti3.ussdservices.ACTION_CALL_VIDEOCALL_SERVICES")) {


			TopLevelService service = (TopLevelService) this.getArguments()
					.getParcelable("EXTRA_SERVICE");
			InputStream inputstream = this.getResources().openRawResource(
					2131165187);
			InputStream inputstream2 = this.getResources().openRawResource(
					2131165185);
			CodeServiceParser serviceParser = new CodeServiceParser(inputstream);
			ContactServiceParser sParser = new ContactServiceParser(inputstream2);
			
			try {
				// The list is created before parsing starts, so if a later step throws, the items
				// already added stay and are still shown.
				services = new ArrayList<UssdService>();
				services.addAll(serviceParser.parse());
				FragmentService ftvService = new FragmentService(getString(2131232314), getString(2131232312), getString(2131232313), "it.h3g.areaclienti3.fragments", "it.h3g.areaclienti3.ussdservices.IsAThreeFragment");
				services.add(ftvService);

				services.addAll(sParser.parse());
			} catch (Exception e) {
				// The popup's button listener has an empty onClick.
				mDialog.showPopupDialog(getString(2131231260), 1, new DialogClickListener(this));
				e.printStackTrace();
			} 

		

			listView = (ListView) rootView.findViewById(R.id.services_list);

			LinearLayout headerView = (LinearLayout)inflater.inflate(2130968854, null);
			titleView = (TextView) headerView.findViewById(R.id.serviceTitle);
			titleView.setText(service.getTitle());
			descriptionView = (TextView) headerView
					.findViewById(R.id.serviceDescription);
			descriptionView.setText(service.getDescription3());
			
			// The false flag makes the header non-selectable, so taps on it never reach the item
			// listener.
			listView.addHeaderView(headerView, null, false);
			
			ServiceAdapter listAdapter = new ServiceAdapter(mContext, services);
			listView.setAdapter(listAdapter);
			OnItemClickListener clickListener = new VideoCallItemClickListener(this);
			listView.setOnItemClickListener(clickListener);

		}
		return rootView;
	}

}
