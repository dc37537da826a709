/*
 * Lays out a vertical accordion of account rows in which one image panel is open at a time.
 * setAccordion stores the accounts, sizes the view for one open image plus the collapsed rows, and
 * rebuilds the rows, opening the first. Row clicks go through AccordionClickListener to
 * collapseAll and expandRow, and each opening animation ends with an ImageLoadTask that fetches
 * the image through imageLoader, backed by the shared MemoryBitmapCache. Rows are found by child
 * index, so child i is the row for items[i].
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.material.font.ExpandAnimation;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.ImageLoader;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;
import it.h3g.areaclienti3.widget.model.AccountInfo;

import java.util.ArrayList;

public class WSAccordion extends LinearLayout{

	private LinearLayout progressContainer;
	private View.OnClickListener imageClickListener = null;
	private View.OnClickListener rowClickListener = new AccordionClickListener(this);
	private MemoryBitmapCache config;
    ImageLoader imageLoader;
    ArrayList<AccountInfo> items;
    private Context context;

	public WSAccordion(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout and returns this view itself. So
		// progressContainer is the accordion, and its children are the rows that getChildAt reads.
		progressContainer =(LinearLayout) inflater.inflate(R.layout.wg_accordion_progressbar_layout, this);

		this.context = context;

		config = MemoryBitmapCache.getInstance();
		imageLoader = new ImageLoader(context, context.getResources().getDimensionPixelSize(R.dimen.wg_banner_swipe_height), config);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setAccordion(ArrayList<AccountInfo> items) {
		this.items = items;

		// The height is one open image plus n-1 collapsed rows plus 2 dp per row. With 3 rows, a
		// 160 px image, 48 px rows and 2 dp = 4 px, that is 160 + 96 + 12 = 268 px. Layout params
		// must already exist, and an empty list gives the image height minus one row height.
		float height = (context.getResources().getDimension(R.dimen.wg_accordion_image_height)) +
				((this.items.size()-1)* context.getResources().getDimension(R.dimen.wg_accordion_row_height)) +
				WidgetUtils.dpToPx(context, 2) * this.items.size();
		getLayoutParams().height = Math.round(height);
		
		requestLayout();
		populate();
	}

	private void populate() {
		progressContainer.removeAllViews();
		// Each row starts collapsed (tag 0), with its index on expandedRow and on the image.
		// imageClickListener is read here, so setImageListener must be called before setAccordion
		// to reach the rows.
		for (int i = 0; i < items.size();i++){
			AccountInfo information = items.get(i);
			AccordionRow aR = new AccordionRow(context);
			
			aR.setTag(0);
			aR.setTitleRow(information.getAccountName());
			aR.setPosition(i);
			aR.getExpandedRow().setOnClickListener(rowClickListener);
			aR.getImage().setOnClickListener(imageClickListener);
			progressContainer.addView(aR);
		}
		expandFirst();
	}

	private AccordionRow getFirstAccordion() {
		return (AccordionRow) getChildAt(0);
	}

	private AccordionRow getAccordionAt(int index) {
		return (AccordionRow) getChildAt(index);
	}

	private int getAccordionCount() {
		return getChildCount();
	}
	
	private void expandFirst() {
		AccordionRow firstAccordion = getFirstAccordion();
		// This is null when the list is empty, so nothing opens.
		if (firstAccordion != null) {
			ExpandAnimation expandAni = new ExpandAnimation(firstAccordion.getImageContainer(), true, 250);
			firstAccordion.setTag(1);
			expandAni.setAnimationListener(new ExpandAnimationListener(this, firstAccordion));
			// AnimationSet(false) lets each child keep its own interpolator while the size and
			// fade animations run together.
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(expandAni);
			animationSet.addAnimation(getFadeInAnimation());
			firstAccordion.getImageContainer().setAnimation(animationSet);
		}
	}
	
	final void collapseAll() {
		for (int i = 0; i < getAccordionCount(); i++) {
			AccordionRow row = getAccordionAt(i);
			if (row.isExpanded()) {
				ExpandAnimation ani = new ExpandAnimation(row.getImageContainer(), false, 250);
				// The collapse and the fade-out both wait 84 ms and then run together.
				ani.setStartOffset(84);
				row.setTag(0);
				AnimationSet animationSet = new AnimationSet(false);
				animationSet.addAnimation(ani);
				animationSet.addAnimation(getFadeOutAnimation());
				row.getImageContainer().setAnimation(animationSet);
				// Shows expandedRow again, undoing the hide done when this row finished opening.
				row.getExpandedRow().setVisibility(LinearLayout.VISIBLE);
			}
		}
	}

	final void expandRow(int position) {
		// position must index an existing row, or getChildAt returns null and the next line
		// throws.
		AccordionRow row = getAccordionAt(position);
		ExpandAnimation ani = new ExpandAnimation(row.getImageContainer(), true, 250);
		row.setTag(1);
		ani.setAnimationListener(new CollapseAnimationListener(this, row, position));
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(ani);
		animationSet.addAnimation(getFadeInAnimation());
		row.getImageContainer().setAnimation(animationSet);
	}

	private Animation getFadeOutAnimation() {
		Animation ani = new AlphaAnimation(1.0F, 0.0F);
		ani.setInterpolator(new AccelerateInterpolator());
		ani.setStartOffset(84);
		ani.setDuration(250);
		return ani;
	}
	
	private Animation getFadeInAnimation() {
		Animation ani = new AlphaAnimation(0.0F, 1.0F);
		ani.setInterpolator(new DecelerateInterpolator());
		ani.setStartOffset(84);
		ani.setDuration(250);
		return ani;
	}

    /**
     * Only rows built after this call get the listener.
     */
    public void setImageListener(View.OnClickListener l) {
    	imageClickListener = l;
    }
}
