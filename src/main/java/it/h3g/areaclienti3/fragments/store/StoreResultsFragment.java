/*
 * Shows store search results in one of three forms, chosen from the arguments and the type string.
 * The forms are a clickable city list, a shop list with a city header that opens the map, or a
 * single coverage detail page with a status icon and HTML text. Results arrive in the arguments,
 * or are fetched in startAction when only a city_id is given. A fetched reply comes back through
 * handlerFragment and is shown by populateList. Clicks go to three listener objects that read
 * results, cityName, selectedName and storeType from this fragment at click time.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.BundleAdapter;
import it.h3g.areaclienti3.adapters.ShopsListAdapter;
import it.h3g.areaclienti3.customview.ExpandableHeightListView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;

import java.util.ArrayList;

public class StoreResultsFragment extends StoreBaseFragment{

    private ExpandableHeightListView listView;
    /**
     * selectedName is set by StoreCityClickListener before a city request and is passed on when
     * the shops or services reply arrives.
     */
    String selectedName = "";
    /**
     * A null cityName selects city-list mode; the literal value city is a placeholder replaced
     * with the first result's city.
     */
    String cityName = "";
    String storeType = "";
    ArrayList<Bundle> results;
    private View rootView;
    private boolean showDetail = false;

    @Override
    public int getSectionId(){
        // The same id is passed to the small banner request and its result handler.
        return 34;
    }

    @Override
    public int getNameMenuResId(){
        return R.string.drawer_stores;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Utils.logInfo("StoreResultsFragment", "onCreateView: StoreResultsFragment");

        rootView = inflater.inflate(R.layout.fragment_shops_results, container, false);
        listView = (ExpandableHeightListView) rootView.findViewById(R.id.list);
        listView.setExpanded(true);

        Bundle bundle = getArguments();
        if(bundle != null){
            storeType = bundle.getString("type");
            cityName = bundle.getString("cityName");
            results = bundle.getParcelableArrayList("results"); //results from service
            showDetail = bundle.getBoolean("detail", false); //flag used to show detail view
            // The placeholder city takes the first result's city field; if results[0] has city
            // Milano, cityName becomes Milano. results must not be empty here.
            if(results != null && cityName != null && cityName.equals("city")){
                cityName = results.get(0).getString("city");
            }
            Utils.logInfo("StoreResultsFragment", "TYPE = " + storeType);
            // The coverage layout replaces the root before populateList, so fillCoverageView finds
            // its views. listView was already looked up in the first layout.
            if("Copertura".equalsIgnoreCase(storeType) && showDetail){
                rootView = inflater.inflate(R.layout.fragment_store_coverage_detail, container, false);
            }

            if(results != null)
                populateList(); //SHOW DATA

            //screen tracking
            if(results != null && cityName == null && !showDetail) {
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.storeCoverageCityListScreen);
            } else if("Copertura".equalsIgnoreCase(storeType)) {
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.storeCoverageDetailScreen);
            } else {
                CountlyManager.getInstance().recordFragmentEvent(CountlyConfig.storeByCityScreen);
            }

        }else{
            Utils.logDebug("StoreResultsFragment", "Error extras not found");

        }
        return rootView;
    }

    @Override
    public void startAction(){
        // The data request runs first, then the small banner for section 34; both replies return
        // through handlerFragment.
        requestStoreData(); //request to get data from service
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle bundle){
        // Replies are routed by their action string. Shop and service replies reuse the
        // selectedName stored at click time, and an unknown action is only logged.
        if(bundle.getString("action").equals("getShopsInCityAction")){ //Get shops in given city
            showShopsInCity(bundle, selectedName);
        }else if(bundle.getString("action").equals("getServicesInCityAction")){ //Get service in given city
            showServicesInCity(bundle, selectedName);
        }else if(bundle.getString("action").equals("callBannerPiccoloAction")){
            onBannerPiccoloResults(bundle, getView(), getSectionId());
        }else if(bundle.getString("action").equals("getStoreServicesInCityAction") || bundle.getString("action").equals("getStoreShopsInCityAction")){
            handleResults(bundle);
        }else{
            Utils.logInfo("StoreResultsFragment", "The action finished is not konwn");
        }
    }

    /**
     * Populate header and list section
     */
    private void fillCoverageView(View rootView, Bundle arguments) {
        TextViewCustom topText = (TextViewCustom) rootView.findViewById(R.id.detail_city_title);
        View cityNameView = rootView.findViewById(R.id.city_name);
        cityNameView.setVisibility(View.VISIBLE);
        if(cityName != null){
            topText.setText(cityName);
        }

        TextViewCustom title = (TextViewCustom) rootView.findViewById(R.id.detail_marker_title);
        title.setText(arguments.getString("name"));

        ImageView iconView = (ImageView) rootView.findViewById(R.id.img_status);
        iconView.setVisibility(View.VISIBLE);
        // Only the exact string yes shows the on icon; any other value or null shows the off icon.
        if("yes".equals(arguments.getString("available"))){
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_on));
        }else{
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_status_off));
        }

        //Hide the Italian text instead of the English one
        String htmlText = arguments.getString("text");
        // The swap happens only when the locale does not strip the suffix and the HTML contains
        // exactly the .en{display:none} rule.
        if (htmlText != null && !new LocaleUtils(mContext).shouldStripSuffix() && htmlText.contains(".en{display:none}"))
            htmlText = htmlText.replace(".en{display:none}", ".it{display:none}");
        WebView webView = (WebView) rootView.findViewById(R.id.detail_marker_text);
        Utils.loadHtmlInWebView(webView, htmlText, mContext, false);
    }

    /**
     * Populate shop header fragment
     */
    private void showCityHeader(View rootView){
        TextViewCustom topText = (TextViewCustom) rootView.findViewById(R.id.city_name);
        RelativeLayout topHeader = (RelativeLayout) rootView.findViewById(R.id.local_header);
        // Without a cityName the header gets no text and no map click, but it is still made
        // visible.
        if(cityName != null){
            topText.setText(cityName);
            topText.setVisibility(View.VISIBLE);
            topHeader.setOnClickListener(shopsMapListener);
        }
        rootView.findViewById(R.id.local_header).setVisibility(View.VISIBLE);
    }

    /**
     * Handles the results from the service
     */
    private void handleResults(Bundle bundle) {
        // An error key or a missing result key shows the generic store message. A null or empty
        // result list leaves the screen unchanged.
        if(bundle.containsKey("error") || !bundle.containsKey("result")) {
            if(bundle != null) {
                mDialog.showTextMessage("3_STORE_E_COPERTURA", getString(R.string.spinner_store_sry), getString(R.string.try_store));
            }
        } else {
            ArrayList<Bundle> tempResult = bundle.getParcelableArrayList("result");
            if(tempResult == null || tempResult.isEmpty()) {
                //do nothing
            } else {
                // New results replace the old ones, and the city placeholder is resolved the same
                // way as in onCreateView.
                results = tempResult;
                if(cityName != null && cityName.equals("city")){
                    cityName = results.get(0).getString("city");
                }
                populateList();
            }
        }
    }

    /**
     * Populates the current fragment according to the result type
     */
    private void populateList(){
        // Modes are checked in order. A null cityName without the detail flag gives the city list.
        // Negozi gives the shop list with header. Copertura gives the detail from the first result
        // only. Type matching ignores case.
        if(results != null && cityName == null && !showDetail){
            BundleAdapter adapter = new BundleAdapter(mContext, results, shopClickListener);
            listView.setAdapter(adapter);
            rootView.findViewById(R.id.local_header).setVisibility(View.GONE);
        }else if(results != null && "Negozi".equalsIgnoreCase(storeType)){
            ShopsListAdapter adapter = new ShopsListAdapter(mContext, results, serviceDetailListener);
            listView.setAdapter(adapter);
            showCityHeader(rootView);
        }else if(results != null && "Copertura".equalsIgnoreCase(storeType)){
            fillCoverageView(rootView, results.get(0));
        }else{
            Utils.logDebug("StoreResultsFragment", "nothing to do");
        }
    }

    /**
     * Request to service to get data
     */
    private void requestStoreData(){
        Bundle bundle = getArguments();
        // Data is requested only when a city_id is given and no results were passed. The type is
        // read here from the storeType key rather than type, and it must be present since
        // equalsIgnoreCase is called on it.
        if(bundle != null && bundle.containsKey("city_id") && !bundle.containsKey("results")){ //request just if there isn't already some data
            storeType = bundle.getString("storeType");
            if(storeType.equalsIgnoreCase("Copertura")){
                mService.startAction("getStoreServicesInCityAction", bundle, true);
            }else if(storeType.equalsIgnoreCase("Negozi")){
                mService.startAction("getStoreShopsInCityAction", bundle, true);
            }
        }
    }

    /**
     * Created during construction with this fragment, so each listener sees the fragment's field
     * values at click time.
     */
    protected View.OnClickListener shopClickListener = new StoreCityClickListener(this);

    protected View.OnClickListener shopsMapListener = new ShopsMapClickListener(this);

    protected View.OnClickListener serviceDetailListener = new ServiceDetailClickListener(this);

}
