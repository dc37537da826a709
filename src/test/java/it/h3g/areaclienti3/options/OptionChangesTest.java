package it.h3g.areaclienti3.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.options.OptionsFragment2;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/**
 * Options (main screen pages 2 "active" and 21 "activatable"): the lists the stand-in's product list gives, and
 * the changes made from an option's detail, which the stand-in keeps and the lists then show.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionChangesTest {

	@Test
	public void activatingAnOptionMovesItToTheActiveList() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Fragment other = Pager.page(pager, 21);
		assertEquals("[Internet, Giga 50, Chiamate e SMS, 300 Minuti]", rows(other).toString());

		Pager.tap(other.getView(), "Giga 50", 2000);
		Pager.tap(Pager.shown(pager).getView(), "Attiva", 1000); // the detail's button
		Fragment edit = Pager.shown(pager);
		assertTrue(String.valueOf(edit), edit instanceof OptionsFragment2);
		Pager.tap(edit.getView(), "Attiva", 1000);
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Confermi l'attivazione dell'opzione?"));
		Pager.tapDialog("Sì", 3000);

		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("L'opzione è stata attivata."));
		assertTrue(line().get("activeOptions").toString(), line().get("activeOptions").toString().contains("OPT_GIGA50"));
		// 12.50 euro less the activation price (0.00)
		assertEquals("12.50", line().get("credit").getAsString());
		Pager.tapDialog("OK", 1000);
		assertTrue(rows(Pager.page(pager, 2)).contains("Giga 50"));
		assertFalse(rows(Pager.page(pager, 21)).contains("Giga 50"));
	}

	/** The rows of an options page's list: section titles and options. */
	static java.util.List<String> rows(Fragment page) {
		return AppHost.texts(page.getView().findViewById(it.h3g.areaclienti3.R.id.table_opzioni_layout_option));
	}

	static JsonObject line() {
		for (JsonElement line : StandInServer.state().getAsJsonArray("lines")) {
			if (line.getAsJsonObject().get("msisdn").getAsString().equals("393331234567")) {
				return line.getAsJsonObject();
			}
		}
		throw new AssertionError("no line");
	}
}
