/*
 * Loads one account image off the UI thread through the accordion's shared ImageLoader. The
 * progress bar appears before the work starts, the key is loaded in the background, and the result
 * is shown back on the UI thread.
 */
package it.h3g.areaclienti3.widget.elements.wgaccordion;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.widget.R;

class ImageLoadTask extends AsyncTask<String, Bitmap, Bitmap> {

	ImageView image;
	final WSAccordion accordion;
	MaterialProgressBar progress;
	
	public ImageLoadTask(final WSAccordion accordion, ImageView image, MaterialProgressBar progressBar) {
		this.accordion = accordion;
		this.image = image;
		this.progress = progressBar;
	}
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        progress.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected Bitmap doInBackground(String... params) {  
    	return loadBitmap(params);
    }  

    @Override
    protected void onPostExecute(Bitmap result) {
		showBitmap(result);	
    } 
    
    protected Bitmap loadBitmap(String... params) {
    	// Only the first key is used, so execute needs at least one.
    	final String key = params[0];
		return accordion.imageLoader.loadBitmap(key);
    }
    
    protected void showBitmap(Bitmap result) {
        progress.setVisibility(View.GONE);
    	if (result != null) {
    		image.setVisibility(View.VISIBLE);
        	image.setImageBitmap(result);
        } else {
        	// On a null result the placeholder is set, but the image's visibility is left
        	// unchanged.
        	image.setImageResource(R.drawable.placeholder_products);
        }
    }
}
