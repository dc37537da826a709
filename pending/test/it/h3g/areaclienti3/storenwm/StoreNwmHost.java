package it.h3g.areaclienti3.storenwm;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.fragments.DialogListener;
import it.h3g.areaclienti3.fragments.HostActivity;

/** Test host for the shop finder, ticket and service-code screens: records actions and dialogs. */
public class StoreNwmHost extends FragmentActivity implements ActionListener, DialogListener, HostActivity {

    public final List<String> actions = new ArrayList<>();
    public final List<String> dialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.content_frame);
        setContentView(frame);
    }

    @Override public void startAction(String a, Bundle p, boolean s, OnCancelListener l) { actions.add(a); }
    @Override public void startAction(String a, Bundle p, boolean s) { actions.add(a); }
    @Override public void startAction(String a, Bundle p, boolean s, String m) { actions.add(a); }
    @Override public void startAction(String a, Bundle p) { actions.add(a); }
    @Override public void stopAllActions() { }
    @Override public void stopAction(String a) { }
    @Override public boolean isScrapingActive() { return true; }

    @Override public void showPopupDialog(String t, int i, OnClickListener l) { dialogs.add(t); }
    @Override public void showPopupDialog(String t, int i, OnClickListener l, boolean h) { dialogs.add(t); }
    @Override public void showIconMessage(String l, int d) { dialogs.add(l); }
    @Override public void showTextMessage(String t, String m, String l) { dialogs.add(m); }
    @Override public void showErrorPopup(String t, String e, String m, OnClickListener l) { dialogs.add(m); }
    @Override public void showTwoButtonDialog(String h, String m, String b, OnClickListener c, OnClickListener l) { dialogs.add(h); }
    @Override public void showDialog(String s, OnClickListener l) { dialogs.add(s); }
    @Override public void showDialogWithButton(String s, String b, OnClickListener l) { dialogs.add(s); }
    @Override public void showCustomDialog(String l, String t, String b, OnClickListener li) { dialogs.add(t); }
    @Override public void showDialogWithTwoListeners(String s, OnClickListener c, OnClickListener l) { dialogs.add(s); }
    @Override public void showInfoDialog() { }
    @Override public void showReminderDialog() { }
    @Override public void showListDialog(String t, String[] d, OnItemClickListener l) { dialogs.add(String.valueOf(t)); }
    @Override public void showChoiceDialog(String s, OnClickListener c, OnClickListener l) { dialogs.add(s); }
    @Override public void showOrOpenUrl(String t, String u, OnClickListener l) { dialogs.add(t); }
    @Override public void dismissDialog() { }

    @Override public void reloadCurrentSection() { }
    @Override public void setTitleSection(String label) { }
    @Override public void onPageSelected(int pos) { }
    @Override public void openFragmentAt(int pos) { }
    @SuppressWarnings("unchecked") @Override public <F extends Fragment> F getCurrentFragment() { return null; }
}
