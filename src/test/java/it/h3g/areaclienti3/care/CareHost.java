package it.h3g.areaclienti3.care;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Stands where PagerActivity stands for a care screen: each action the screen starts is answered
 * (on the main looper, as the bound service answers) with the bundle the test gives for it, under
 * its "action" name, and handed to the screen shown on top; the dialogs asked for are recorded.
 */
public class CareHost extends FragmentActivity implements ActionListener, DialogListener, HostActivity, PpLoaderListener, ContentCallback {

    /** Answers a started action, as HtmlActions does for the service. */
    public interface Answer {
        Bundle answer(Bundle params);
    }

    public final List<String> actions = new ArrayList<>();
    public final Map<String, Bundle> params = new HashMap<>();
    public final Map<String, Answer> answers = new HashMap<>();
    public final List<String> messages = new ArrayList<>();
    public final List<String> evicted = new ArrayList<>();
    public String[] listItems;
    public AdapterView.OnItemClickListener listListener;
    public View.OnClickListener confirmListener;
    public View.OnClickListener popupListener;
    public String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        FrameLayoutCustom main = new FrameLayoutCustom(this);
        main.setId(R.id.content_frame);
        FrameLayoutCustom master = new FrameLayoutCustom(this);
        master.setId(R.id.content_frame_master);
        master.setVisibility(View.GONE);
        root.addView(main, new LinearLayout.LayoutParams(-1, -1, 1));
        root.addView(master, new LinearLayout.LayoutParams(-1, -1, 1));
        setContentView(root);
    }

    /** Shows a screen as a page of the main pane. */
    public <T extends BaseFragment> T show(T fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        return fragment;
    }

    /** The screen on top: the last one pushed on the detail pane, else the page. */
    @Override
    public BaseFragment getCurrentFragment() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content_frame_master);
        if (top == null) {
            top = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
        return (BaseFragment) top;
    }

    @Override
    public void startAction(String actionLink, Bundle p, boolean showProgress, OnCancelListener l) {
        startAction(actionLink, p);
    }

    @Override
    public void startAction(String actionLink, Bundle p, boolean showProgress) {
        startAction(actionLink, p);
    }

    @Override
    public void startAction(String actionLink, Bundle p, boolean showProgress, String stringProgress) {
        startAction(actionLink, p);
    }

    @Override
    public void startAction(final String actionLink, final Bundle p) {
        actions.add(actionLink);
        params.put(actionLink, p);
        final Answer a = answers.get(actionLink);
        if (a == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle result = a.answer(p);
                result.putString("action", actionLink);
                getCurrentFragment().handlerFragment(result);
            }
        });
    }

    @Override public void stopAllActions() { }
    @Override public void stopAction(String actionLink) { }
    @Override public boolean isScrapingActive() { return false; }

    @Override public void showPopupDialog(String t, int icon, View.OnClickListener listener) { messages.add(t); popupListener = listener; }
    @Override public void showPopupDialog(String t, int icon, View.OnClickListener listener, boolean highlightIcon) { showPopupDialog(t, icon, listener); }
    @Override public void showIconMessage(String label, int drawable) { messages.add(label); }
    @Override public void showTextMessage(String t, String message, String label) { messages.add(label); }
    @Override public void showErrorPopup(String t, String errorTitle, String errorMessage, View.OnClickListener listener) { messages.add(errorMessage); popupListener = listener; }
    @Override public void showTwoButtonDialog(String header, String message, String body, View.OnClickListener cancel, View.OnClickListener ok) { messages.add(header); confirmListener = cancel; popupListener = ok; }
    @Override public void showDialog(String label, View.OnClickListener listener) { messages.add(label); confirmListener = listener; }
    @Override public void showDialogWithButton(String label, String button, View.OnClickListener listener) { messages.add(label); confirmListener = listener; }
    @Override public void showCustomDialog(String layout, String t, String button, View.OnClickListener listener) { messages.add(layout); confirmListener = listener; }
    @Override public void showDialogWithTwoListeners(String label, View.OnClickListener cancel, View.OnClickListener ok) { messages.add(label); confirmListener = cancel; }
    @Override public void showInfoDialog() { }
    @Override public void showReminderDialog() { }
    @Override public void showListDialog(String t, String[] items, AdapterView.OnItemClickListener listener) { listItems = items; listListener = listener; }
    @Override public void showChoiceDialog(String label, View.OnClickListener first, View.OnClickListener second) { messages.add(label); confirmListener = first; popupListener = second; }
    @Override public void showOrOpenUrl(String t, String url, View.OnClickListener listener) { messages.add(url); }
    @Override public void dismissDialog() { }

    /** Picks row {@code position} of the list dialog shown last. */
    public void pick(int position) {
        listListener.onItemClick(null, null, position, position);
    }

    @Override public void reloadCurrentSection() { }
    @Override public void setTitleSection(String label) { title = label; }
    @Override public void onPageSelected(int pos) { }
    @Override public void openFragmentAt(int pos) { }

    @Override public void requestBillingData(Bundle p) { }
    @Override public ServiceSectionList getAccountContainers() { return null; }
    @Override public void clearAccountContainers() { }

    @Override public void setContent(String url) { evicted.add(url); }
    @Override public void refresh() { }
}
