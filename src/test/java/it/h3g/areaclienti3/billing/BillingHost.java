package it.h3g.areaclienti3.billing;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.FrameLayoutCustom;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.ContentCallback;
import it.h3g.areaclienti3.fragments.DialogListener;
import it.h3g.areaclienti3.fragments.HostActivity;
import it.h3g.areaclienti3.fragments.PpLoaderListener;

/**
 * Test host for the billing screens: it implements the host interfaces that PagerActivity offers the
 * fragments and records what the screens ask of it (actions started, messages and lists shown).
 */
public class BillingHost extends FragmentActivity
        implements ActionListener, DialogListener, PpLoaderListener, ContentCallback, HostActivity {

    public final List<String> actions = new ArrayList<>();
    public final List<Bundle> actionParams = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    public OnItemClickListener lastList;
    public OnClickListener lastPopupListener;
    public OnClickListener lastFirstButton;
    public ServiceSectionList accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the two frames of the main screen that BaseFragment looks up: the section and the opened screens
        LinearLayout root = new LinearLayout(this);
        FrameLayoutCustom content = new FrameLayoutCustom(this);
        content.setId(R.id.content_frame);
        FrameLayoutCustom master = new FrameLayoutCustom(this);
        master.setId(R.id.content_frame_master);
        root.addView(content);
        root.addView(master);
        // and the billing section's own two frames (its home and the frame its screens open in)
        FrameLayoutCustom billingHome = new FrameLayoutCustom(this);
        billingHome.setId(R.id.main_view);
        FrameLayoutCustom billingScreens = new FrameLayoutCustom(this);
        billingScreens.setId(R.id.secondary_view);
        billingScreens.setVisibility(android.view.View.GONE);
        root.addView(billingHome);
        root.addView(billingScreens);
        setContentView(root);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame_master, fragment).commitNow();
    }

    // ActionListener
    public void startAction(String action, Bundle params, boolean progress, OnCancelListener l) { startAction(action, params); }
    public void startAction(String action, Bundle params, boolean progress) { startAction(action, params); }
    public void startAction(String action, Bundle params, boolean progress, String text) { startAction(action, params); }
    public void startAction(String action, Bundle params) { actions.add(action); actionParams.add(params); }
    public void stopAllActions() { }
    public void stopAction(String action) { }
    public boolean isScrapingActive() { return false; }

    // DialogListener
    public void showPopupDialog(String title, int icon, OnClickListener l) { messages.add(title); lastPopupListener = l; }
    public void showPopupDialog(String title, int icon, OnClickListener l, boolean highlight) { showPopupDialog(title, icon, l); }
    public void showIconMessage(String label, int drawable) { messages.add(label); }
    public void showTextMessage(String title, String message, String label) { messages.add(label); }
    public void showErrorPopup(String title, String errorTitle, String errorMessage, OnClickListener l) { messages.add(errorMessage); }
    public void showTwoButtonDialog(String header, String message, String body, OnClickListener first, OnClickListener second) { messages.add(header); lastFirstButton = first; }
    public void showDialog(String label, OnClickListener l) { messages.add(label); lastPopupListener = l; }
    public void showDialogWithButton(String label, String button, OnClickListener l) { messages.add(label); lastFirstButton = l; }
    public void showCustomDialog(String layout, String title, String button, OnClickListener l) { messages.add(title); }
    public void showDialogWithTwoListeners(String label, OnClickListener first, OnClickListener second) { messages.add(label); lastFirstButton = first; }
    public void showInfoDialog() { }
    public void showReminderDialog() { }
    public void showListDialog(String title, String[] items, OnItemClickListener l) { lastList = l; }
    public void showChoiceDialog(String label, OnClickListener c, OnClickListener l) { messages.add(label); }
    public void showOrOpenUrl(String title, String url, OnClickListener l) { }
    public void dismissDialog() { }

    // PpLoaderListener
    public void requestBillingData(Bundle params) { startAction("retrieveAllBillingData", params); }
    public ServiceSectionList getAccountContainers() { return accounts; }
    public void clearAccountContainers() { accounts = null; }

    // ContentCallback
    public void setContent(String s) { }
    public void refresh() { }

    // HostActivity
    public void reloadCurrentSection() { }
    public void setTitleSection(String label) { }
    public void onPageSelected(int pos) { }
    public void openFragmentAt(int pos) { }
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_master);
    }
}
