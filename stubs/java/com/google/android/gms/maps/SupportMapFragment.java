// Stand-in for Google Play services maps' com.google.android.gms.maps.SupportMapFragment (the served
// library is AndroidX-based and does not fit android.support.v4.app.Fragment): a support fragment
// whose view draws its GoogleMap. The map exists from construction, so getMap() never returns null.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private MapCanvasView mapView;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public final GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        mapView = new MapCanvasView(inflater.getContext(), map);
        frame.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map.setOnChange(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    mapView.postInvalidate();
                }
            }
        });
        return frame;
    }

    @Override
    public void onDestroyView() {
        map.setOnChange(null);
        mapView = null;
        super.onDestroyView();
    }
}
