/*
 * Shows a set of shops as markers on a map, with the city as title. onCreateView reads the
 * arguments, finds the map fragment in the child fragment manager or creates it, and hands its map
 * to showShops, which clears the map, adds one marker per shop whose coordinates are present and
 * moves the camera. The shop list and the locality live in fields, so showShops must run after the
 * arguments are read.
 */
package it.h3g.areaclienti3.fragments.store;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;

import java.util.ArrayList;

/**
 * All the shops of a city on one map. Expects the arguments "shops" (the shop bundles, each with
 * name, address, type, latitude and longitude, as StoreDetailsFragment reads them) and
 * "locality" (the city shown as title). The camera centres on the shops' mean position.
 */
public class StoreMapFragment extends BaseFragment {

    private ArrayList<Bundle> shops;
    private String locality;
    private View rootView;
    /**
     * Zoom level used with the mean position when the camera moves; 12 is applied as is.
     */
    private int zoom = 12;

    @Override
    public int getNameMenuResId() {
        return R.string.PAZ000002261;
    }

    @Override
    public int getSectionId() {
        return 0;
    }

    @Override
    public void startAction() {
    }

    @Override
    public void handlerFragment(Bundle data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_map, container, false);
        Bundle arguments = getArguments();
        // Without arguments shops and locality stay null: the title is empty and showShops draws
        // nothing.
        if (arguments != null) {
            shops = arguments.getParcelableArrayList("shops");
            locality = arguments.getString("locality");
        }
        ((TextViewCustom) rootView.findViewById(R.id.store_map_title)).setText(locality != null ? locality : "");

        FragmentManager fm = getChildFragmentManager();
        // A map fragment already in the child manager, for example after the view is rebuilt, is
        // reused; only when none is found is a new one committed.
        NiceSupportMapFragment mapFragment = (NiceSupportMapFragment) fm.findFragmentById(R.id.googlemapfragment);
        if (mapFragment == null) {
            mapFragment = new NiceSupportMapFragment();
            fm.beginTransaction().replace(R.id.googlemapfragment, mapFragment).commit();
        }
        // getMap() can return null, for instance right after the fragment is created; showShops
        // then returns without drawing.
        showShops(mapFragment.getMap());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void showShops(GoogleMap googleMap) {
        if (googleMap == null || shops == null) {
            return;
        }
        // Clearing first keeps markers from an earlier call from piling up when the view is built
        // again on the same map.
        googleMap.clear();
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        double latSum = 0, lonSum = 0;
        int count = 0;
        for (Bundle shop : shops) {
            String lat = shop.getString("latitude");
            String lon = shop.getString("longitude");
            // Shops with a missing or empty coordinate get no marker and do not count in the mean.
            if (lat == null || lon == null || lat.equals("") || lon.equals("")) {
                continue;
            }
            // The coordinates come as strings; a non-numeric value makes Double.valueOf throw
            // NumberFormatException.
            LatLng position = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            int markerResource;
            // "Vendita" gives the sales marker, "Assistenza" the assistance marker; any other
            // type, null included, gives the combined marker.
            if ("Vendita".equals(shop.getString("type"))) {
                markerResource = R.drawable.stores_marker_sales;
            } else if ("Assistenza".equals(shop.getString("type"))) {
                markerResource = R.drawable.stores_marker_assistance;
            } else {
                markerResource = R.drawable.stores_marker_both;
            }
            googleMap.addMarker(new MarkerOptions().position(position).title(shop.getString("name"))
                    .snippet(shop.getString("address")).icon(BitmapDescriptorFactory.fromResource(markerResource)));
            latSum += position.latitude;
            lonSum += position.longitude;
            count++;
        }
        // The count check avoids dividing by zero when no shop had coordinates. Example: shops at
        // (45.0, 9.0) and (45.2, 9.4) put the camera at (45.1, 9.2), zoom 12.
        if (count > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latSum / count, lonSum / count), zoom));
        }
    }
}
