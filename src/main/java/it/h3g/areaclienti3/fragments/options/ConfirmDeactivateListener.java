/*
 * Confirmation handler for deactivating one service: on click it asks the owning fragment to
 * deactivate the stored service, then closes the confirmation dialog.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

class ConfirmDeactivateListener implements android.view.View.OnClickListener {
    final DeactivateClickListener listener;

    ConfirmDeactivateListener(DeactivateClickListener deactivateclicklistener) {
        listener = deactivateclicklistener;
    }

    @Override
    public void onClick(View view) {
        listener.fragment.deactivateService(listener.info);
        listener.fragment.mDialog.dismissDialog();
    }
}
