package it.h3g.areaclienti3;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import it.h3g.areaclienti3.material.font.ExpandAnimation;
import it.h3g.areaclienti3.util.Utils;

class ExpandCollapseClickListener implements View.OnClickListener {
	
	final PagerActivity pagerActivity;
	
	ExpandCollapseClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento che definisce l'animazione di un layout sul quale l'utente ha cliccato nella pager,
	 * in pratica definisce l'espansione o la collapse del layout cliccato
	 */
	@Override
	public void onClick(View view) {
		// The clicked view's tag holds the module layout that is expanded or collapsed.
		LinearLayout fragmentLayout = (LinearLayout) view.getTag();
		View indicator =  view.findViewById(R.id.me_load_indicator);
		ImageView collapseImage = (ImageView) fragmentLayout.findViewById(R.id.me_collapse);
		LinearLayout optionsBox = (LinearLayout) fragmentLayout.findViewById(R.id.me_option_box);
		
		// GONE means collapsed, so this click expands it; any other visibility collapses it.
		if (optionsBox.getVisibility() == View.GONE) {
			// expand
        	collapseImage.startAnimation(AnimationUtils.loadAnimation(pagerActivity.context, R.anim.rotate_to_additionals));
        	optionsBox.startAnimation(new ExpandAnimation(optionsBox, true));
        	
        	// The load indicator is made visible on expand and INVISIBLE on collapse, so its space
        	// is kept.
        	indicator.setVisibility(View.VISIBLE);
        	
        	/*
        	 * SCROLL ON LAYOUT
        	 * dopo aver espanso il layout con le relative opzioni
        	 * scrollo fino a raggiungere il layout ora espanso 
        	 */
        	Utils.scrollOnLayout((ScrollView) pagerActivity.findViewById(R.id.mainScroll), 0, fragmentLayout.getTop());
            
		} else {
			// collapse
			collapseImage.startAnimation(AnimationUtils.loadAnimation(pagerActivity.context, R.anim.rotate_from_additionals));
            optionsBox.startAnimation(new ExpandAnimation(optionsBox, false));
        
            indicator.setVisibility(View.INVISIBLE);
		}
	}

}
