/*
 * Sends screen-view hits to Google Analytics through EasyTracker, naming each screen by looking up
 * the runtime class name of a fragment or activity in one of two lazily built maps. The maps are
 * static and are filled from string resources with the context of the first lookup; reset drops
 * them so the next lookup rebuilds them. Fragment hits use the tracker stored by init, so init
 * must run before trackFragment, while activity hits fetch a tracker on each call. A class with no
 * map entry produces no hit.
 */
package it.h3g.areaclienti3.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import it.h3g.areaclienti3.BlockVersionViewActivity;
import it.h3g.areaclienti3.LoginActivity;
import it.h3g.areaclienti3.LoginDialogActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.RegistrationStep1Activity;
import it.h3g.areaclienti3.RegistrationStep2Activity;
import it.h3g.areaclienti3.RegistrationStep3Activity;
import it.h3g.areaclienti3.fragments.ActionableFragment;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.CreditDetailFragment;
import it.h3g.areaclienti3.fragments.Gd3Fragment;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;
import it.h3g.areaclienti3.fragments.PageFragment;
import it.h3g.areaclienti3.fragments.ParentalControlFragment;
import it.h3g.areaclienti3.fragments.RechargeFragment;
import it.h3g.areaclienti3.fragments.autothreshold.AutoThresholdDetailsFragment;
import it.h3g.areaclienti3.fragments.billing.ActivationFragment;
import it.h3g.areaclienti3.fragments.billing.AlreadyPaidFragment;
import it.h3g.areaclienti3.fragments.billing.EmailDetailFragment;
import it.h3g.areaclienti3.fragments.billing.HomeFragment;
import it.h3g.areaclienti3.fragments.billing.InvoicesFragment;
import it.h3g.areaclienti3.fragments.billing.NormalizationFragment;
import it.h3g.areaclienti3.fragments.billing.PayNowFragment;
import it.h3g.areaclienti3.fragments.contacts.PlanDetailFragment;
import it.h3g.areaclienti3.fragments.contacts.PortabilityDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.ContactUsFragment;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.fragments.contactus.MessageDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.MyMessagesFragment;
import it.h3g.areaclienti3.fragments.contactus.SharlockFragment;
import it.h3g.areaclienti3.fragments.detail.MosaicoFragment;
import it.h3g.areaclienti3.fragments.options.GoogleWalletFragment;
import it.h3g.areaclienti3.fragments.options.OptionDetailFragment;
import it.h3g.areaclienti3.fragments.options.OptionsFragment;
import it.h3g.areaclienti3.fragments.options.OptionsFragment2;
import it.h3g.areaclienti3.fragments.options.ServicesDetailFragment;
import it.h3g.areaclienti3.fragments.roaming.RoamingInfoWebFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.fragments.store.StoreDetailsFragment;
import it.h3g.areaclienti3.fragments.store.StoreFragment;
import it.h3g.areaclienti3.fragments.store.StoreResultsFragment;
import it.h3g.areaclienti3.fragments.traffic.SubscriptionDetailFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficDetailListFragment;
import it.h3g.areaclienti3.fragments.traffic.TrafficTabsFragment;
import it.h3g.areaclienti3.grandecinema3.VirtualCardActivity;
import it.h3g.areaclienti3.nwmonitoring.NetworkStatusFragment;
import it.h3g.areaclienti3.tremobility.TicketDetailFragment;
import it.h3g.areaclienti3.tremobility.TicketDetailFragment2;
import it.h3g.areaclienti3.tremobility.TicketListFragment;
import it.h3g.areaclienti3.ussdservices.ServiceListFragment;
import it.h3g.areaclienti3.util.Utils;

import java.util.HashMap;

public class AnalyticsTracker {

    /**
     * Set only by init and read only by trackFragment.
     */
    private static Tracker tracker;
    /**
     * Keyed by fully qualified class name; null until the first fragment lookup and again after
     * reset.
     */
    private static HashMap<String, String> fragmentTitles;
    /**
     * Same lifecycle as fragmentTitles but filled from buildActivityTitles and built independently
     * of it.
     */
    private static HashMap<String, String> activityTitles;

    public static void init(Activity activity){
        // Until this runs, the call on tracker in trackFragment fails, and the failure is caught
        // and logged instead of sending a hit.
        tracker=EasyTracker.getInstance(activity);
    }

    public static void trackFragment(BaseFragment fragment, Context context){
        // Null arguments are ignored without logging.
        if(fragment==null||context==null)
            return;

        try{
            // Lookup uses the runtime class, so a subclass of a mapped fragment gets no title and
            // is not tracked unless it has its own entry.
            String screenName=getFragmentTitle(fragment.getClass(), context);

            if(screenName!=null) {
                // &cd is the Measurement Protocol screen-name field; it stays set on the tracker,
                // so the app-view hit built next is recorded under this name.
                tracker.set("&cd", screenName);
                tracker.send(MapBuilder.createAppView().build());

                // Logged only after send returns, so a failing send skips this line and is
                // reported by the catch instead.
                Utils.logInfo("ANALYTICS SEND",screenName);
            }

        }catch(Exception e){
            // Any failure, including a missing tracker or string resource, is printed and logged
            // here instead of reaching the caller.
            e.printStackTrace();
            Utils.logError("Analytics","Error track fragment");
        }
    }

    public static void trackActivity(Activity activity){
        if(activity==null)
            return;

        try{
            // The activity also serves as the context for building the title map on its first use.
            String screenName=getActivityTitle(activity.getClass(), activity);

            if(screenName!=null){
                // A tracker is fetched on each call instead of the static field, so activity hits
                // work whether or not init has run.
                EasyTracker tracker=EasyTracker.getInstance(activity);
                tracker.set("&cd", screenName);
                tracker.send(MapBuilder.createAppView().build());

                Utils.logInfo("ANALYTICS SEND",screenName);
            }

        }catch(Exception e){
            e.printStackTrace();
            Utils.logError("Analytics","Error track activity");
        }
    }

    /**
     * Sends the same hit as trackActivity but writes no info log on success.
     */
    public static void sendActivityHit(Activity activity){
        if(activity==null)
            return;

        try{
            String screenName=getActivityTitle(activity.getClass(), activity);

            if(screenName!=null){
                    EasyTracker tracker = EasyTracker.getInstance(activity);
                    tracker.set("&cd", screenName);
                    tracker.send(MapBuilder.createAppView().build());
            }

        }catch(Exception e){
            e.printStackTrace();
            Utils.logError("Analytics","Error track activity");
        }
    }

    /**
     * Maps seven activities; any other activity gets no title and therefore no hit.
     */
    private static HashMap<String,String> buildActivityTitles(Context context){
        HashMap<String,String> titles=new HashMap<>();

        titles.put(RegistrationStep1Activity.class.getName(), context.getString(R.string.analytics_step1));
        titles.put(RegistrationStep2Activity.class.getName(), context.getString(R.string.analytics_step2));
        titles.put(RegistrationStep3Activity.class.getName(), context.getString(R.string.analytics_step3));
        titles.put(LoginActivity.class.getName(), context.getString(R.string.analytics_login_activity));
        titles.put(LoginDialogActivity.class.getName(), context.getString(R.string.analytics_login_dialog));
        titles.put(BlockVersionViewActivity.class.getName(), context.getString(R.string.analytics_block_version));
        titles.put(VirtualCardActivity.class.getName(), context.getString(R.string.analytics_gc));

        return titles;
    }

    /**
     * Keys are either class-literal names or string literals, and a literal must equal the class's
     * fully qualified name exactly, because getFragmentTitle matches on Class.getName().
     */
    private static HashMap<String,String> buildFragmentTitles(Context context){
        HashMap<String,String> titles=new HashMap<>();

        titles.put(MosaicoFragment.class.getName(), context.getString(R.string.screen_home));
        titles.put(CreditDetailFragment.class.getName(), context.getString(R.string.analytics_credit_details));
        titles.put(AutoThresholdDetailsFragment.class.getName(), context.getString(R.string.analytics_autothreshold_details));
        titles.put(Gd3Fragment.class.getName(), context.getString(R.string.analytics_gd3));
        titles.put(NewsDetailsFragment.class.getName(), context.getString(R.string.analytics_news_details));
        // Classes listed by literal name are matched without this class referencing them.
        titles.put("it.h3g.areaclienti3.fragments.DuegoFragment", context.getString(R.string.analytics_duego));
        titles.put(RechargeFragment.class.getName(), context.getString(R.string.analytics_recharge));
        titles.put("it.h3g.areaclienti3.fragments.RechargeOtherFragment", context.getString(R.string.analytics_recharge_other));
        titles.put("it.h3g.areaclienti3.fragments.MyConditionsFragment", context.getString(R.string.analytics_myconditions));
        titles.put(ActionableFragment.class.getName(), context.getString(R.string.analytics_actionable));

        titles.put(HomeFragment.class.getName(), context.getString(R.string.analytics_payback_info));
        titles.put(EmailDetailFragment.class.getName(), context.getString(R.string.analytics_payback_emails));
        titles.put(ContactUsFragment.class.getName(), context.getString(R.string.analytics_payback_night_rule));
        titles.put(MailFormFragment.class.getName(), context.getString(R.string.analytics_payback_form));
        titles.put(MessageDetailFragment.class.getName(), context.getString(R.string.analytics_payback_message_details));
        titles.put(MyMessagesFragment.class.getName(), context.getString(R.string.analytics_payback_messsage_history));

        titles.put(OptionsFragment.class.getName(), context.getString(R.string.analytics_options));
        titles.put(OptionsFragment2.class.getName(), context.getString(R.string.analytics_options_d));
        titles.put("it.h3g.areaclienti3.fragments.options.DetailsFragment", context.getString(R.string.analytics_details));
        titles.put(OptionDetailFragment.class.getName(), context.getString(R.string.analytics_option_details));
        titles.put(ServicesDetailFragment.class.getName(), context.getString(R.string.analytics_services_details));
        titles.put("it.h3g.areaclienti3.fragments.options.OptionButtonsFragment", context.getString(R.string.analytics_optionBtns));

        titles.put("it.h3g.areaclienti3.fragments.contacts.LineDetailFragment", context.getString(R.string.analytics_line_details));
        titles.put(PlanDetailFragment.class.getName(), context.getString(R.string.analytics_plan_details));
        titles.put(PortabilityDetailFragment.class.getName(), context.getString(R.string.analytics_portability_details));
        titles.put("it.h3g.areaclienti3.fragments.contacts.ConditionsFragment", context.getString(R.string.analytics_conditions));

        titles.put("it.h3g.areaclienti3.fragments.roaming.RoamingActivationFragment", context.getString(R.string.analytics_roaming_activation));
        titles.put("it.h3g.areaclienti3.fragments.roaming.RoamingConditionsFragment", context.getString(R.string.analytics_roaming_conditions));
        titles.put(RoamingInfoWebFragment.class.getName(), context.getString(R.string.analytics_roaming_info_details));

        titles.put("it.h3g.areaclienti3.fragments.bill.BillFragment", context.getString(R.string.analytics_bill));
        titles.put("it.h3g.areaclienti3.fragments.bill.TabletBillFragment", context.getString(R.string.analytics_tablet));

        titles.put(StoreDetailsFragment.class.getName(), context.getString(R.string.analytics_store_detail));
        titles.put(StoreFragment.class.getName(), context.getString(R.string.analytics_store));
        titles.put("it.h3g.areaclienti3.fragments.store.StoreMapFragment", context.getString(R.string.analytics_store_map));
        titles.put(StoreResultsFragment.class.getName(), context.getString(R.string.analytics_store_list));


        titles.put(TrafficTabsFragment.class.getName(), context.getString(R.string.analytics_traffic_detail));
        titles.put(SubscriptionDetailFragment.class.getName(), context.getString(R.string.analytics_sub_details));
        titles.put(TrafficDetailListFragment.class.getName(), context.getString(R.string.analytics_traffic_details));

        titles.put(PageFragment.class.getName(), context.getString(R.string.analytics_page));
        titles.put(ServiceListFragment.class.getName(), context.getString(R.string.analytics_service_list));

        titles.put("it.h3g.areaclienti3.assistance.AssistanceListFragment", context.getString(R.string.analytics_assictence_list));
        titles.put(TicketListFragment.class.getName(), context.getString(R.string.analytics_tickets_list));
        titles.put(TicketDetailFragment2.class.getName(), context.getString(R.string.analytics_ticket_detail2));
        titles.put(TicketDetailFragment.class.getName(), context.getString(R.string.analytics_ticket_detail));

        titles.put("it.h3g.areaclienti3.fragments.MainFragment", context.getString(R.string.analytics_main));
        titles.put(ParentalControlFragment.class.getName(), context.getString(R.string.analytics_parental));
        titles.put(SharlockFragment.class.getName(), context.getString(R.string.analytics_sharlock));
        titles.put(NetworkStatusFragment.class.getName(), context.getString(R.string.analytics_coverage_info));
        titles.put(GoogleWalletFragment.class.getName(), context.getString(R.string.analytics_google_wallet));
        titles.put(ValoreFragment.class.getName(), context.getString(R.string.analytics_valore));


        // HomeFragment and EmailDetailFragment were already put above; HashMap.put keeps the later
        // value, so tracking HomeFragment sends the analytics_tablet_home string and
        // EmailDetailFragment sends analytics_tablet_email_detail.
        titles.put(HomeFragment.class.getName(), context.getString(R.string.analytics_tablet_home));
        titles.put(NormalizationFragment.class.getName(), context.getString(R.string.analytics_tablet_normalization));
        titles.put(InvoicesFragment.class.getName(), context.getString(R.string.analytics_tablet_invoices));
        titles.put(PayNowFragment.class.getName(), context.getString(R.string.analytics_tablet_paynow));
        titles.put(AlreadyPaidFragment.class.getName(), context.getString(R.string.analytics_tablet_paid));
        titles.put(ActivationFragment.class.getName(), context.getString(R.string.analytics_tablet_activation));
        titles.put(EmailDetailFragment.class.getName(), context.getString(R.string.analytics_tablet_email_detail));
        titles.put("it.h3g.areaclienti3.fragments.ReserveCallFragment", context.getString(R.string.analytics_reserve_call));

        return titles;
    }

    public static String getFragmentTitle(Class<?> clazz, Context context) {
        String title=null;

        // The map is built with this call's context, and later calls reuse it whatever context
        // they pass until reset clears it.
        if(fragmentTitles==null)
            fragmentTitles=buildFragmentTitles(context);

        // An unmapped class returns null, which the track methods read as "send nothing".
        if(fragmentTitles.containsKey(clazz.getName())){
            title=fragmentTitles.get(clazz.getName());
        }

        return title;
    }

    public static String getActivityTitle(Class<?> clazz, Context context) {
        String title=null;

        // Filled on its own first lookup, independent of whether the fragment map has been built.
        if(activityTitles==null)
            activityTitles=buildActivityTitles(context);

        if(activityTitles.containsKey(clazz.getName())){
            title=activityTitles.get(clazz.getName());
        }

        return title;
    }

    /**
     * Clears only the title maps, so the next lookups rebuild them from resources; the stored
     * tracker is kept.
     */
    public static void reset(){
        fragmentTitles=null;
        activityTitles=null;
    }
}
