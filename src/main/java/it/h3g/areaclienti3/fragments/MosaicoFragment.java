/*
 * Hosts a two-page pager, with the detail fragment at index 0 and a SellingFragment at index 1,
 * and drives the profile request that unlocks it. startAction asks the service for
 * "getMosaicoProfile", and handlerFragment receives every service result. It handles the profile
 * itself and forwards each result to one of the two pages. A successful profile stores the link,
 * the number and the marketing flag. For non-business users it also shows the tabs and enables
 * paging, and it replays a pending deep link, runs the consent check once per startAction and then
 * requests products. onCreateView must have run before a profile result arrives, since the handler
 * touches the tab bar and the pager.
 */
package it.h3g.areaclienti3.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.FragmentTabsAdapter;
import it.h3g.areaclienti3.customview.ViewPagerCustom;
import it.h3g.areaclienti3.data.DeepLinkUri;
import it.h3g.areaclienti3.fragments.sellingdetail.SellingFragment;
import it.h3g.areaclienti3.nwmonitoring.ConsentDialogManager;
import it.h3g.areaclienti3.util.BannerReporter;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.EditableLink;

public class MosaicoFragment extends BaseFragment {

    private static final String TAG = MosaicoFragment.class.getSimpleName();

    /**
     * Set in onAttach when the host activity implements FragmentMarker, otherwise left null.
     */
    protected FragmentMarker switchDialogListener;

    /**
     * Package-private so MosaicoPageListener can look up the page fragment for the selected index.
     */
    FragmentTabsAdapter pagerAdapter = null;

    /**
     * Paging starts disabled and is enabled only by a successful profile for a non-business
     * proposition.
     */
    private ViewPagerCustom viewPager = null;

    private TabLayout tabLayout;

    private ConsentDialogManager networkMonitor;

    /**
     * Whether the profile error dialog has already been shown
     */
    private boolean errorShown = false;

    // 0 = none, 1 = loading, 2 = loaded, 3 = error
    private int loadState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mosaico, container, false);

        viewPager = (ViewPagerCustom) rootView.findViewById(R.id.pager);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        // Pages are created with the child fragment manager, so they are nested inside this
        // fragment.
        pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager(), mContext);

        // The tab bar stays hidden until handleMosaicoProfile knows the proposition.
        tabLayout.setVisibility(View.GONE);

        networkMonitor = new ConsentDialogManager(mContext);

        viewPager.setPagingEnabled(false);

        viewPager.addOnPageChangeListener(new MosaicoPageListener(this));

        // Pages must be added before setAdapter, so the pager sees both of them on its first
        // count.
        addTabs();

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter because the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    /**
     * Adds each tab in the Mosaico
     */
    private void addTabs() {
        // adds the "dettaglio"
        pagerAdapter.addFragment(new it.h3g.areaclienti3.fragments.detail.MosaicoFragment(),
                mContext.getString(R.string.string_dettaglio_tab));

        // adds the "valore"
        Bundle args = new Bundle();
        // we want a special layout, we specify here
        args.putBoolean("mosaico", true);
        // The "mosaico" flag in its arguments asks SellingFragment for its special layout.
        SellingFragment valueFragment = new SellingFragment();
        valueFragment.setArguments(args);
        pagerAdapter.addFragment(valueFragment,
                mContext.getString(R.string.string_valore_tab));

        // records the first visible tab
        CountlyManager.getInstance().recordFragmentEvent(pagerAdapter.getFragment(0));
    }

    @Override
    public int getNameMenuResId() {
        return R.string.string_mosaico;
    }

    @Override
    public int getSectionId() {
        return 0;
    }

    @Override
    public void startAction() {
        // Reset so that a failure in this new load can show its popup again; state 1 lets the next
        // successful profile run the consent check.
        errorShown = false;
        loadState = 1;
        // The result comes back through handlerFragment with action "getMosaicoProfile".
        mService.startAction("getMosaicoProfile", new Bundle(), true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Utils.logInfo(TAG, "onAttach ");
        // If the activity does not implement FragmentMarker, the failure is only logged
        // and switchDialogListener stays null.
        try {
            switchDialogListener = (FragmentMarker) activity;
        } catch (ClassCastException e) {
            Utils.logDebug(TAG, activity.toString() + " must implement FragmentMarker");
        }
    }

    /**
     * Called after each profile result, successful or not; its reply is not in the page-1 list in
     * handlerFragment, so it is forwarded to page 0.
     */
    private void checkUnreadNewsAndPolls() {
        Utils.logInfo(TAG,"Start CHECK_UNREAD_NEWS_AND_POLLS");
        Bundle args = new Bundle();
        mService.startAction("checkUnreadNewsAndPollsAction", args);
    }

    private void handleMosaicoProfile(Bundle bundle) {
        Utils.logInfo(TAG, "onGetMosaicoProfile");
        // Shown for every outcome, before success is checked.
        showLastTimestamp(bundle);
        if (Utils.isSuccessBundle(bundle)) {
            CustomerProfileResponse result = (CustomerProfileResponse) bundle.getSerializable("result");
            if (result.isSuccess()) {

                // The link is saved only when both the go-link and its cadeaux entry are present;
                // otherwise the stored one is left as it is.
                if(result.getResponse().getGoLink()!= null && result.getResponse().getGoLink().getCadeaux()!= null) {
                    String link = result.getResponse().getGoLink().getCadeaux().getLink();
                    String label = result.getResponse().getGoLink().getCadeaux().getLabel();
                    EditableLink editableLink = new EditableLink();
                    editableLink.setLink(link);
                    editableLink.setLabel(label);
                    myPreferences.saveEditableLink(editableLink);
                }

                String msisdn = result.getResponse().getPhoneNumber();
                myPreferences.setMsisdn(msisdn);

                // Updates the Marketing flag if given from server
                if (!myPreferences.getProposition().equals("business") &&
                        (result.getResponse().isMarketingEnabled() != myPreferences.isMarketingEnabled())){
                    myPreferences.setMarketingEnabled(result.getResponse().isMarketingEnabled());
                }

                // Business users keep a single view that cannot be swiped; everyone else sees both
                // tabs and can swipe between them.
                if(!myPreferences.getProposition().equals("business")) {
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setPagingEnabled(true);
                } else {
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setPagingEnabled(false);
                }
                // Runs on every successful profile, whatever the proposition.
                broadcastSavedUri();

                // Only the first success after startAction checks consent: startAction sets 1 and
                // this block then sets 2, so a later profile result without a new startAction
                // skips the check.
                if (loadState == 1) {
                    // checks (once) the consent
                    networkMonitor.checkConsent(errorShown, mDialog, myPreferences.isConsentGiven(),
                            result.getResponse().getConsentText());
                }
                loadState = 2;

                // Products are fetched only for non-business users; their reply,
                // "getProductsAction", is forwarded to page 1.
                if (!myPreferences.getProposition().equals("business")) {
                    requestProducts();
                }

            } else {
                // A server-side failure shows its popup on every such result; loadState and
                // errorShown are left unchanged here.
                String error = result.getError().getMessage();
                String errorCode = result.getError().getCode();

                mDialog.showErrorPopup("MOSAICO", errorCode, error, null);
            }
        } else {
            // A failed call sets state 3 and shows at most one popup per startAction, since
            // errorShown is reset only there.
            loadState = 3;
            if (!errorShown) {
                // The resource strings are fallbacks for when the bundle lacks the remote message
                // or code.
                String error = bundle.containsKey("remoteError") ? bundle.getString("remoteError")
                        : getString(2131231260);
                String errorCode = bundle.containsKey("errorCode") ? bundle.getString("errorCode")
                        : getString(2131231261);

                mDialog.showErrorPopup("MOSAICO", errorCode, error, null);
                errorShown = true;
            }
        }
    }

    /**
     * Adds the session's removeTag only when one exists; any exception from starting the action is
     * caught and ignored, so profile handling carries on.
     */
    private void requestProducts() {
        Bundle args = new Bundle();
        UserSession userSession = UserSession.getInstance(mContext);
        String removeTag = userSession.getRemoveTag();
        if(removeTag != null)
            args.putString("removeTag", removeTag);
        try {
            mService.startAction("getProductsAction", args, false);
        }catch (Exception e){}
    }

    /**
     * Turns a stored pending URI into a DeepLinkUri and broadcasts it as
     * "BROADCAST_RECEIVED_ACTION", with the object under "uriObject" inside the "customUri"
     * bundle.
     */
    public void broadcastSavedUri() {
        String lastUriString = myPreferences.getPendingUri();
        if (lastUriString != null) {
            Uri lastUri = Uri.parse(lastUriString);
            DeepLinkUri deepUri = new DeepLinkUri(lastUri);

            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("BROADCAST_RECEIVED_ACTION");
            Bundle uriBundle = new Bundle();
            uriBundle.putSerializable("uriObject", deepUri);
            broadcastIntent.putExtra("customUri", uriBundle);
            getActivity().sendBroadcast(broadcastIntent);
        }
        // Cleared whether or not a URI was pending, so each stored link is broadcast at most once.
        myPreferences.clearPendingUri();
    }

    /**
     * Handles the results and/or errors returned by web-services, and updates the UI accordingly
     * @param bundle The data received from HttpsService as a Bundle
     */
    @Override
    public void handlerFragment(Bundle bundle) {
        // After its own handling, a profile result still falls through to the routing below; since
        // it is not a page-1 action, it reaches page 0 too.
        if (bundle.getString("action").equals("getMosaicoProfile")) {
            setSaveInstanceState(bundle);
            handleMosaicoProfile(bundle);
            // Runs after the profile handling, whatever its outcome.
            checkUnreadNewsAndPolls();
        }

        BaseFragment myFragment;
        // Poll and news details, products, partnership and password change go to page 1; every
        // other action goes to page 0.
        if (bundle.getString("action").equals("getValuePollDetails") ||
                bundle.getString("action").equals("getValueNewsDetails")) {
            // getting the "Valore" fragment
            myFragment = pagerAdapter.getFragment(1);
        } else if (bundle.getString("action").equals("getProductsAction")) {
            myFragment = pagerAdapter.getFragment(1);
        } else if (bundle.getString("action").equals("getPartnershipAction")) {
            myFragment = pagerAdapter.getFragment(1);
        } else if (bundle.getString("action").equals("changePasswordAction")) {
            myFragment = pagerAdapter.getFragment(1);
        } else {
            // getting the "Dettaglio" fragment
            myFragment = pagerAdapter.getFragment(0);
        }

        // Forwarded only when the page exists and is attached, so results that arrive before the
        // page is added are dropped.
        if(myFragment != null && myFragment.isAdded() && bundle != null) {
            // re-direct to the fragment in pager
            myFragment.handlerFragment(bundle);
        }
    }

    /**
     * Sends the report that the "Valore" tab has been visited
     */
    final void sendVisitedReport() {
        // Called by MosaicoPageListener each time page 1 is selected, so every visit sends its own
        // report.
        Utils.logInfo(TAG, "Send report visited Valore in Mosaico");
        new BannerReporter(myPreferences.getUserId(),
                "0",
                myPreferences.getSessionToken(),
                "-1").sendBannerReport();
    }
}
