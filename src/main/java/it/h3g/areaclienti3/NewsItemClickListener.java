package it.h3g.areaclienti3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;
import it.h3g.areaclienti3.util.Utils;

class NewsItemClickListener implements View.OnClickListener {
	final PagerActivity pagerActivity;
	
	NewsItemClickListener(PagerActivity pagerActivity) {
		this.pagerActivity = pagerActivity;
	}
	
	/**
	 * Evento che gestisce l'apertura di una news dalla lista del pannello laterale, inizialmente si distingue una News
	 * da un banner (in questo caso la News e' di tipo banner)
	 */
	@Override
	public void onClick(View v) {
		pagerActivity.hideLoadingOverlay();
		
		Utils.logInfo(PagerActivity.TAG, "Click su news menu destro, numero");
		
		// The clicked view's id is used as the index into newsItems, so ids must match list
		// positions.
		Banner newsItem = pagerActivity.newsItems.get(v.getId());
		
		// The title "banner" marks a banner; everything else is treated as a news item.
		if (newsItem.getTitle().equals("banner")) {
			
			// banner
			if (newsItem.getActionUrl() != null) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.getActionUrl()));
				pagerActivity.startActivity(browserIntent);
				// The banner label is reported only after the browser intent has been started.
				new ReportBannerTask(pagerActivity).execute(newsItem.getLabel());
				pagerActivity.onNewsTabSelected();
			}
			
		} else {
			// news
			BaseFragment frg = new NewsDetailsFragment();
			
			Bundle cargo = new Bundle();
			// The Banner is passed whole as a Serializable under "newsPollsDetail".
			cargo.putSerializable("newsPollsDetail", newsItem);
			frg.setArguments(cargo);
			
			pagerActivity.openNewFragment(frg);
			
			pagerActivity.onNewsTabSelected();
			
			/*
			 * dopo aver cliccato su una singola news, se NON ERA EXPANDABLE
			 * decremento il numero di News non lette del badge (se e solo se
			 * il badge contava numero di news non lette maggiore di zero
			 * altrimenti rimane a tale valore
			 */
			if (newsItem.isExpandable() == false && pagerActivity.getUnreadBadgeCount() > 0) {
				Utils.logInfo(PagerActivity.TAG, "click su news non lette - decremento il badge");
				Bundle caricoBundle = new Bundle();
				caricoBundle.putInt("result", pagerActivity.getUnreadBadgeCount() - 1);
				pagerActivity.onBadgeResult(caricoBundle);
			}
		}
		
	}
	
}
