/*
 * Exercises ImagePagerAdapter directly, with a plain Activity and the tutorial_images typed array
 * instead of the tutorial screen. Instantiating position 1 must add one ImageView to an empty
 * ViewPager, showing tutorial_page_2, and destroyItem must take it away again.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.ImagePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tutorial: one page per image of R.array.tutorial_images, removed again when paged away. */
@RunWith(RobolectricTestRunner.class)
public class TutorialPagesTest {

    @Test
    public void pagesShowTheTutorialImages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TypedArray images = activity.getResources().obtainTypedArray(R.array.tutorial_images);
        ImagePagerAdapter adapter = new ImagePagerAdapter(activity, images);
        ViewPager pager = new ViewPager(activity);

        // The count follows the array, which holds three images.
        assertEquals(3, adapter.getCount());
        // Position 1 is the second page, hence tutorial_page_2; the pager starts empty, so the new
        // view is child 0.
        Object page = adapter.instantiateItem(pager, 1);
        assertTrue(adapter.isViewFromObject(pager.getChildAt(0), page));
        ImageView image = (ImageView) pager.getChildAt(0);
        // getCreatedFromResId reports the resource the drawable was loaded from.
        assertEquals(R.drawable.tutorial_page_2, shadowOf(image.getDrawable()).getCreatedFromResId());

        adapter.destroyItem(pager, 1, page);
        // destroyItem must remove the view from the pager, not just forget it.
        assertEquals(0, pager.getChildCount());
    }
}
