/*
 * Builds the password-code list for the top-level service in the arguments. The list gets a header
 * with the service's title, its description and a password field, then code services parsed from a
 * raw XML resource. Taps go to StringServiceClickListener, which reads keyInput, substitutes the
 * password into the tapped code and opens the detail fragment.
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

public class StringServicesFragment extends UssdServicesFragment {
	View rootView;
	private TextView titleView;
	private TextView descriptionView;
	private ListView listView;
    /**
     * Package-private so StringServiceClickListener can read the typed password.
     */
    EditText keyInput;
	private List<UssdService> services;
	private final String passwordKey = "$password";



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup collection,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130968857, collection, false);

		// se passo qui non ho specificato un tipo di servizio sbagliato
		String fragType = this.getArguments().getString("Action");

		// finishFragment does not return from this method, so the rest still runs and
		// EXTRA_SERVICE must hold a TopLevelService.
		if (!fragType.equals("it.h3g.areaclienti3.ussdservices.ACTION_STRING_SERVICES")) {
			finishFragment();
		}

		TopLevelService service = (TopLevelService) this.getArguments().getParcelable("EXTRA_SERVICE");
		InputStream inputstream = this.getResources().openRawResource(2131165188);
		CodeServiceParser serviceParser = new CodeServiceParser(inputstream);
		try {
			List<CodeService> servs = serviceParser.parse();
			// On a parse exception, this assignment is skipped.
			services = new ArrayList<UssdService>();
			services.addAll(servs);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The header is inflated with a null root, so layout params declared on its root element
		// are not applied.
		LinearLayout headerView = (LinearLayout) inflater.inflate(2130968856, null);
		titleView = (TextView) headerView.findViewById(R.id.serviceTitle);
		titleView.setText(service.getTitle());
		descriptionView = (TextView) headerView.findViewById(R.id.serviceDescription);
		descriptionView.setText(service.getDescription3());
		keyInput = (EditText) headerView.findViewById(R.id.servicePasswordField);
		listView = (ListView) rootView.findViewById(R.id.services_list);
		listView.setTextFilterEnabled(true);
		// The header is added before setAdapter, the order ListView requires on older platform
		// versions. It is added with null data, which the click listener checks for.
		listView.addHeaderView(headerView);
		ServiceAdapter listAdapter = new ServiceAdapter(mContext, services);
		listView.setAdapter(listAdapter);
		OnItemClickListener clickListener = new StringServiceClickListener(this);
		listView.setOnItemClickListener(clickListener);

		
		
		return rootView;
	}

	
	
}
