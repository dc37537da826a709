/*
 * Shows the settings screen, whose three buttons each open a different URL string resource in
 * BrowseFragment. Each listener holds this fragment to read its resources, activity and flowStep.
 * The state handling and title setup come from BaseTicketFragment.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import it.h3g.areaclienti3.R;

public class SettingsFragment extends BaseTicketFragment {

	View rootView;
	/**
	 * Looked up by id in onCreateView; the buttons exist only once the layout is inflated.
	 */
	Button firstButton, secondButton, thirdButton;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tremobility_settings_v3, container, false);

        firstButton = (Button) rootView.findViewById(R.id.btn_link_one);
        secondButton = (Button) rootView.findViewById(R.id.btn_link_two);
        thirdButton = (Button) rootView.findViewById(R.id.btn_link_three);
        
        // Each listener builds its own bundle when clicked, so the URL resource is resolved only
        // when the user taps.
        firstButton.setOnClickListener(new FirstLinkListener(this));

        secondButton.setOnClickListener(new SecondLinkListener(this));

        thirdButton.setOnClickListener(new ThirdLinkListener(this));


        return rootView;
    }
	
	
	
	
}
