/*
 * Pages through a typed array of drawable resources, one full-size ImageView stretched with FIT_XY
 * per page. instantiateItem adds the view to the pager and returns it as the page key, and
 * destroyItem removes that same object, so isViewFromObject compares by identity.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private TypedArray images;

    public ImagePagerAdapter(Context context, TypedArray images) {
        this.context=context;
        this.images=images;
    }

    @Override
    public int getCount() {
        return images.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        // The array index equals the page position; -1 is the default getResourceId returns when
        // an entry holds no resource.
        iv.setImageResource(images.getResourceId(position, -1));

        ((ViewPager) container).addView(iv, 0);

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
