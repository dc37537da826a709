/*
 * Builds the dashboard as a vertical list of widgets driven by a server profile. requestProfile
 * starts getMosaicoProfile, and handleProfileResult then clears the container and the widget
 * manager. For each known widget key it adds a placeholder ServiceStatus view and starts that
 * widget's own action, named method#instanceId. As each widget result arrives, handlerFragment
 * updates that action's widget manager entry, removes the old view and posts AddWidgetRunnable,
 * which redraws the entry at the same index through addWidgetView. Manager indexes and container
 * child positions are used interchangeably, so both must keep the same order. Pull-to-refresh
 * resets everything and requests the profile again.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.cache.DiskImageCache;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.elements.autotopup.AutoTopUpView;
import it.h3g.areaclienti3.widget.elements.banner.BannerView;
import it.h3g.areaclienti3.widget.elements.fallback.FallbackView;
import it.h3g.areaclienti3.widget.elements.offer.OfferCardLayout;
import it.h3g.areaclienti3.widget.elements.topup.TopUpView;
import it.h3g.areaclienti3.widget.elements.threshold.ThresholdListLayout;
import it.h3g.areaclienti3.widget.elements.wgbannerevent.BannerEventView;
import it.h3g.areaclienti3.widget.elements.wgbannerevent.SwipeBannerView;
import it.h3g.areaclienti3.widget.model.BaseResponse;
import it.h3g.areaclienti3.widget.model.ErrorDetail;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.content.ContentResponse;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.PopupRating;
import it.h3g.areaclienti3.widget.dashboard.WidgetItem;
import it.h3g.areaclienti3.widget.model.fallback.ServiceStatus;
import it.h3g.areaclienti3.widget.home.HomeResponse;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;
import it.h3g.areaclienti3.widget.promo.PromoResponse;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

import java.util.List;

/**
 * Fragment di dettaglio della "Schermata principale" dell'applicazione
 *
 */
public class MosaicoFragment extends BaseFragment
{
    /* -- widget container -- */
    private LinearLayout widgetContainer;
    /* -- widget container -- */

    /* -- widget profile -- */
    private CustomerProfileResponse profile;
    /* -- widget profile -- */

    /* -- widget support -- */
    private DiskImageCache widgetLoader;
    private MemoryBitmapCache widgetRegistry;

    /**
     * Shared by every placeholder FallbackView, so a tap on any of them goes to
     * WidgetClickListener, which starts that widget's action.
     */
    private View.OnClickListener widgetClickListener =  new WidgetClickListener(this);
    /* -- widget support -- */

    static final String TAG = MosaicoFragment.class.getSimpleName();

     /*
     * FRAGMENT SECTION NAME
     */
    @Override
    public int getNameMenuResId()
    {
        return 2131231626;
    }
    /*
     * FRAGMENT SECTION NAME
     */

    /*
     * FRAGMENT SECTION ID
     */
    @Override
    public int getSectionId()
    {
        return 0;
    }
    /*
     * FRAGMENT SECTION ID
     */

    /*
     * START ACTION
     */
    @Override
    public void startAction() {}
    /*
     * START ACTION
     */

    final void requestProfile()
    {
        // The profile call takes an empty bundle, and its result comes back to handlerFragment
        // under the action name getMosaicoProfile.
        Bundle params = new Bundle();
        mService.startAction("getMosaicoProfile", params, false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        Utils.logInfo(TAG, "onCreate View");
        View rootView = inflater.inflate(2130968702, container, false);
        /* -- Riferimenti -- */
        widgetRegistry = MemoryBitmapCache.getInstance();
        widgetLoader = new DiskImageCache(getContext());
        timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.timeStampPullToRefresh);
        widgetContainer = (LinearLayout) rootView.findViewById(R.id.mosaico_fragment_container); // layout che contiene tutti i widget
        /* -- Riferimenti -- */

        timeStampPullToRefresh.setMinimumHeight(0);
        // Refresh is triggered only by pulling from the start of the scroll view.
        timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
        timeStampPullToRefresh.setOnRefreshListener(new ScrollRefreshListener(this)); // forza il reload di tutti i servizi

        return rootView;
    }

    /**
     * Used before requesting the profile again; mWidgetManager keeps its old entries until a
     * successful profile result clears them in handleProfileResult.
     */
    final void resetMosaico()
    {
        mService.stopAllActions(); // cancella i risultati dei servizi già schedulati
        widgetContainer.removeAllViews(); // toglie tutti i widget dal mosaico
        mCache.setContent("getMosaicoProfile"); // cancella il profile
    }

    /*
     * RECUPERO PROFILE MOSAICO
     */
    private void removeWidgetView(final int index)
    {
        // Callers pass the result of indexOfKey; -1 means there is no position, so nothing is
        // removed or re-added.
        if (index == -1)
            return;

        synchronized (widgetContainer)
        {
            if(widgetContainer == null || (widgetContainer.getChildAt(index)) == null)
                return;
            // The old view is removed now, and the updated entry is re-inserted at the same index
            // on the UI thread, so a widget keeps its slot; for example, a result for index 2
            // removes child 2 and then inserts the new view at position 2.
            widgetContainer.removeViewAt(index);
            getActivity().runOnUiThread(new AddWidgetRunnable(this, index));
        }
    }

    private void handleProfileResult(Bundle result)
    {
        // i counts only widgets actually registered, so skipped keys leave no gaps; for example,
        // keys A, unknown and B give A index 0 and B index 1, which matches their positions in the
        // container.
        int i = 0;
        showLastTimestamp(result);

        if(Utils.isSuccessBundle(result))
        {
            setSaveInstanceState(result);
            profile = (CustomerProfileResponse) result.getSerializable("result");
            // A success bundle can still hold a failed profile, and that case shows the profile's
            // own error code and message.
            if (!profile.isSuccess())
            {
                endRefresh();
                String error = profile.getError().getMessage();
                String code = profile.getError().getCode();
                mDialog.showErrorPopup("MOSAICO", code, error, null);
            }
            else
            {
                myPreferences.setProfileKey(profile.getResponse().getProfile());
                // Clearing both the views and the manager together keeps manager indexes aligned
                // with the child positions rebuilt below.
                widgetContainer.removeAllViews(); // quando entro nella sezione a prescindere rimuove i widget in cache
                mWidgetManager.clear();
                mWidgetManager.setCurrentLayout(profile); // ogni volta che refresha tutti i widget
                List<WidgetItem> items = profile.getResponse().getWidgets();
                // An empty widget list leaves an empty dashboard; handlerFragment still calls
                // endRefresh after this returns.
                if ((items == null || items.isEmpty()))
                {
                    return;
                }
                /* -- Lista dei servizi abilitati dinamicamente -- */
                for (WidgetItem widgetOrder : items)
                {
                    // An exception for one widget is caught so the loop goes on with the next
                    // widget.
                    try
                    {
                        /* -- check widget -- */
                        String action = mWidgetManager.getMosaicoMethodName(widgetOrder.getKey());
                        // A key with no mapped method is skipped, so it never reaches the manager
                        // or the container.
                        if (action == null)
                            continue;
                        // Appending the instance id after '#' gives each instance its own key; for
                        // example, two widgets of one method m become m#1 and m#2, and results
                        // come back under these keys.
                        action = action + "#" + widgetOrder.getWidgetInstanceId();
                        /* -- check widget -- */

                        /* -- inizialize widget -- */
                        ServiceStatus widget = new ServiceStatus();
                        // The placeholder carries the action in its second line and the title in
                        // its first, and it is drawn as a FallbackView until the widget's own
                        // result replaces it.
                        widget.setSecondLine(action);
                        widget.setStatus(mWidgetManager.getMosaicoLabel(widgetOrder.getKey()));
                        widget.setFirstLine(widgetOrder.getTitle());
                        widget.setSuccess(true);
                        /* -- inizialize widget -- */

                        mWidgetManager.addWidget(i++, widget, action); // integrazione per la gestione della configurazione dei widget
                        // -1 appends, so placeholders appear in profile order, at the same
                        // position as manager index i.
                        addWidgetView(widget, -1);

                        /* -- avvio servizio -- */
                        Bundle params = new Bundle();
                        params.putString("instanceId", widgetOrder.getWidgetInstanceId());
                        // The service starts only after the manager entry exists, so indexOfKey
                        // can find the entry when this action's result is handled.
                        mService.startAction(action, params, false);
                        /* -- avvio servizio -- */
                    }
                    catch(Exception exc)
                    {
                        // il widget che genera errore viene saltato
                    }
                }
                /* -- Lista dei servizi abilitati dinamicamente -- */
            }
        }
        /*
         * PROFILE KO => error ottenuto
         */
        else
        {
            endRefresh();
            // When a key is missing, the fallback texts come from string resources; the code is
            // read from errorCode.
            String remoteError = result.containsKey("remoteError") ? result.getString("remoteError") : getString(2131231260);
            String remoteCode = result.containsKey("errorCode") ? result.getString("errorCode") : getString(2131231261);

            mDialog.showErrorPopup("MOSAICO", remoteCode, remoteError, null);
        }
        /*
         * PROFILE KO => error ottenuto
         */
    }
    /*
     * RECUPERO PROFILE MOSAICO
     */

    /*
     * SELEZIONE DEL SERVIZIO DASHBOARD DEL MOSAICO
     */
    final void addWidgetView(Object widget, int index)
    {
        // Both this method and removeWidgetView change the container inside a block locked on it.
        synchronized (widgetContainer)
        {
            ViewGroup vwWidgetLayout = null;

            // The view class is chosen by the runtime type of the widget object; for example, a
            // ServiceStatus placeholder becomes a FallbackView with the shared click listener, and
            // a CreditResponse becomes a TopUpView.
            if(widget instanceof ServiceStatus)
                vwWidgetLayout = new FallbackView(mContext,(ServiceStatus) widget, widgetClickListener);
            else if(widget instanceof CreditResponse)
                vwWidgetLayout = new TopUpView(mContext,(CreditResponse) widget);
            else if(widget instanceof BannerResponse)
            {
                // Drawing a banner also stores its custom status in preferences.
                myPreferences.setBannerKey(((BannerResponse)widget).getResponse().getCustomStatus());
                // Ice Cream Sandwich (API 14) and later get BannerEventView, and older releases
                // use SwipeBannerView.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    vwWidgetLayout = new BannerEventView(mContext,(BannerResponse) widget);
                else
                    vwWidgetLayout = new SwipeBannerView(mContext, (BannerResponse) widget);
            }
            else if(widget instanceof TroubleShootingResponse)
                vwWidgetLayout = new ThresholdListLayout(mContext,(TroubleShootingResponse) widget);
            else if(widget instanceof PaybackResponse)
                vwWidgetLayout = new BannerView(mContext,(PaybackResponse) widget);
            else if(widget instanceof PromoResponse)
            {
                // getKeyAt needs a real position; in the callers shown, only ServiceStatus
                // placeholders are added with -1, and AddWidgetRunnable passes a real index.
                String key = mWidgetManager.getKeyAt(index);
                vwWidgetLayout = new BannerView(mContext,(PromoResponse) widget,key);
            }
            else if(widget instanceof ContentResponse)
            {
                String key = mWidgetManager.getKeyAt(index);
                vwWidgetLayout = new BannerView(mContext,(ContentResponse) widget,key);
            }
            else if(widget instanceof OfferResponse)
                vwWidgetLayout = new OfferCardLayout(mContext,(OfferResponse) widget);
            else if(widget instanceof HomeResponse)
                vwWidgetLayout = new BannerView(mContext,(HomeResponse) widget);
            else if(widget instanceof it.h3g.areaclienti3.widget.model.push.BannerResponse)
                vwWidgetLayout = new BannerView(mContext, (it.h3g.areaclienti3.widget.model.push.BannerResponse) widget);
            else if(widget instanceof AutoRechargeResponse)
                vwWidgetLayout = new AutoTopUpView(mContext, (AutoRechargeResponse) widget);

            // A widget type not listed above produces no view and adds nothing to the container.
            if(vwWidgetLayout == null)
                return;

            // -1 appends at the end, and any other value inserts at that child position.
            if (index != -1)
                widgetContainer.addView(vwWidgetLayout, index);
            else
                widgetContainer.addView(vwWidgetLayout);
        }
    }
    /*
     * SELEZIONE DEL SERVIZIO DASHBOARD DEL MOSAICO
     */

    /*
     * GESTIONE DEI SERVIZI DELLA DASHBOARD
     */
    @Override
    public void handlerFragment(final Bundle result)
    {
        /*
         * PROFILE OK => recupero del profile
         */
        if (result.getString("action").equals("getMosaicoProfile"))
        {
            // Builds the widgets, ends the refresh, and only then may show the rating prompt,
            // which reads the profile stored by handleProfileResult.
            handleProfileResult(result);

            endRefresh();

            showRatingPromptIfNeeded();
        }
        /*
         * PROFILE OK => recupero del profile
         */
        /*
         * HANDLE WIDGET
         */
        else if (result.getString("action").contains("Mosaico"))
        {
            // Any action containing "Mosaico" is treated as a widget result, and the full action
            // string, #instanceId included, is used as the widget manager key.
            if(Utils.isSuccessBundle(result))
            {
                if (((BaseResponse)result.getSerializable("result")).isHidden()) // entra quando un widget già presente viene nascosto
                    mWidgetManager.hideForKey(result.getString("action"));
                else if(((BaseResponse)result.getSerializable("result")).isSuccess())
                    mWidgetManager.replaceWidget(result.getString("action"),result.getSerializable("result")); // nel caso il servizio dia successo cambia l'oggetto del mWidgetManager map
                else
                {
                    ErrorDetail errorObj = (ErrorDetail) result.getSerializable("errorObject");
                    mWidgetManager.setErrorForKey(result.getString("action"), errorObj);  // nel caso un servizio dia errore viene messa nel widget l'oggetto di errore
                }
            }
            else
            {
                // A failed call can still ask for the widget to be hidden through the hide flag;
                // otherwise its error object is stored in the entry.
                if(result.getBoolean("hide"))
                    mWidgetManager.hideForKey(result.getString("action"));
                else
                {
                    ErrorDetail errorObj = (ErrorDetail) result.getSerializable("errorObject");
                    mWidgetManager.setErrorForKey(result.getString("action"), errorObj);
                }
            }

            // Every branch ends here: the old view is removed, and the updated entry is redrawn at
            // the same index.
            removeWidgetView(mWidgetManager.indexOfKey(result.getString("action"))); // rimuove la vecchia view
        }
        /*
         * HANDLE WIDGET
         */
    }
    /*
     * GESTIONE DEI SERVIZI DELLA DASHBOARD
     */


    /*
     * HANDLE POPUP RATING
     */
    private void showRatingPromptIfNeeded()
    {
        if (myPreferences.getRatingStatus() == 2)
            return;

        // Needs a stored profile with a response; the profile is set by an earlier success bundle
        // in handleProfileResult.
        if(profile == null || profile.getResponse() == null)
            return;

        PopupRating rating = profile.getResponse().getPopupRating();
        if (rating == null || !rating.getActive())
            return;

        // The first prompt waits until the counter reaches firstShowTrigger and marks the prompt
        // as shown, and later prompts use nextShowTrigger. Both reset the counter to 0; for
        // example, with triggers 5 and 10 the prompt appears at count 5, then again once the
        // counter climbs to 10.
        if(!myPreferences.isRatingShown())
        {
            if(myPreferences.getRatingCounter() >= rating.getFirstShowTrigger())
            {
                myPreferences.setRatingShown(true);
                myPreferences.setRatingCounter(0);
                mDialog.showReminderDialog();
            }
        }
        else
        if(myPreferences.getRatingCounter() >= rating.getNextShowTrigger())
        {
            myPreferences.setRatingCounter(0);
            mDialog.showReminderDialog();
        }
    }
    /*
     * HANDLE POPUP RATING
     */
}
