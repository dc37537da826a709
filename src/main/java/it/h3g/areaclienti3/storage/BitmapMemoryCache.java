package it.h3g.areaclienti3.storage;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

/**
 * Single shared bitmap cache. The constructor is private, so the instance and its keys list are
 * only ever created together in getInstance.
 */
public class BitmapMemoryCache  extends LruCache<String, Bitmap> {

	// keys of bitmap into cache.
	private static ArrayList<String> keys;
	
	private static BitmapMemoryCache instance;

	/**
	 * The heap limit in KB. The cache gets one eighth of it, so a 262144 KB (256 MB) heap gives
	 * 32768.
	 */
	final static int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
	
	final static int cacheSize = maxMemoryKb / 8;
	
	// create singleton instance object.
	public synchronized  static BitmapMemoryCache getInstance(){
		if(instance==null){
			instance = new BitmapMemoryCache();
			//Create empty list of keys.
			keys = new ArrayList<String>();
		}
		return instance;
	}
	
	// lock private constructor.
	private BitmapMemoryCache(){
		super(cacheSize);
	}
	
	// size of each entry in KB, matching the unit of cacheSize.
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
	
	// drop the key when its entry leaves the cache.
	@Override
	protected synchronized void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		if (newValue == null) {
			keys.remove(key);
		}
	}
	
	/**
	 * Get cache.
	 * @param key, key of bitmap.
	 * @return Bitmap if is presente otherwise NULL.
	 */
	public synchronized  Bitmap getBitmap(String key){
		return instance.get(key);
	}
	
	/**
	 * Put bitmap into cache.
	 * @param key, key of bitmap. 
	 * @param bitmap bitmap to save.
	 */
	public synchronized void putBitmap(String key,Bitmap bitmap){
		try{
			instance.put(key, bitmap);
			// Each key is recorded once and is dropped in entryRemoved when its entry leaves the
			// cache.
			if (!keys.contains(key)) {
				keys.add(key);
			}
		}catch (Exception e) {
			Utils.logDebugError("MemoryCache", "Exception put cache",e);
		}
	}
}
