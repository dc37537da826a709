/*
 * Opens the tariff plan detail through its link and checks the title and a fixed set of row texts
 * read from StandInServer. The change-plan button must start ChangePlanActivity, which is then run
 * through Pager.host so its list of other plans can be read. choose taps a plan by its adapter
 * position, and tariffOfTheLine reads the tariff back from the state. Each pick is therefore
 * checked against what the server kept.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contacts.PlanDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Tariff plan detail from its link (h3g://dettagliotariffa): the plan's rows from the stand-in, its title, and the change of plan. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {

    @Test
    public void planDetailShowsThePlanAndItsAlternatives() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        Fragment shown = Pager.link(pager, "h3g://dettagliotariffa");
        assertTrue(String.valueOf(shown), shown instanceof PlanDetailFragment);
        View root = shown.getView();

        List<String> texts = AppHost.texts(root);
        assertEquals("All In 10", ((TextView) root.findViewById(R.id.planTitle_textView)).getText().toString());
        // Each row is only checked for presence in the whole text list, not for its position.
        for (String row : new String[] {"Chiamate nazionali", "0,00 euro/min", "incluse", "Internet", "10 GB", "Minuti, SMS e giga ogni mese"}) {
            assertTrue(row + " in " + texts, texts.contains(row));
        }

        Pager.tap(root, pager.getString(R.string.care_change_plan), 500);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("it.h3g.areaclienti3.ChangePlanActivity", started.getComponent().getClassName());
        // Robolectric records started activities without running them, so the intent is handed to
        // Pager.host.start to get a live activity whose texts can be read.
        Activity change = Pager.host.start(started, 500, 0);
        List<String> plans = AppHost.texts(change);
        assertTrue(plans.toString(), plans.contains("All In 15") && plans.contains("Base"));

        // Base doesn't go with the line's active OPT_GIGA20: the plan stays; All In 15 does and is taken
        ListView list = (ListView) change.findViewById(R.id.changePlanList);
        choose(list, "Base");
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().toString().contains("OPT_GIGA20"));
        // The tariff is still ALL_IN_10 after the refused pick, so the refusal dialog must leave
        // the line unchanged.
        assertEquals("ALL_IN_10", tariffOfTheLine());
        choose(list, "All In 15");
        assertEquals("ALL_IN_15", tariffOfTheLine());
    }

    @SuppressWarnings("unchecked")
    private static void choose(ListView list, String plan) throws Exception {
        // getPosition returns -1 for a name not in the adapter; the view is passed as null, and
        // only the position and id reach the listener.
        list.performItemClick(null, ((ArrayAdapter<String>) list.getAdapter()).getPosition(plan), 0);
        AppHost.run(3000);
    }

    private static String tariffOfTheLine() {
        // Reads the first entry of the lines array on each call, so the value reflects the last
        // plan change.
        return StandInServer.state().getAsJsonArray("lines").get(0).getAsJsonObject().get("tariff").getAsString();
    }
}
