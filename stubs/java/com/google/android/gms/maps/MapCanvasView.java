// Part of the Google Play services maps stand-in: draws a GoogleMap in Web Mercator projection,
// a plain background with each marker's image (or a dot) at its position around the camera target.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MapCanvasView extends View {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MapCanvasView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
    }

    /** Position on the world square of the given side, x then y, in pixels. */
    static double[] project(LatLng p, double worldSize) {
        double x = (p.longitude + 180d) / 360d * worldSize;
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = (0.5d - Math.log((1d + sin) / (1d - sin)) / (4d * Math.PI)) * worldSize;
        return new double[] {x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_NONE ? Color.WHITE : Color.rgb(0xe8, 0xee, 0xe0));
        CameraPosition camera = map.getCameraPosition();
        float density = getResources().getDisplayMetrics().density;
        double worldSize = 256d * density * Math.pow(2d, camera.zoom);
        double[] centre = project(camera.target, worldSize);
        int size = (int) (32 * density);
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            double[] p = project(marker.getPosition(), worldSize);
            int x = (int) Math.round(p[0] - centre[0] + getWidth() / 2d);
            int y = (int) Math.round(p[1] - centre[1] + getHeight() / 2d);
            Drawable icon = null;
            if (marker.getIcon() != null) {
                try {
                    icon = getResources().getDrawable(marker.getIcon().getResourceId());
                } catch (Exception e) {
                    icon = null;
                }
            }
            if (icon != null) {
                // the image's bottom centre stands on the position
                icon.setBounds(x - size / 2, y - size, x + size / 2, y);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, size / 4f, paint);
            }
        }
    }
}
