/*
 * Opens one message from the My Messages list: the tapped view's id indexes the fragment's rows,
 * the row is marked read in the list at once, and a service action to fetch the message is started
 * according to the row's routing code.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

final class MessageClickListener implements View.OnClickListener {
    private final MyMessagesFragment fragment;

    MessageClickListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without a bound service the tap does nothing, not even the read mark.
        if (fragment.mService != null) {
            // Each row is a list of string fields read by position: 0 is the message id, 3 the
            // read marker and 4 the routing code.
            ArrayList<String> message = fragment.rows.get(view.getId());
            String id = message.get(0);
            String routing = message.get(4);
            Bundle arguments = new Bundle();

            arguments.putString("id", id);
            fragment.rows.get(view.getId()).set(3, "read");
            fragment.adapter.notifyDataSetChanged();

            Utils.logInfo("MyMessages", "Start Get My Message At URL : " + id);
            // Routing E and A start different fetch actions, and A also sends the fragment's
            // socialClientId; any other code only marks the row read.
            if(routing.equalsIgnoreCase("E")) {
                Utils.logInfo("MyMessages", "Have routing E");
                fragment.mService.startAction("getMyMessageAtUrlAction", arguments, true);
            } else if(routing.equalsIgnoreCase("A")) {
                Utils.logInfo("MyMessages", "Have routing A whit socialClientId " + fragment.socialClientId);
                arguments.putString("socialClientId", fragment.socialClientId);
                fragment.mService.startAction("getMyMessageAtAMCUrlAction", arguments, true);
            }
        }
    }
}
