package it.h3g.areaclienti3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import it.h3g.areaclienti3.data.FilmBanner;
import it.h3g.areaclienti3.data.FilmShowing;
import it.h3g.areaclienti3.util.Utils;

/**
 * The film banner opened by PagerActivity with the "bannerFilm" extra (the bannerFilmAction
 * result, whose "result" is the FilmBanner). The image is downloaded in the background; the enter,
 * close and remove buttons (tags 0, 1, 2) report their choice and close the banner.
 */
public class BannerFilmActivity extends Activity {

	Context appContext;
	FilmBanner banner;
	ImageView bannerImage;
	View loadingView;
	View overlayView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		setContentView(R.layout.activity_banner_film);
		banner = (FilmBanner) getIntent().getBundleExtra("bannerFilm").getSerializable("result");

		bannerImage = (ImageView) findViewById(R.id.banner_film_image);
		loadingView = findViewById(R.id.banner_film_loading);
		overlayView = findViewById(R.id.banner_film_overlay);
		if (banner.getBackgroundColor() != null) {
			overlayView.setBackgroundColor(Color.parseColor(banner.getBackgroundColor()));
		}

		View.OnClickListener clickListener = new BannerFilmClickListener(this);
		bannerImage.setOnClickListener(clickListener);
		bannerImage.setOnTouchListener(new BannerTouchListener(this));
		setupButton(R.id.banner_film_enter, banner.getEnterButton(), clickListener);
		setupButton(R.id.banner_film_close, banner.getCloseButton(), clickListener);
		setupButton(R.id.banner_film_remind, banner.getRemindButton(), clickListener);

		new BannerFilmImageLoadTask(this).execute();
	}

	// A button shows only when the banner defines it.
	private void setupButton(int id, FilmShowing showing, View.OnClickListener clickListener) {
		Button button = (Button) findViewById(id);
		if (showing == null) {
			button.setVisibility(View.GONE);
			return;
		}
		if (showing.getLabel() != null) {
			button.setText(showing.getLabel());
		}
		button.setOnClickListener(clickListener);
	}

	Bitmap downloadBitmap(String url) {
		return new Utils(appContext).downloadBitmap(url);
	}
}
