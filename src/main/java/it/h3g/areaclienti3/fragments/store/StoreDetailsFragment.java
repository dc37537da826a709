/*
 * Shows one store's details: its name, address, type label, phone and fax, plus a map with a
 * marker for the store, centred on its coordinates. onCreateView reads the store Bundle from the
 * "results" argument, wraps it in a one-item list and fills the text views. onActivityCreated then
 * attaches the map fragment and draws the marker, so the map work runs after the view exists.
 * Clicking the phone text opens the dialer through DialClickListener.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class StoreDetailsFragment extends BaseFragment {

    private GoogleMap googleMap;
    /**
     * Stays an empty Bundle when the fragment has no arguments; otherwise it is replaced by the
     * "results" Bundle.
     */
    private Bundle details = new Bundle();
    /**
     * Holds only the single store being shown, and stays null when there are no arguments.
     */
    private ArrayList<Bundle> stores;
    private RelativeLayout mapContainer;
    /**
     * Coordinates are kept as raw strings; showStoresOnMap parses them with Double.valueOf to
     * centre the camera and finishes the fragment when either one is null.
     */
    private String latitude;
    private String longitude;

    private View rootView;
    /**
     * Stores map object
     */
    private NiceSupportMapFragment mapFragment;

    /**
     * Tracks initial map zooming position
     */
    private int zoom = 17;
    /**
     * Package-visible so DialClickListener can read the number shown in it when clicked.
     */
    TextViewCustom phoneView;

    @Override
    public int getNameMenuResId() {
        return R.string.PAZ000002261;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.logInfo("StoreDetailsFragment", "onCreateView: StoreDetailsFragment");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The same store Bundle feeds both the text fields and the marker list, so the details
            // and the map describe one store.
            details = arguments.getBundle("results");
            stores = new ArrayList<>();
            stores.add(details);
            longitude = details.getString("longitude");
            latitude = details.getString("latitude");

        } else{
            Utils.logDebug("StoreDetailsFragment", "Error results not found");
        }

        rootView = (ScrollView) inflater.inflate(R.layout.fragment_store_details, container, false);

        mapContainer = (RelativeLayout)rootView.findViewById(R.id.map);
        phoneView = (TextViewCustom) rootView.findViewById(R.id.storephonetext);
        phoneView.setOnClickListener(new DialClickListener(this));


        fillDetails();

        return rootView;
    }

    @Override
    public void startAction() {
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle data) {
        String action = data.getString("action");
        if(action.equals("callBannerPiccoloAction")){
            onBannerPiccoloResults (data, getView(), getSectionId());
        }
    }

    /**
     * Reuses a map fragment already held by the child fragment manager, and creates and commits a
     * new one only when none is found. googleMap may still be null, in which case showStoresOnMap
     * draws nothing.
     */
    public void initMap() {
        FragmentManager fm = getChildFragmentManager();

        //INITALIZING THE GOOGLE MAPS VIEW
        mapFragment = (NiceSupportMapFragment) fm.findFragmentById(R.id.googlemapfragment);
        if (mapFragment == null) {
            mapFragment = new NiceSupportMapFragment();
            fm.beginTransaction().replace(R.id.googlemapfragment, mapFragment).commit();
        }
        googleMap = mapFragment.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

        this.rootView=null;
    }


    /**
     * Clears old markers first, so calling it again does not duplicate them. Each store with
     * non-empty latitude and longitude strings gets a marker with its name as title and its
     * address as snippet. Stores missing either key, or holding an empty string, are skipped.
     */
    private void showStoresOnMap() {
        if (googleMap != null) {
            googleMap.clear();
            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            if (stores != null) {
                for (int i = 0; i < stores.size(); i++) {
                    Bundle data = stores.get(i);
                    if (data.containsKey("latitude") && data.containsKey("longitude")) {

                        String lat = data.getString("latitude");
                        String lon = data.getString("longitude");


                        if (!(lat.equals("") || lon.equals(""))) {
                            Utils.logInfo("StoreDetailsFragment", "ADD SHOP " + data.getString("name") + " AT LAT:" + lat + " AND LONG = " + lon);
                            Double lati = Double.valueOf(lat);
                            Double longi = Double.valueOf(lon);
                            LatLng currentLoc = new LatLng(lati, longi);
                            String title =  data.getString("name");

                            String snippet = data.getString("address");
                            int markerResource = 0;
                            // The type is compared with exact case. "Vendita" gets the sales
                            // marker and "Assistenza" the assistance marker; every other value,
                            // including "Vendita e Assistenza", gets the combined marker.
                            if (data.getString("type").equals("Vendita")) {
                                markerResource = R.drawable.stores_marker_sales;
                            } else if (data.getString("type").equals("Assistenza")) {
                                markerResource = R.drawable.stores_marker_assistance;
                            } else {
                                markerResource = R.drawable.stores_marker_both;
                            }
                            googleMap.addMarker(new MarkerOptions().position(currentLoc).title(title).snippet(snippet).icon(BitmapDescriptorFactory.fromResource(markerResource)));
                        }
                    }
                }
            }  else{
                Utils.logDebug("StoreDetailsFragment", "SHOPS IS NULL ");
            }

            Utils.logWarning("StoreDetailsFragment", "LONGITUDE = " + longitude + " - LATITUDE = " + latitude);
            Utils.logInfo("StoreDetailsFragment", "SETTING ZOOM = " + this.zoom);
            // When either centre coordinate is missing, the fragment is closed before any camera
            // move.
            if (longitude == null || latitude == null) {
                finishFragment();
                return;
            }

            Double lati = Double.valueOf(latitude);
            Double longi = Double.valueOf(longitude);

            LatLng coordinate = new LatLng(lati, longi);
            // With zoom 17 the camera animates to a close street view of the store's own
            // coordinates.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, this.zoom));

        }
    }

    /**
     * Missing text views are logged and skipped, except the name view, which is assumed present.
     * The type text goes through getTypeLabel, so an unknown type shows as blank.
     */
    protected void fillDetails(){
        TextViewCustom name = (TextViewCustom)rootView.findViewById(R.id.storetitletext);
        name.setText(details.getString("name"));
        TextViewCustom address = (TextViewCustom)rootView.findViewById(R.id.storeaddresstext);
        if (address != null) {
            address.setText(details.getString("address"));
        } else {
            Utils.logDebug("StoreDetailsFragment","ADDRESS TXT NOT FOUND");
        }

        TextViewCustom type = (TextViewCustom) rootView.findViewById(R.id.storetypetext);
        if (type != null) {
            type.setText(StoreBaseFragment.getTypeLabel(details.getString("type"), mContext));
        } else {
            Utils.logDebug("StoreDetailsFragment","TYPE TXT NOT FOUND");
        }


        TextViewCustom phoneTxt = (TextViewCustom)rootView.findViewById(R.id.storephonetext);
        if(phoneTxt!=null){
            phoneTxt.setText(details.getString("phone"));
        }else{
            Utils.logDebug("StoreDetailsFragment","PHONE TXT NOT FOUND");
        }


        TextViewCustom faxTxt = (TextViewCustom)rootView.findViewById(R.id.storefaxtext);
        if(faxTxt!=null){
            faxTxt.setText(details.getString("fax"));
        }else{
            Utils.logDebug("StoreDetailsFragment","FAX TXT NOT FOUND");
        }
    }


    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map must be set up before showStoresOnMap runs.
        initMap();
        showStoresOnMap();
    }


    /**
     * Fixed section id that startAction and handlerFragment pass to the banner request and to the
     * banner result handling.
     */
    @Override
    public int getSectionId() {
        return 34;
    }

}
