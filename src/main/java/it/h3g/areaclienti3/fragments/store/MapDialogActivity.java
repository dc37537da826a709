/*
 * Shows a map dialog that locates the user and resolves the city they are in, which the user can
 * confirm back to the caller or cancel. onCreate wires the two buttons and sets up the map at a
 * fixed start position, then starts a PreloadTask. Once the location API client connects,
 * onConnected takes the last fused location or falls back to the platform LocationManager. It then
 * either offers to open settings or retry, or places a marker. The city name comes from Geocoder,
 * or, if that throws IOException, from a service command whose reply arrives in handleMessage.
 * cityName is the state shared with MapConfirmListener.
 */
package it.h3g.areaclienti3.fragments.store;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MapDialogActivity extends BaseActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "MapDialogActivity";
    /**
     * Built only by buildApiClient when Play services are available, so it may stay null;
     * onDestroy checks it before disconnecting.
     */
    GoogleApiClient apiClient;
    private GoogleMap googleMap;
    private Location lastLocation;
    private ButtonCustom confirmButton, cancelButton;
    private TextViewCustom cityText;
    /**
     * Starts empty and is filled by Geocoder or by the service reply. A null or empty value puts
     * the dialog into its error state, and MapConfirmListener returns whatever value is here.
     */
    String cityName = "";

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_dialog);

        cityText = (TextViewCustom) findViewById(R.id.city_name_title);
        cityText.setText(getString(R.string.map_no_position));

        confirmButton = (ButtonCustom) findViewById(R.id.map_confirm_button);
        // Confirm starts enabled; only showError disables it.
        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(new MapConfirmListener(this));

        cancelButton = (ButtonCustom) findViewById(R.id.map_cancel_button);
        cancelButton.setOnClickListener(new FinishClickListener(this));

        setupMap();
    }

    /**
     * Set up and initialize GoogleMaps
     */
    private void setupMap() {
        // onResume calls this too. The null check means setup runs once, after the first call
        // where getMap returns a map, and earlier null results are retried on the next resume.
        if(googleMap == null){ // Try to obtain the map from the SupportMapFragment.
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
                            R.id.map_dialog_fragment)).getMap();
            if(googleMap != null){
                googleMap.clear();
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Initial camera at zoom 5 on a fixed coordinate, used before any user location is
                // known.
                CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(41.9, 12.5), 5.0F);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                // Started only together with the first successful map setup, so later resumes do
                // not start it again.
                new PreloadTask(this).execute();
            }
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        setupMap();
    }

    @Override
    protected void onPause(){
        super.onPause();
        System.gc();
    }

    @Override
    public void onDestroy(){
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        if(apiClient != null)
            apiClient.disconnect();
        unbindDrawables(findViewById(R.id.main_dialog_layout));
        finish();
        System.gc();
        super.onDestroy();
    }


    protected void createHandler(){
        // The client is built and connected only when Play services report SUCCESS. Otherwise the
        // library's error dialog is shown with request code 1 and apiClient stays null.
        int result = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if(result == ConnectionResult.SUCCESS){
            buildApiClient();
            if(apiClient != null)
                apiClient.connect();
        }else{
            com.google.android.gms.common.GooglePlayServicesUtil.showErrorDialogFragment(result, this, 1);
        }
    }

    protected Location getLastKnownLocation(){
        try{
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            // The network provider is tried first. GPS is used only when network gave no cached
            // fix. Each provider used is also registered for updates every 60000 ms (1000 * 60 *
            // 1) or 10 metres. onLocationChanged only logs, so the result is the cached fix read
            // right after registering.
            boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(!gps_enabled && !network_enabled){
                Utils.logVerbose(TAG, "No network provider is enabled");
            }else{
                if(network_enabled){
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60 * 1, 10, this);
                    Utils.logWarning(TAG, "Network Enabled");
                    if(locationManager != null){
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                if(gps_enabled && lastLocation == null){
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60 * 1, 10, this);
                    Utils.logWarning(TAG, "GPS Enabled");
                    if(locationManager != null){
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return lastLocation;
    }

    /**
     * A null location is only logged. Otherwise resolveCityName runs first, so the marker title is
     * the Geocoder result. When the service fallback is taken instead, the title is the previous
     * cityName, which is empty on a first lookup.
     */
    public void showLocation(Location location){
        if(location == null){
            Utils.logVerbose(TAG, "Location is Null");
        }else{
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng mLocation = new LatLng(latitude, longitude);

            resolveCityName(mLocation);

            // Zoom 8 moves in closer from the initial zoom 5.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mLocation, 8.0F);

            googleMap.addMarker(new MarkerOptions()
                    .position(mLocation)
                    .title(cityName)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointer)));

            googleMap.animateCamera(cameraUpdate);

        }
    }

    /**
     * Resolve city name for given position
     * If Geocoder fails, do a service call to resolve
     */
    public void resolveCityName(LatLng location) {
        // With no position, showCityName displays the current cityName or the error state.
        if(location == null) {
            showCityName(null);
            return;
        }
        try {
            Geocoder geoCoder = new Geocoder(this, new Locale("it"));
            // Only the first match is requested with Italian locale. With an empty list cityName
            // keeps its previous value, and a null locality leads to the error state.
            List<Address> list = geoCoder.getFromLocation(location.latitude, location.longitude, 1);
            if(list != null && list.size() > 0)
                cityName = list.get(0).getLocality();
            showCityName(null);
        } catch (IOException e) {
            // On IOException the coordinates are sent as a background service command. The reply
            // comes back through handleMessage to showCityName. A RemoteException leaves the name
            // unresolved and is only logged.
            Utils.logDebug(TAG, "Error while retrieving location name: " + e.getMessage());
            try {
                Bundle args = new Bundle();
                args.putDouble("latitude", location.latitude);
                args.putDouble("longitude", location.longitude);
                service.sendCommand("getCityNameUsingGoogleMap", args);
            } catch (RemoteException ex) {
                Utils.logDebug(TAG, "Error GET_LOCATION_NAME: " + ex.getMessage());
            }
        }
    }

    /**
     * Show the city name, or an error if there is none
     */
    private void showCityName(Bundle result) {
        // For a successful service reply, the nested result bundle's mLocality replaces cityName;
        // without that key the earlier value is kept.
        if(Utils.isSuccessBundle(result)){
            result = result.getBundle("result");

            if(result != null && result.containsKey("mLocality")) {
                cityName = result.getString("mLocality");
            }
        }

        // A null or empty name shows Errore and disables confirm; any other name is shown as the
        // title.
        if(cityName != null && !cityName.equals(""))
            cityText.setText(cityName);
        else
            showError();
    }

    private void showError() {
        cityText.setText("Errore");
        // With confirm disabled the user can only cancel, so no city is returned; the grey colours
        // mark the disabled state.
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundColor(getResources().getColor(R.color.extra_light_grey));
        confirmButton.setTextColor(getResources().getColor(R.color.sherman));
    }

    @Override
    public void onConnected(Bundle bundle){
        Utils.logInfo(TAG, "onConnected");
        // Fused location comes first and platform providers second. If both give null, the user
        // gets a dialog to open location settings or to retry.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if(lastLocation == null)
            lastLocation = getLastKnownLocation();
        if(lastLocation == null){
            showTwoButtonDialog(
                    getString(R.string.dialog_position),
                    getString(R.string.impostazioni),
                    getString(R.string.retry),
                    new LocationSettingsClickListener(this),
                    new RetryClickListener(this));
        } else
            showLocation(lastLocation);
    }

    @Override
    public void onLocationChanged(Location location){
        Utils.logInfo(TAG, "onLocationChanged");
    }

    @Override
    public void onProviderDisabled(String provider){
        Utils.logInfo(TAG, "onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider){
        Utils.logInfo(TAG, "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras){
        Utils.logInfo(TAG, "onStatusChanged");
    }

    @Override
    public void onConnectionSuspended(int i){
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult){
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 is handled. The bundle must carry an action string, since equals is called
        // on it. Replies to any action other than the city lookup are only logged.
        switch (msg.what) {
            case 1:
                Bundle bundleToUI = (Bundle) msg.obj;
                Utils.logInfo(TAG, "Action '" + bundleToUI.getString("action") + "' finished!");
                if(bundleToUI.getString("action").equals("getCityNameUsingGoogleMap")) {
                    showCityName(bundleToUI);
                } else {
                    Utils.logInfo(TAG, "Action finished but no callback executed");
                }
                break;
        }
    }

    /**
     * Synchronized so two calls cannot build clients at the same time. The client reports back to
     * this activity through onConnected and onConnectionFailed.
     */
    protected synchronized void buildApiClient(){
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

}
