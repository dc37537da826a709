/*
 * Store-locator screen: the user picks shops or services mode, then narrows region, province and
 * city through list dialogs, or types a city name, or picks one from a map activity. Each step
 * sends a named action through mService, and every response comes back to handlerFragment, which
 * dispatches on that name. The selected ids and loaded lists are shared with the listener classes,
 * and picking or resetting a level clears every level below it. Each loaded list gets a
 * placeholder at index 0 with an empty id, and choosing it requests nothing further.
 */
package it.h3g.areaclienti3.fragments.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class StoreFragment extends StoreBaseFragment{

    /**
     * Stays -1 until selectMode runs; after that it is 0 for shops or 1 for services, and it picks
     * the search action and indexes modeNames.
     */
    protected int selectedMode = -1;
    
    /**
     * An empty string means no selection at each level; selectRegion, selectProvince and
     * SearchClickListener all test for "".
     */
    protected String regionId = "";
    protected String provinceCode = "";
    protected String cityCode ="";
    /**
     * Set just before a shops or services request and read when its response reaches
     * handlerFragment.
     */
    protected String cityName = "";

    /**
     * Dialog positions map one-to-one onto these indexes, so every entry, including the index 0
     * placeholder, must keep its slot.
     */
    protected ArrayList<Bundle> regions;
    protected ArrayList<Bundle> provinces;
    protected ArrayList<Bundle> cities;

    
    protected EditTextCustom cityField;
    
    private RelativeLayout shopsTab;
    private RelativeLayout servicesTab;
    private TextViewCustom shopsLabel;
    private TextViewCustom servicesLabel;

    protected SelectRow regionRow;
    
    protected SelectRow provinceRow;
    
    protected SelectRow cityRow;
    
    protected ButtonCustom searchButton;
    
    protected ImageButton mapButton;
    
    /**
     * Indexed by selectedMode, so index 0 is the shops label and index 1 the services label;
     * onCitySearchResult passes it on as "type".
     */
    protected String[] modeNames;

    
    /* Fragment Interface */
    @Override
    public int getSectionId() {
        return 11;
    }

    @Override
    public int getNameMenuResId() {
        return 2131231799;
    }


    /* default public contructor */
    public StoreFragment(){
        super();
        // Gives the fragment an arguments Bundle from the start, so getArguments returns a Bundle
        // even if no caller sets one.
        setArguments(new Bundle());
    }


    /* Activity callbacks */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logInfo("StoreFragment", "onCreateView: RoamingFragment");
        ScrollView baseView = null;
        // Without a container there is no view to build, so the fragment returns null before
        // inflating anything.
        if(container == null) return null;

        baseView = (ScrollView)inflater.inflate(2130968809, container, false);
        
        shopsTab = (RelativeLayout) baseView.findViewById(R.id.shops_button);
        servicesTab = (RelativeLayout) baseView.findViewById(R.id.services_button);
        shopsLabel = (TextViewCustom) baseView.findViewById(R.id.shops_button_label);
        servicesLabel = (TextViewCustom) baseView.findViewById(R.id.services_button_label);
            
        // This runs after the tabs and labels are found, because selectMode uses them without null
        // checks; the rows and search button are still null here, so its resets are skipped by
        // their null guards.
        selectMode(1);
        
        shopsTab.setOnClickListener(new ShopsModeClickListener(this));
        servicesTab.setOnClickListener(new ServicesModeClickListener(this));
        
        modeNames = new String[2];
        modeNames[0] = mContext.getString(2131231950);
        modeNames[1] = mContext.getString(2131231949);
        
    
        cityField = (EditTextCustom) baseView.findViewById(R.id.city_text_field);
        
        regionRow = (SelectRow) baseView.findViewById(R.id.selectRegion); 
        
        provinceRow = (SelectRow)baseView.findViewById(R.id.selectProvince);
            
        cityRow = (SelectRow)baseView.findViewById(R.id.selectCity);
    
        mapButton = (ImageButton)baseView.findViewById(R.id.mapButton);

        mapButton.setOnClickListener(new MapButtonClickListener(this));
    
        // The go button searches by the typed name, while searchButton searches by the city chosen
        // in the rows.
        final ButtonCustom goButton = (ButtonCustom) baseView.findViewById(R.id.go_button);
        goButton.setOnClickListener(new CityNameSearchClickListener(this));

        searchButton = (ButtonCustom) baseView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new SearchClickListener(this));

        return baseView;
    }

    @Override
    public void startAction() {
        // selectMode, called from applyStoreType, clears the region selection and the province and
        // city lists, but leaves the regions list and the region row's listener as they are.
        requestRegions();
        applyStoreType();
    }

    @Override
    public void handlerFragment(Bundle bundle) {
        //per ogni azione termanta faccio operazioni 
        if(bundle.getString("action").equals("getRegionsAction")) {
            onRegionsLoaded(bundle);
            // The small banner is requested only once regions have loaded; its response comes back
            // as callBannerPiccoloAction.
            getBannerPiccolo(getSectionId());
        } else if(bundle.getString("action").equals("getProvincesAction")) {
            onProvincesLoaded(bundle);
        } else if(bundle.getString("action").equals("getCitiesAction")) {
            onCitiesLoaded(bundle);
        } else if(bundle.getString("action").equals("searchCitiesAction")) {
            onCitySearchResult(bundle);
        } else if(bundle.getString("action").equals("getShopsInCityAction")) {
            showShopsInCity(bundle, cityName);
        } else if(bundle.getString("action").equals("getServicesInCityAction")) {
            showServicesInCity(bundle, cityName);
        } else if(bundle.getString("action").equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(bundle, getView(), getSectionId());
        } else {
            Utils.logInfo("StoreFragment", "The action finished is not konwn");
        }
    }

   
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	
    	super.onActivityResult(requestCode, resultCode, data);
	    	Utils.logInfo("StoreFragment", "on activity result => requestCode = " + requestCode);
	    	// Request code 0 is the one openMapDialog uses; on result code 1 the city name extra
	    	// only fills the text field, and no search starts until the go button is pressed.
	    	switch (requestCode) {
	        case 0:
	        	Utils.logInfo("StoreFragment", "Activity resultCode = " + resultCode);
	        	if (resultCode == 1) {
		            Bundle extras = data.getExtras();
		        	if (extras != null && extras.containsKey("cityName")) {
			        	Utils.logInfo("StoreFragment", "Cityname found = " + extras.getString("cityName") );
			        	cityField.setText(extras.getString("cityName"));	
		         	}
	        	} else {
	        		Utils.logInfo("StoreFragment", "Warning: activity result not successfull");
	        	}
	            break;

	        // Whatever the request or result code, the map button is made clickable again after
	        // this switch, undoing openMapDialog.
	        default:
	            break;
	    	}
	    	
	    	//In ogni caso riabilito il click sulla mappa..
	    	mapButton.setClickable(true);
		}
    

    /* StoreFragment specific methods */
    

    /* UI Actions */

    /* Mode change */
    protected void selectMode(int mode){
        // Hides search and resets all three levels; the city and province rows are hidden, while
        // the region row stays visible with its text cleared.
        if(searchButton!=null) {
	        searchButton.setVisibility(View.GONE);
        }
        this.resetCity(true);
        this.resetProvince(true);
        this.resetRegion(false);
        // Any value other than 1 is treated as 0, so selectMode(5) selects shops mode.
        if(mode == 1) {
        	selectedMode = 1;
        	// Mode 1 highlights the services tab, and mode 0 below highlights the shops tab.
        	servicesTab.setBackgroundResource(2130837655);
        	shopsTab.setBackgroundResource(2130837653);
        	servicesLabel.setTextColor(getResources().getColor(android.R.color.white));
        	shopsLabel.setTextColor(getResources().getColor(2131689480));
        }
        else {
        	selectedMode = 0;
        	shopsTab.setBackgroundResource(2130837654);
        	shopsLabel.setTextColor(getResources().getColor(android.R.color.white));
        	servicesLabel.setTextColor(getResources().getColor(2131689480));
        	servicesTab.setBackgroundResource(2130837653);
        }
    }
    /**
     * Returns -1 until selectMode first runs; onCreateView calls it, so after the view exists the
     * value is 0 or 1.
     */
    protected int getMode(){
        return selectedMode;
    }
    
    /* Region */
    protected void selectRegion(int i){
        // The position comes straight from the dialog; position 0 is the placeholder with id "",
        // which clears the lower levels and shows the province row but requests no provinces.
        Bundle region = regions.get(i); 
        if(region!=null){
            regionId = region.getString("id");
            regionRow.setText(region.getString("name"));
            provinceRow.setVisibility(View.VISIBLE);
            // The province row stays visible but empty, the city row is hidden, and search is
            // hidden because resetCity cleared cityCode.
            resetProvince(false);
            resetCity(true);
            searchButton.setVisibility(View.GONE);
            if(!regionId.equals("")) this.requestProvinces(region.getString("id"));
        }
    }
    /**
     * Clears only the text and id; the regions list and the row's click listener are kept, so the
     * picker still offers the last loaded regions.
     */
    protected void resetRegion(boolean deep){
        if(regionRow!=null){
        	regionRow.setText("");
            regionId = "";
            if(deep) regionRow.setVisibility(View.GONE);
        }
    }
    
    /* Province */
    protected void selectProvince(int i){
        // Same pattern as selectRegion, one level down: the placeholder has code "", so picking it
        // requests no cities.
        Bundle province = provinces.get(i);
        if(province!=null){
            provinceCode = province.getString("code");
            provinceRow.setText(province.getString("name"));
            cityRow.setVisibility(View.VISIBLE);
            resetCity(false);
            if(!provinceCode.equals("")) this.requestCities(province.getString("code"));
        }
    }
    /**
     * Replaces the list with an empty one, so a picker opened now shows no items until the next
     * provinces response arrives.
     */
    protected void resetProvince(boolean deep){
        if(provinceRow!=null){
        	provinceRow.setText("");
            provinceCode = "";
            provinces = new ArrayList<Bundle>();
            if(deep) {
            	provinceRow.setVisibility(View.GONE);
            }
        }
    }

    /* City */
    protected void selectCity(int i){
        // Only here does the search button become visible; if the placeholder is picked, cityCode
        // becomes "" and SearchClickListener shows the error popup.
        Bundle city = cities.get(i);
        if(city!=null){
            cityCode = city.getString("id");
            cityRow.setText(Utils.capitalizeWords(city.getString("name")));
            searchButton.setVisibility(View.VISIBLE);
        } 
    }
    /**
     * The city list is emptied as well as the id, so no stale city can be picked after a higher
     * level changes.
     */
    protected void resetCity(boolean deep){
        if(cityRow!=null){
            cityRow.setText("");
            cityCode = "";
            cities = new ArrayList<Bundle>();
          if(deep) {
        	  cityRow.setVisibility(View.GONE);
          }
        }
    }

    /* WebService request */
    protected void requestRegions(){
        // Every request method does nothing when mService is null, and each response returns to
        // handlerFragment under the same action name.
        if(mService != null){
            Bundle params = new Bundle();
            mService.startAction("getRegionsAction", params, true);
        }
    }
    protected void requestProvinces(String regionId){
        if(mService != null){
            Bundle params = new Bundle();
            // The provinces call takes the region id under "region_id".
            params.putString("region_id", regionId);
            mService.startAction("getProvincesAction", params, true);
        }
    }
    protected void requestCities(String provinceCode){
        if(mService != null){
            Bundle params = new Bundle();
            // The cities call takes the province code under the key "province_id".
            params.putString("province_id", provinceCode);
            mService.startAction("getCitiesAction", params, true);
        }
    }
    protected void searchCities(String cityName){
        if(mService != null){
            Bundle params = new Bundle();
            params.putString("city_name", cityName);
            mService.startAction("searchCitiesAction", params, true);
        }
    }

    /* WebService responses */
    
    public void onRegionsLoaded(Bundle data){
    	 // On success the server list is read from "result" and the placeholder is inserted at 0,
    	 // so server item k appears at dialog position k+1. On failure, any missing message or
    	 // code falls back to a local string, and all three levels are reset.
    	 Utils.logError("StoreFragment", "ON LOAD REGIONS");
         setSaveInstanceState(data);
    	if(Utils.isSuccessBundle(data)){
            regions = data.getParcelableArrayList("result");
            Bundle none = new Bundle();
            none.putString("id", "");
            none.putString("name", getString(2131231740));
            regions.add(0, none);
            if(regions.size()>0){
                regionRow.setOnClickListener(new RegionPickerClickListener(this));
                regionRow.enable();
            }
        } else {
        	String remoteError;
        	String remoteErrorCode;
        	
        	if(data.containsKey("remoteError")){
        		remoteError = data.getString("remoteError");
        	} else {
        		remoteError = getString(2131231260);
        	}
        	if(data.containsKey("errorCode")){
        		remoteErrorCode = data.getString("errorCode");
        	} else {
        		remoteErrorCode = getString(2131231261);
        	}
            mDialog.showErrorPopup("3_STORE_E_COPERTURA", remoteErrorCode, remoteError, null);
            this.resetRegion(false);
            this.resetProvince(true);
            this.resetCity(true);
        }
    }
    public void onProvincesLoaded(Bundle data){
    	Utils.logError("StoreFragment", "ON LOAD REGIONS");
    	// There are three outcomes: an "error" key shows the remote or fallback error and clears
    	// the province and city levels, a "result" key loads the list, and a bundle with neither
    	// shows a fixed generic error.
    	if(data.containsKey("error")){
    		String remoteError, remoteErrorCode;
    		if(data.containsKey("remoteError")){
            	remoteError = data.getString("remoteError");
            } else {
            	remoteError = getString(2131231260);
            }
            
            if(data.containsKey("errorCode")) {
            	remoteErrorCode = data.getString("errorCode");
            } else {
            	remoteErrorCode = getString(2131231261);
            }
        	mDialog.showErrorPopup("3_STORE_E_COPERTURA", remoteErrorCode, remoteError, null);
        	this.resetCity(false);
        	this.resetProvince(false);
        } else if(data.containsKey("result")){
            provinces = data.getParcelableArrayList("result");
            Bundle none = new Bundle();
            // The placeholder uses the key "code", the key that selectProvince and the picker
            // read, unlike the "id" key used for regions and cities.
            none.putString("code", "");
            none.putString("name", getString(2131231738));
            provinces.add(0, none);
            if(provinces.size()>0){
                provinceRow.setOnClickListener(new ProvincePickerClickListener(this));
                provinceRow.enable();
            }
        } else {
            mDialog.showErrorPopup("3_STORE_E_COPERTURA", getString(2131231261), getString(2131231260), null);
        }
    }
    public void onCitiesLoaded(Bundle data){
    	Utils.logError("StoreFragment", "ON LOAD CITIES");
       // On error only the city level is reset, so the chosen region and province stay in place.
       if(data.containsKey("error")){
    	   String remoteError, remoteErrorCode;
        	if(data.containsKey("remoteError")) {
        		remoteError = data.getString("remoteError");
        	} else {
        		remoteError = getString(2131231260);
        	}
        	if(data.containsKey("errorCode")){
        		remoteErrorCode = data.getString("errorCode");
        	} else {
        		remoteErrorCode = getString(2131231261);
        	}
        	mDialog.showErrorPopup("3_STORE_E_COPERTURA", remoteErrorCode, remoteError, null);
        	this.resetCity(false);
        } else if(data.containsKey("result")){
            cities = data.getParcelableArrayList("result");
            Bundle none = new Bundle();
            none.putString("id", "");
            none.putString("name", getString(2131231730));
            // As with the other levels, server city k ends up at dialog position k+1 behind the
            // placeholder.
            cities.add(0, none);
            if(cities.size()>0){
                cityRow.setOnClickListener(new CityPickerClickListener(this));
                cityRow.enable();
            }
        } else {
            mDialog.showErrorPopup("3_STORE_E_COPERTURA", getString(2131231261), getString(2131231260), null);
        }
    }

    /* City search results */
    protected void onCitySearchResult(Bundle bundle){
    	Utils.logError("StoreFragment", "ON SEARCH CITIES");
    	 // A bundle that is neither an error nor a success is ignored here without any message.
    	 if(Utils.isErrorBundle(bundle)){
	         String remoteError, remoteErrorCode;
         	if(bundle.containsKey("remoteError")) {
         		remoteError = bundle.getString("remoteError");
         	} else {
         		remoteError = getString(2131231260);
         	}
         	if(bundle.containsKey("errorCode")){
         		remoteErrorCode = bundle.getString("errorCode");
         	} else {
         		remoteErrorCode = getString(2131231261);
         	}
        	mDialog.showErrorPopup("3_STORE_E_COPERTURA", remoteErrorCode, remoteError, null);
        } else if(Utils.isSuccessBundle(bundle)){
            ArrayList<Bundle> results = bundle.getParcelableArrayList("result");
            // An exact single match skips the results list and makes the same shops or services
            // request that SearchClickListener makes, using the match's id and name.
            if(results.size()==1){
                String action = "";
                cityName = results.get(0).getString("name");
                if(getMode()==0)  action = "getShopsInCityAction";
                else if(getMode()==1) action = "getServicesInCityAction";
                if(mService != null){
                    Bundle params = new Bundle();
                    params.putString("city_id", results.get(0).getString("id"));
                    mService.startAction(action, params, true);
                }
            } else if(results.size()>1){
                Bundle args = new Bundle();
                // getMode must be 0 or 1 here, or the modeNames lookup throws; selectMode in
                // onCreateView makes sure of this.
                args.putString("type", modeNames[getMode()]);
                args.putParcelableArrayList("results", results);
                BaseFragment fragment =  new StoreResultsFragment();
                fragment.setArguments(args);
                openNewFragment(fragment);
            } else {
            	// An empty result list only shows an icon message and leaves the current selection
            	// as it is.
            	mDialog.showIconMessage(getString(2131231304), 2);
            }
        }
    }



    /* MapButton UI events */
    final boolean checkLocationPermission() {
        // Returns true only when both coarse and fine location are already granted. Otherwise it
        // asks only for fine location and returns false, and LocationPermissionListener clicks the
        // map button again if that is granted.
        boolean b = true;
        boolean coarse = PermissionHelper.isGranted(mContext,Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fine = PermissionHelper.isGranted(mContext,Manifest.permission.ACCESS_FINE_LOCATION);
        if(!coarse || !fine) {
            PermissionHelper.requestPermissions(mContext,
                    new LocationPermissionListener(this),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    false,
                    new int[]{2131231962},
                    true,
                    new int[]{2131231960});
            b = false;
        }
        return b;
    }
    final void openMapDialog(){
        // The button stays unclickable until onActivityResult turns it back on, whatever result
        // the map activity returns.
        mapButton.setClickable(false);
        Intent intent = new Intent();
        intent.setClass(mContext, MapDialogActivity.class);
        // Request code 0 is what onActivityResult checks for before reading the returned city
        // name.
        startActivityForResult(intent, 0);
    }

    /**
     * A storeType of "Negozi" in any letter case selects mode 0; any other value, or no value,
     * selects mode 1.
     */
    private void applyStoreType() {
        Bundle args = getArguments();
        if(args!=null && args.getString("storeType")!=null){
            if(args.getString("storeType").equalsIgnoreCase("Negozi")) {
            	selectMode(0);
            }
            else {
            	selectMode(1);
            }
        }
        else {
        	selectMode(1);
        }
    }
}
