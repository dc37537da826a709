/*
 * Map fragment that makes the map's drawing surface transparent and attaches a MapTouchListener to
 * it. After the superclass builds the map view, onCreateView walks the view tree depth-first for
 * the first SurfaceView, or on API 16 and later a TextureView. A SurfaceView also gets an explicit
 * pixel format: RGBA_8888 on API 17 and later; otherwise the display's format, or RGB_565 when
 * that format has no alpha.
 */
package it.h3g.areaclienti3.fragments.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.maps.SupportMapFragment;

public class NiceSupportMapFragment extends SupportMapFragment{
    private View mapSurface;
    /**
     * -1 means not yet computed; once worked out, the format is reused if the view is created
     * again.
     */
    private int pixelFormat = -1;
    private boolean supportsTextureView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    private boolean useFormatOverride = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    boolean enabled = true;

    private View findSurfaceView(ViewGroup group){
        int count = group.getChildCount();
        // Each child's subtree is searched before the child itself is tested. For example, if
        // child 0 is a layout holding a SurfaceView and child 1 is a TextureView, the SurfaceView
        // is returned.
        for(int i = 0; i < count; i++){
            View child = group.getChildAt(i);
            if(child instanceof ViewGroup){
                View result = findSurfaceView((ViewGroup) child);
                if(result != null)
                    return result;
            }
            if(child instanceof SurfaceView || (supportsTextureView && child instanceof TextureView))
                return child;
        }
        return null;
    }

    private int getSurfaceFormat(){
        int result;
        if(useFormatOverride)
            result = PixelFormat.RGBA_8888;
        else{
            // Reads the window service through getActivity, so the fragment must be attached.
            WindowManager wmgr = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = wmgr.getDefaultDisplay();
            result = defaultDisplay.getPixelFormat();
            if(!PixelFormat.formatHasAlpha(result))
                result = PixelFormat.RGB_565;
        }
        return result;
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        ViewGroup result = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        result.setBackgroundColor(Color.TRANSPARENT);

        mapSurface = findSurfaceView(result);
        if(mapSurface != null){
            mapSurface.setBackgroundColor(Color.TRANSPARENT);
            MapTouchListener slaveListener = new MapTouchListener(this);
            // A TextureView needs only the listener; the pixel format is set only on a SurfaceView
            // holder.
            if (supportsTextureView && mapSurface instanceof TextureView)
                ((TextureView)mapSurface).setOnTouchListener(slaveListener);
            else{
                SurfaceView surface = (SurfaceView) mapSurface;
                SurfaceHolder holder = surface.getHolder();
                if(pixelFormat == -1)
                    pixelFormat = getSurfaceFormat();
                holder.setFormat(pixelFormat);
                surface.setOnTouchListener(slaveListener);
            }
        }

        return result;
    }
}
