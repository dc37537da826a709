/*
 * Loads one adapter card's image off the UI thread. The progress bar shows before the fetch, and
 * the path passed to execute is loaded through the adapter's shared image loader. On completion
 * the bitmap, or a placeholder, goes into the image view and the progress bar is hidden.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.widget.R;

class ImageLoadTask extends AsyncTask
{
	final BannerEventAdapter adapter;
	ImageView image;
	MaterialProgressBar progressBar;

	@Override
	protected Object doInBackground(Object[] params)
	{
		return loadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showBitmap((Bitmap) result);
	}

	public ImageLoadTask(BannerEventAdapter adapter, ImageView image, MaterialProgressBar progressBar)
	{
		super();
		this.adapter = adapter;
		this.image = image;
		this.progressBar = progressBar;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the first path argument is used.
	 */
	protected Bitmap loadBitmap(String... params)
	{
		String imagePath = params[0];
		return this.adapter.fetcher.loadBitmap(imagePath);
	}

	protected void showBitmap(Bitmap bitmap)
	{
		progressBar.setVisibility(View.GONE);
		BitmapDrawable bitmapDrawable;
		if (bitmap != null)
		{
			// Below Lollipop the bitmap is halved in each dimension with filtering; for example,
			// 800x400 becomes 400x200.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			{
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
				bitmapDrawable = new BitmapDrawable(bitmap);
			}
			else
			{
				bitmapDrawable = new BitmapDrawable(bitmap);
			}			
			image.setImageDrawable(bitmapDrawable);
		}
		else
		{
			// A null result shows the banner placeholder instead.
			image.setImageResource(R.drawable.ph_banner_eventi);
		}
	}
}
