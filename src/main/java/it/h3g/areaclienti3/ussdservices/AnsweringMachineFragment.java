/*
 * Builds the answering-machine code list, but only when the arguments carry the matching Action.
 * The list gets a header with the top-level service's title, its description and a phone-number
 * field, followed by code services parsed from a raw XML resource. Item taps go to
 * PhoneNumberClickListener, which reads phoneInput and mDialog from this fragment. With any other
 * Action, the inflated layout is returned with nothing bound.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ussdservices.parsers.CodeServiceParser;

public class AnsweringMachineFragment extends UssdServicesFragment {

	private View rootView;
	private ListView serviceList;
	private TextView titleView;
	private TextView descriptionView;
	private List<UssdService> services;
	private final String phoneKey = "$phone";
	/**
	 * Package-private so PhoneNumberClickListener can read the typed number when an item is
	 * tapped.
	 */
	EditText phoneInput;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup collection,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130968853,
				collection, false);
		// se passo qui non ho specificato un tipo di servizio sbagliato
		String fragType = this.getArguments().getString("Action");
		if (fragType.equals("it.h3g.areaclienti3.ussdservices.ACTION_ANSWERING_MACHINE_SERVICES")) {
			TopLevelService service = (TopLevelService) this.getArguments()
					.getParcelable("EXTRA_SERVICE");
			InputStream inputstream = this.getResources().openRawResource(
					2131165184);
			CodeServiceParser serviceParser = new CodeServiceParser(inputstream);
			// creo l'header

			LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(2130968852, null) ;
			titleView = (TextView) headerView.findViewById(R.id.serviceTitle);
			titleView.setText(service.getTitle());
			descriptionView = (TextView) headerView
					.findViewById(R.id.serviceDescription);
			descriptionView.setText(service.getDescription3());
		
			
			
			
			
			phoneInput = (EditText) headerView.findViewById(R.id.phoneServiceNumber);

			serviceList = (ListView) rootView.findViewById(R.id.services_list);
			// The header is added before setAdapter, the order ListView requires on older platform
			// versions.
			serviceList.setTextFilterEnabled(false);

			// aggiungo la sezione inserimento numero
			serviceList.addHeaderView(headerView);

			// The parsed CodeService items are copied into a List<UssdService> because the adapter
			// takes the wider element type.
			try {
				List<CodeService> servs = serviceParser.parse();
				services = new ArrayList<UssdService>();
				services.addAll(servs);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			ServiceAdapter adapter = new ServiceAdapter(mContext, services);
			serviceList.setAdapter(adapter);
			// The header sits at position 0 and was added with null data, so the wrapped adapter
			// returns null for it. The listener's null check covers that row.
			OnItemClickListener clickListener = new PhoneNumberClickListener(this);
			serviceList.setOnItemClickListener(clickListener);
			try {
				List<CodeService> servs = serviceParser.parse();
				services = new ArrayList<UssdService>();
				services.addAll(servs);
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The stream is closed only after the parser has finished reading from it.
			try {
				inputstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return rootView;
		}

		// Reached only for a non-matching Action: the view has no header, no adapter and no
		// listener.
		return rootView;
	}



	@Override
	public void startAction() {
		

	}

	@Override
	public void handlerFragment(Bundle obj) {
	
		
	}
	
	
}
