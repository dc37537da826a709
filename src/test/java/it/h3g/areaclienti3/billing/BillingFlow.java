package it.h3g.areaclienti3.billing;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** The taps that reach the billing screens from the billing home (page 12), as a user makes them. */
final class BillingFlow {

    /** The home's row {@code row} (0 status, 1 payment, 2 invoices): taps its button, returns the screen it opens. */
    static Fragment homeRow(PagerActivity pager, int row) throws Exception {
        Fragment home = Pager.page(pager, 12);
        ViewGroup rows = (ViewGroup) home.getView().findViewById(R.id.pp_home_state_container);
        rows.getChildAt(row).findViewById(R.id.btn_primary_action).performClick();
        AppHost.run(2000);
        return Pager.shown(pager);
    }

    /** The normalization screen, from the status row's button. */
    static Fragment normalization(PagerActivity pager) throws Exception {
        return homeRow(pager, 0);
    }

    /** Taps {@code id} in the normalization screen's first invoice row, returns the screen it opens. */
    static Fragment fromOverdueInvoice(PagerActivity pager, int id) throws Exception {
        Fragment normalization = normalization(pager);
        normalization.getView().findViewById(R.id.invoices_container).findViewById(id).performClick();
        AppHost.run(2000);
        return Pager.shown(pager);
    }

    private BillingFlow() {
    }
}
