package it.h3g.areaclienti3.grandecinema3;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

/**
 * The cinema virtual card, opened from a virtual-card deep link: shows its title and the card
 * named by the "cardName" and "cardNumber" extras.
 */
public class VirtualCardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virtual_card);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			TextView card = (TextView) findViewById(R.id.virtual_card_text);
			String name = extras.getString("cardName");
			String number = extras.getString("cardNumber");
			card.setText((name != null ? name : "") + "\n" + (number != null ? number : ""));
		}
	}
}
