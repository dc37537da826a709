/*
 * Checks how TopUpView binds a Gson-parsed CreditResponse. The credit text is split at the comma
 * into a whole part and a decimal part, the $1 placeholder in the expiry text is replaced by
 * expiringtext_p1, and rows without data are hidden. The parse and text helpers keep each test to
 * JSON in and view texts out, with no activity or server.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.elements.topup.TopUpView;

/** The credit card (w12_creditoricarica) bound from the service's JSON answer. */
@RunWith(RobolectricTestRunner.class)
public class TopUpViewTest {

    private static CreditResponse parse(String json) {
        return new Gson().fromJson(json, CreditResponse.class);
    }

    @Test
    public void showsCreditSplitAtTheCommaWithExpiryAndButtonLabel() {
        // Worked case: text "12,50" gives topUpValue "12" and topUpDecimalValue ",50", so the
        // comma stays with the decimals. The "$1" in the middle of "Scade il $1 alle 24" becomes
        // 31/12/2026.
        CreditResponse response = parse("{\"success\":true,\"response\":{\"title\":\"Credito residuo\","
                + "\"text\":\"12,50\",\"textcolor\":\"#0073B7\",\"rechargebuttontext\":\"Ricarica ora\","
                + "\"expiringtext\":\"Scade il $1 alle 24\",\"expiringtext_p1\":\"31/12/2026\"}}");

        TopUpView view = new TopUpView(RuntimeEnvironment.getApplication(), response);

        assertEquals("Credito residuo", text(view, R.id.titleCard));
        assertEquals("12", text(view, R.id.topUpValue));
        assertEquals(",50", text(view, R.id.topUpDecimalValue));
        assertEquals("Scade il 31/12/2026 alle 24", text(view, R.id.expiringText));
        assertEquals("Ricarica ora", text(view, R.id.topUplabel));
        // The expiry row shows because expiringtext is present, while the response has no auto
        // top-up field at all.
        assertEquals(View.VISIBLE, view.findViewById(R.id.expiringContainer).getVisibility());
        // no auto top-up text: its row is hidden
        assertEquals(View.GONE, view.findViewById(R.id.autoTopUpContainer).getVisibility());
    }

    @Test
    public void expiryDateAtTheEndOfTheTextIsShown() {
        // Same credit as before, but $1 is the last token of the expiry text and no button label
        // is given, so the replacement has to work at the very end of the string.
        CreditResponse response = parse("{\"success\":true,\"response\":{\"title\":\"Credito residuo\","
                + "\"text\":\"12,50\",\"textcolor\":\"#0073B7\","
                + "\"expiringtext\":\"Il credito scade il $1\",\"expiringtext_p1\":\"31/12/2026\"}}");

        TopUpView view = new TopUpView(RuntimeEnvironment.getApplication(), response);

        assertEquals("Il credito scade il 31/12/2026", text(view, R.id.expiringText));
    }

    @Test
    public void unreadableCreditShowsNotAvailable() {
        // "12," has nothing after the comma, and the view shows N.D. for it. With no expiringtext
        // in the response, the expiry row stays hidden.
        CreditResponse response = parse("{\"success\":true,\"response\":{\"title\":\"Credito\","
                + "\"text\":\"12,\",\"textcolor\":\"#000000\"}}");

        TopUpView view = new TopUpView(RuntimeEnvironment.getApplication(), response);

        assertEquals("N.D.", text(view, R.id.topUpValue));
        assertEquals(View.GONE, view.findViewById(R.id.expiringContainer).getVisibility());
    }

    /**
     * Returns the shown text of the TextView with this id. A cast or null-pointer failure here
     * means the id is missing from the view or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
