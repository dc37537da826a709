package it.h3g.areaclienti3.dashboard;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.ContentCallback;
import it.h3g.areaclienti3.fragments.DialogListener;
import it.h3g.areaclienti3.fragments.HostActivity;
import it.h3g.areaclienti3.fragments.PpLoaderListener;

/** Test host for the dashboard screens: records the actions and dialogs the screens ask for. */
public class DashboardHost extends FragmentActivity
        implements ActionListener, DialogListener, PpLoaderListener, ContentCallback, HostActivity {

    public static final int FRAME = 0x7f7f0001;
    public final List<String> actions = new ArrayList<>();
    public final List<Bundle> params = new ArrayList<>();
    public final List<String> dialogs = new ArrayList<>();
    public final List<String> evicted = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the value section's tabs are design TabLayouts, which want an AppCompat theme
        setTheme(it.h3g.areaclienti3.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(FRAME);
        setContentView(frame);
    }

    private void record(String action, Bundle p) { actions.add(action); params.add(p); }
    @Override public void startAction(String a, Bundle p, boolean s, OnCancelListener l) { record(a, p); }
    @Override public void startAction(String a, Bundle p, boolean s) { record(a, p); }
    @Override public void startAction(String a, Bundle p, boolean s, String m) { record(a, p); }
    @Override public void startAction(String a, Bundle p) { record(a, p); }
    @Override public void stopAllActions() { actions.add("stopAllActions"); }
    @Override public void stopAction(String a) { }
    @Override public boolean isScrapingActive() { return true; }

    @Override public void showPopupDialog(String t, int i, OnClickListener l) { dialogs.add(t); }
    @Override public void showPopupDialog(String t, int i, OnClickListener l, boolean h) { dialogs.add(t); }
    @Override public void showIconMessage(String l, int d) { dialogs.add(l); }
    @Override public void showTextMessage(String t, String m, String l) { dialogs.add(t); }
    @Override public void showErrorPopup(String t, String e, String m, OnClickListener l) { dialogs.add(t + ":" + e + ":" + m); }
    @Override public void showTwoButtonDialog(String h, String m, String b, OnClickListener c, OnClickListener l) { dialogs.add(h); }
    @Override public void showDialog(String s, OnClickListener l) { dialogs.add(s); }
    @Override public void showDialogWithButton(String s, String b, OnClickListener l) { dialogs.add(s); }
    @Override public void showCustomDialog(String l, String t, String b, OnClickListener li) { dialogs.add(t); }
    @Override public void showDialogWithTwoListeners(String s, OnClickListener c, OnClickListener l) { dialogs.add(s); }
    @Override public void showInfoDialog() { dialogs.add("info"); }
    @Override public void showReminderDialog() { dialogs.add("rating"); }
    @Override public void showListDialog(String t, String[] d, OnItemClickListener l) { dialogs.add(t); }
    @Override public void showChoiceDialog(String s, OnClickListener c, OnClickListener l) { dialogs.add(s); }
    @Override public void showOrOpenUrl(String t, String u, OnClickListener l) { dialogs.add(t); }
    @Override public void dismissDialog() { }

    @Override public void requestBillingData(Bundle p) { }
    @Override public ServiceSectionList getAccountContainers() { return new ServiceSectionList(); }
    @Override public void clearAccountContainers() { }

    @Override public void setContent(String s) { evicted.add(s); }
    @Override public void refresh() { }

    @Override public void reloadCurrentSection() { }
    @Override public void setTitleSection(String label) { }
    @Override public void onPageSelected(int pos) { }
    @Override public void openFragmentAt(int pos) { }
    @Override public BaseFragment getCurrentFragment() { return null; }
}
