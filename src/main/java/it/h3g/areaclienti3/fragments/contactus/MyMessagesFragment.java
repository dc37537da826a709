/*
 * Shows the user's messages five per page, with numbered page buttons. startAction and
 * pull-to-refresh call loadMessages, which asks the service for the list; the answer comes back
 * through handlerFragment, which dispatches on the action name. A successful list result is kept
 * in lastResult, then loadPageRows cuts the current page's rows out of it and refreshList rebuilds
 * the adapter and the pagination bar. Page buttons later repeat those two steps on lastResult
 * without a new request. loadState follows the request, and finishLoadingIfIdle may stop the
 * refresh spinner after each result.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.ExpandableHeightListView;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.FlagChecker;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class MyMessagesFragment extends BaseFragment {

    /**
     * One-based page number; -1 means no page has been chosen yet, and loadMessages then sends no
     * page parameter.
     */
    int currentPage = -1;
    /**
     * Total message count reported by the service as totMail; it decides whether pagination is
     * shown and how many pages exist.
     */
    private int totalCount;

    @Override
    public int getSectionId() {
        return 31;
    }

    private LinearLayout pageButtons;
    private ImageButton fastPrevButton;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton fastNextButton;
    private View rootView;
    private TextViewCustom emptyText;
    private ExpandableHeightListView messageList;
    /**
     * Rebuilt on every refresh; MessageClickListener calls notifyDataSetChanged on it after
     * marking a row read.
     */
    it.h3g.areaclienti3.adapters.MessageAdapter adapter;
    /**
     * Rows of the current page only, each a list of string fields; MessageClickListener indexes it
     * by the tapped view's id.
     */
    ArrayList<ArrayList<String>> rows = new ArrayList<>();
    /**
     * Inner result bundle of the last message list request, holding keys row0, row1 and so on;
     * page changes slice it again instead of calling the service.
     */
    Bundle lastResult = null;

    @Override
    public int getNameMenuResId() {
        return 2131231565;
    }

    /**
     * Set to 1 when a request is sent, 2 when a result succeeds and 3 when it fails, and back to 0
     * by finishLoadingIfIdle.
     */
    private int loadState = 0;
    /**
     * Read from the message list result and sent with routing-A message requests.
     */
    String socialClientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because pagination and the navigation bar are looked up from it later.
        rootView = (RelativeLayout) inflater.inflate(
                2130968708, container, false);
        // Only a pull from the top triggers a refresh, which reloads the list.
        timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.pullRefreshScrollView);
        timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
        timeStampPullToRefresh.setOnRefreshListener(new MessagesRefreshListener(this)); //listener per ricaricare la pagina con il pull
        emptyText = (TextViewCustom) rootView.findViewById(R.id.empty_list);
        // inizializzazione lista
        messageList = (ExpandableHeightListView) rootView.findViewById(R.id.messageList);
        // A saved page number is restored after recreation; otherwise the page is reset to -1, so
        // the first request asks for no specific page.
        if(savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("paginaCorrente");
        } else {
            resetPage();
        }
        return rootView;
    }

    /**
     * Reimposta la pagina corrente
     * (relativa alla paginazione dei messaggi)
     */
    private void resetPage() {
        currentPage = -1;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        Utils.logInfo("MyMessages", "onDestroy View");
        super.onDestroyView();
        // Clears the reference so the destroyed layout is not kept by the fragment.
        rootView = null;
    }

    @Override
    public void startAction() {
        // Requests this section's small banner and loads the list with the loading indicator.
        getBannerPiccolo(getSectionId());
        loadMessages(true);
    }

    @Override
    public void onPause() {
        // Stops any running refresh animation before the fragment pauses.
        endRefresh();
        super.onPause();
    }

    @Override
    public void handlerFragment(Bundle bundle) {
        // Every service result names its action; list, message detail, page and banner results
        // each have their own handler, and unknown actions are only logged.
        if (bundle.getString("action").equals("getMessageListAction")) {
            handleMessageList(bundle);
        } else if(bundle.getString("action").equals("getMyMessageAtUrlAction") || bundle.getString("action").equals("getMyMessageAtAMCUrlAction")) {
            handleMessageDetails(bundle);
        } else if (bundle.getString("action").equals("getMyMessagesForPageAction")) {
            handlePageResult(bundle);
            getBannerPiccolo(getSectionId());
        } else if (bundle.getString("action").equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(bundle, getView(), getSectionId());
        } else  {
            Utils.logInfo("MyMessages", "The action " + bundle.getString("action") + " finished is not konwn");
        }
        // The loading check runs after every result, whatever its action.
        finishLoadingIfIdle();
    }

    private void finishLoadingIfIdle() {
        // Whether the refresh ends depends on FlagChecker's test of loadState; when it does,
        // loadState goes back to 0.
        if(!FlagChecker.containsOne(new int[]{loadState})) {
            endRefresh();
            loadState = 0;
        }
    }

    private void handleMessageDetails(Bundle result) {
        Utils.logWarning("MyMessages", "On get my message callback");
        // On success the fetched message extras are passed to a new MessageDetailFragment; on
        // failure an error popup appears whose button closes this fragment.
        if(Utils.isSuccessBundle(result)) {
            Bundle extras = result.getBundle("result");

            // A missing id, socialClientId or flow becomes an empty string.
            String id = "";
            if(extras != null && extras.containsKey("id")) {
                id = extras.getString("id");
            }

            String socialClientId = result.containsKey("socialClientId") ? result.getString("socialClientId") : "";

            String flow = result.containsKey("flow") ? result.getString("flow") : "";

            // The reply flag and the flow travel inside the params bundle of the detail screen.
            extras.putBoolean("reply", true);
            extras.putString("flow", flow);

            Bundle bundle = new Bundle();
            bundle.putString("socialClientId", socialClientId);
            bundle.putString("id", id);

            Utils.logWarning("MyMessages", "Opening details result = " + extras.toString());

            bundle.putBundle("params", extras);
            Utils.logWarning("MyMessages", "Opening details extra = " + bundle.toString());
            BaseFragment fragment = new MessageDetailFragment();
            fragment.setArguments(bundle);
            openNewFragment(fragment);
        } else {
            endRefresh();
            // Remote error text and code fall back to generic strings when the result lacks them.
            String errorDetail = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            String errorCode = result.containsKey("errorCode") ? result.getString("errorCode") : getString(2131231261);
            mDialog.showErrorPopup("Contattaci", errorCode, errorDetail, new ErrorDismissListener(this));
        }
    }

    void loadMessages(boolean showLoading) {
        // Marks a request as pending until handlerFragment processes the answer.
        loadState = 1;
        Bundle bun = new Bundle();
        // The request identifies the line by the proposition and msisdn from stored preferences.
        bun.putString("proposition", myPreferences.getProposition());
        bun.putString("msisdn", myPreferences.getMsisdn());

        if (currentPage != -1) {
            bun.putInt("page", currentPage);
        }

        // getMessageListAction results return through handlerFragment to handleMessageList.
        mService.startAction("getMessageListAction", bun, showLoading);
    }

    /**
     * Handles a single page from the service, whose rows are numbered from row0; unlike
     * handleMessageList it takes the pagination threshold from the server's itemForPage and does
     * not touch lastResult.
     */
    private void handlePageResult(Bundle result) {
        setSaveInstanceState(result);
        if (Utils.isSuccessBundle(result)) {
            loadState = 2;
            // Metadata keys are removed so that keySet().size() approximates the number of rows.
            result = result.getBundle("result");
            result.remove("labels");
            totalCount = result.getInt("totMail");
            currentPage = result.getInt("currentPage");
            int itemForPage = result.getInt("itemForPage");
            result.remove("totMail");
            result.remove("itemForPage");
            result.remove("currentPage");

            // The loop runs up to the key count and skips absent keys, e.g. keys row0, row1 and
            // row3 give two rows, because row2 is missing and row3 is never reached.
            rows = new ArrayList<>(result.keySet().size()); //inizializzazione ArrayList con il numero di chiavi del risultato
            for (int i = 0; i < result.keySet().size(); i++) {
                Utils.logInfo("MyMessages", "FOUND ROW  NUMBER = " + i);
                if (result.getStringArrayList("row" + i) != null) {
                    Utils.logWarning("MyMessages", "ROW HAS NUMBER  OF FIELD" + result.getStringArrayList("row" + i).size());
                    rows.add(result.getStringArrayList("row" + i));
                }
            }


            if (rows.isEmpty()) { //se la lista è vuota mostra un messaggio e nascondi la lista dei messaggi
                messageList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                adapter = new it.h3g.areaclienti3.adapters.MessageAdapter(mContext, rows, messageClickListener);
                messageList.setAdapter(adapter);
                messageList.setExpanded(true);
                messageList.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                emptyText.setVisibility(View.GONE);
                // The bar appears only when more messages exist than fit on one page, e.g. 12
                // messages with 5 per page shows it.
                if (totalCount > itemForPage) {
                    initPageButtons();
                    updatePagination(currentPage);
                } else {
                    // With a single page the navigation bar is hidden.
                    rootView.findViewById(R.id.navigation).setVisibility(View.GONE);
                }
            }
        } else {
            // A failure keeps rows already shown; the popup's button closes the fragment.
            loadState = 3;
            endRefresh();
            String errorDetail = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            String errorCode = result.containsKey("errorCode") ? result.getString("errorCode") : getString(2131231261);

            mDialog.showErrorPopup("Contattaci", errorCode, errorDetail, new RetryErrorDismissListener(this));
            if (rows.isEmpty()) { //se la lista è vuota mostra un messaggio e nascondi la lista dei messaggi
                messageList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                messageList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Salva il risultato della query per riutilizzarlo quando si cambia di pagina
     */
    private void storeResult(Bundle result) {
        // Keeps the inner result bundle rather than the outer envelope, so row keys can be read
        // from it directly.
        lastResult = result.getBundle("result");
    }

    private void handleMessageList(Bundle result) {
        setSaveInstanceState(result);
        // Stored before the success check, so page changes after a failed request slice whatever
        // inner bundle the failure carried.
        storeResult(result);
        showLastTimestamp(result);
        if (Utils.isSuccessBundle(result)) {
            loadState = 2;
            result = result.getBundle("result");
            result.remove("labels");
            totalCount = result.getInt("totMail");
            currentPage = result.getInt("currentPage");
            // socialClientId stays in the bundle, so it is also counted among its keys.
            socialClientId = result.getString("socialClientId");
            result.remove("totMail");
            result.remove("currentPage");
            // Slices the current page out of all rows, then rebuilds the list view.
            loadPageRows(result);
            refreshList();
        } else {
            loadState = 3;
            endRefresh();
            String errorDetail = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            String errorCode = result.containsKey("errorCode") ? result.getString("errorCode") : getString(2131231261);

            // The popup's button closes the fragment; rows from an earlier load stay visible
            // behind it.
            mDialog.showErrorPopup("Contattaci", errorCode, errorDetail, new FilterErrorDismissListener(this));
            if (rows.isEmpty()) { //se la lista è vuota mostra un messaggio e nascondi la lista dei messaggi
                messageList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                messageList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refresh della lista con i messaggi della pagina corrente
     */
    final void refreshList() {
        // Expects rows to hold the current page already; the fixed 5 must match the page size used
        // in loadPageRows and updatePagination.
        if (rows.isEmpty()) { //se la lista è vuota mostra un messaggio e nascondi la lista dei messaggi
            messageList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else { //altrimenti inizializza la lista e mostrala
            adapter = new it.h3g.areaclienti3.adapters.MessageAdapter(mContext, rows, messageClickListener);
            messageList.setAdapter(adapter);
            messageList.setExpanded(true);
            messageList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
            // More than five messages means more than one page, e.g. 6 messages give two pages and
            // show the bar.
            if (totalCount > 5) {
                initPageButtons();
                updatePagination(currentPage);
            } else {
                rootView.findViewById(R.id.navigation).setVisibility(View.GONE);
            }
        }
    }

    /**
     * filtra le row per la pagina corrente
     * da usare quando non c'è necessità di richiamare il servizio
     * @param result Oggetto contenente tutti i messaggi
     */
    final void loadPageRows(Bundle result) {
        Utils.logInfo("MyMessages", "show filtered messageList " + result.keySet().size());
        // Page n starts at row 5n-5, e.g. page 3 starts at row10.
        int start = (currentPage * 5) - 5;
        int end = 5;
        //se non ci sono messaggi sufficienti (valore < 5) ricava la quantità rimanente che userò come limite
        if(result.keySet().size() / currentPage < 5) {
            end = result.keySet().size() % 5;
        }

        int end2 = start + end;
        rows = new ArrayList<>(end);
        // Absent row keys are skipped, so a page can hold fewer than end rows.
        for (int i = start; i < end2; i++) {
            Utils.logInfo("MyMessages", "FOUND ROW  KEY = " + result.keySet().toString());
            if (result.getStringArrayList("row" + i) != null) {
                rows.add(result.getStringArrayList("row" + i));
            }
        }
    }

    private void initPageButtons() {
        // Old numbered buttons are removed so updatePagination can add a fresh set.
        pageButtons = (LinearLayout) rootView.findViewById(R.id.pageButtons);
        pageButtons.removeAllViews();

        fastPrevButton = (ImageButton) rootView.findViewById(R.id.faster_prev_button);
        prevButton = (ImageButton) rootView.findViewById(R.id.prev_button);
        nextButton = (ImageButton) rootView.findViewById(R.id.next_button);
        fastNextButton = (ImageButton) rootView.findViewById(R.id.faster_next_button);

        // Arrow tags are offsets that PageButtonClickListener adds to currentPage; numbered
        // buttons carry absolute page numbers instead.
        prevButton.setTag(-1);
        fastPrevButton.setTag(-5);
        nextButton.setTag(1);
        fastNextButton.setTag(5);

        prevButton.setOnClickListener(pageClickListener);
        fastPrevButton.setOnClickListener(pageClickListener);
        nextButton.setOnClickListener(pageClickListener);
        fastNextButton.setOnClickListener(pageClickListener);
    }

    /**
     * One listener serves both arrows and numbered buttons; it tells them apart by view type.
     */
    private View.OnClickListener pageClickListener = new PageButtonClickListener(this);

    private void updatePagination(int page) {
        // Page count is totalCount / 5 rounded up, e.g. 23 messages give 4 plus 1, so 5 pages.
        int pageCount = (totalCount / 5);

        rootView.findViewById(R.id.navigation).setVisibility(View.VISIBLE);

        if (totalCount % 5 != 0) {
            pageCount++;
        }

        //gestione pulsanti indietro
        if (page - 1 <= 0) {
            prevButton.setEnabled(false);
            prevButton.setImageResource(2130837675);
        } else {
            prevButton.setEnabled(true);
            prevButton.setImageResource(2130837676);
        }

        if (page - 5 <= 0) {
            fastPrevButton.setEnabled(false);
            fastPrevButton.setImageResource(2130837677);
        } else {
            fastPrevButton.setEnabled(true);
            fastPrevButton.setImageResource(2130837678);
        }

//gestione pulsanti avanti
        if (page + 1 > pageCount) {
            nextButton.setEnabled(false);
            nextButton.setImageResource(2130837671);
        } else {
            nextButton.setEnabled(true);
            nextButton.setImageResource(2130837672);
        }

        if (page + 5 > pageCount) {
            fastNextButton.setEnabled(false);
            fastNextButton.setImageResource(2130837673);
        } else {
            fastNextButton.setEnabled(true);
            fastNextButton.setImageResource(2130837674);
        }

        // Buttons show the block of five that contains page, e.g. page 7 gives ((7-1)/5)*5+1 = 6,
        // so buttons 6 to 10.
        int currentButton = (((page - 1) / 5) * 5) + 1;

        //genera i 5 bottoni di paginazione
        for (int i = 0; i < 5; i++) {

            TextViewCustom pageButton = new TextViewCustom(mContext, Typeface.DEFAULT);
            pageButton.setPadding(25, 0, 25, 0);
            pageButton.setTextSize(16);
            pageButton.setTypeface(Typeface.DEFAULT);

            pageButton.setText(currentButton + i + "");
            pageButton.setTag(currentButton + i);

            pageButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            //se la pagina del cursore corrisponde al pulsante corrente allora cambia stile a quest'ultimo
            if ((Integer) pageButton.getTag() == page) {
                pageButton.setTypeface(Typeface.DEFAULT_BOLD);
                pageButton.setTextColor(getResources().getColor(2131689479));
            } else {
                pageButton.setTextColor(getResources().getColor(2131689480));
                pageButton.setOnClickListener(pageClickListener);
            }

            pageButtons.addView(pageButton);

            // Stops at the last page, e.g. with 7 pages and page 7 only buttons 6 and 7 are added.
            if (currentButton + i == pageCount) {
                break;
            }
        }


    }

    /**
     * Shared by every adapter this fragment builds.
     */
    protected View.OnClickListener messageClickListener = new MessageClickListener(this);

    /**
     * Salvo lo stato della pagina corrente
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt("paginaCorrente", currentPage);
        Utils.logInfo("MyMessages", "paginaCorrente " + currentPage);
    }
}
