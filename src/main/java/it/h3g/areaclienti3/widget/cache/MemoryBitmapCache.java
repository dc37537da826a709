package it.h3g.areaclienti3.widget.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.util.ArrayList;

/**
 * Classe che gestisce la cache memory delle immagini bitmap
 *
 *
 */

public class MemoryBitmapCache extends LruCache<String, Bitmap> {

    private static MemoryBitmapCache instance = null;
    private static ArrayList<String> keys;

    /**
     * Costanti per la definizione della dimensione della cache.
     * La cache di memoria occupa 1/8 della memoria disponibile.
     */

    static final int MAX_CACHE_KB = (int) (Runtime.getRuntime().maxMemory() / 1024);
    /**
     * Example: with maxMemory of 256 MB, MAX_CACHE_KB is 262144 and CACHE_SIZE_KB is 32768.
     */
    static final int CACHE_SIZE_KB = MAX_CACHE_KB / 8;

    /**
     * Restituisce l'istanza per la cache memory
     *
     * @return singleton instance
     */
    public synchronized static MemoryBitmapCache getInstance() {
        // keys is created together with the single instance. The synchronized method keeps two
        // threads from creating both twice.
        if (instance == null) {
            instance = new MemoryBitmapCache();
            keys = new ArrayList<String>();
        }
        return instance;
    }

    /**
     * Costruttore della classe
     */
    private MemoryBitmapCache() {
        super(CACHE_SIZE_KB);
    }

    /**
     * Dimensione in KB dell'immagine
     */
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    /**
     * Recupera l'immagine dalla cache memory in base alla key
     *
     * @param key key dell'immagine
     * @return l'immagine recuperata nella cache, altrimenti null
     */
    public Bitmap getBitmap(String key) {
        // Locking on the shared instance serializes get and put across all threads.
        synchronized (instance) {
            return instance.get(key);
        }
    }

    /**
     * Memorizza l'immagine nella cache memory
     *
     * @param key key dell'immagine
     * @param bitmap immagine da memorizzare
     */
    public void putBitmap(String key, Bitmap bitmap) {
        synchronized (instance) {
            try {
                instance.put(key, bitmap);
                // One entry is added per put, so repeated keys appear more than once.
                keys.add(key);
            } catch (Exception e) {
                // A failed put is only logged. The key is then not added to keys.
                Log.e("MemoryImageCache", "Exception put cache", e);
            }
        }
    }
}
