/*
 * Starts the service action stored in the clicked view's tag. A tag of the form action#instanceId
 * also sends the part after '#' as instanceId; for example, tag "m#7" starts "m#7" with instanceId
 * "7".
 */
package it.h3g.areaclienti3.fragments.detail;

import android.os.Bundle;
import android.view.View;

class WidgetClickListener implements View.OnClickListener
{
    final MosaicoFragment fragment;

    WidgetClickListener(MosaicoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle params = new Bundle();
        String action = view.getTag().toString();

        if ((action != null) && (action.contains("#")))
            params.putString("instanceId", action.split("#")[1]);

        fragment.mService.startAction(action, params);
    }
}
