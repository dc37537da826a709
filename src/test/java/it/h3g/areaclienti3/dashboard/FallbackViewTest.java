/*
 * Builds FallbackView from a failed ServiceStatus and a listener that records the tag of the
 * clicked view. It checks the error state, clicks retry, and checks that the listener got the
 * status's second line and that the view switched to its progress bar.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.elements.fallback.FallbackView;
import it.h3g.areaclienti3.widget.model.ErrorDetail;
import it.h3g.areaclienti3.widget.model.fallback.ServiceStatus;

/**
 * The slot that holds a card until its data arrives: a failed card offers a retry that hands the
 * card's action to the listener and goes back to loading.
 */
@RunWith(RobolectricTestRunner.class)
public class FallbackViewTest {

    @Test
    public void failedCardRetriesItsActionAndShowsLoadingAgain() {
        ServiceStatus status = new ServiceStatus();
        status.setFirstLine("Credito residuo");
        // The second line is what reaches the listener as the retry view's tag.
        status.setSecondLine("getMosaicoCredito#7");
        status.setStatus("Credito");
        status.setSuccess(false);
        status.setError(new ErrorDetail());
        // A one-element array lets the anonymous listener write a result, since it may only
        // capture effectively final locals.
        final String[] clicked = new String[1];

        FallbackView view = new FallbackView(RuntimeEnvironment.getApplication(), status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = (String) v.getTag();
            }
        });

        assertEquals("Credito residuo", ((TextView) view.findViewById(R.id.fallbackTitle)).getText().toString());
        View retry = view.findViewById(R.id.errorButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The progress bar is hidden while the retry button shows.
        assertEquals(View.GONE, view.findViewById(R.id.pBar).getVisibility());

        // One click both calls the listener and swaps the retry button for the progress bar.
        retry.performClick();

        assertEquals("getMosaicoCredito#7", clicked[0]);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.pBar).getVisibility());
    }
}
