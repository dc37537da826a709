/*
 * Parses the two raw menu resources directly with TopLevelServiceParser and CodeServiceParser,
 * with no screen involved, then checks the parsed entries, the action string of the first menu
 * item and the filled-in code template.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import it.h3g.areaclienti3.ussdservices.CodeService;
import it.h3g.areaclienti3.ussdservices.TopLevelService;
import it.h3g.areaclienti3.ussdservices.parsers.CodeServiceParser;
import it.h3g.areaclienti3.ussdservices.parsers.TopLevelServiceParser;

/** The service-code menus load from res/raw at the ids the screens open. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCodeMenuTest {

	@Test
	public void topMenuLeadsToTheAnsweringMachineCodes() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// ServiceListFragment's menu
		List<TopLevelService> top = new TopLevelServiceParser(res.openRawResource(2131165189)).parse();
		assertEquals(3, top.size());
		// The first top-level entry's subtitle holds the intent action string that leads to the
		// answering-machine codes.
		assertEquals("it.h3g.areaclienti3.ussdservices.ACTION_ANSWERING_MACHINE_SERVICES", top.get(0).getSubtitle());

		// AnsweringMachineFragment's codes, with the number typed by the user
		List<CodeService> codes = new CodeServiceParser(res.openRawResource(2131165184)).parse();
		CodeService busy = codes.get(1);
		assertEquals("Trasferimento se occupato", busy.getTitle());
		assertEquals("Trasferisce le chiamate quando la linea è occupata.", busy.getDescription());
		// setLabels replaces the $phone placeholder in the code template, so the text becomes
		// **67* followed by the number and #. The extra code has no placeholder and comes back
		// unchanged.
		busy.setLabels("$phone", "3331234567");
		assertEquals("**67*3331234567#", busy.getText());
		assertEquals("##67#", busy.getExtra());
	}
}
