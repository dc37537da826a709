package it.h3g.areaclienti3.widget.cache;

import android.content.Context;

import java.io.File;

/**
 * Classe che si occupa della gestione della cache storage delle immagini
 */

public class DiskImageCache {

    private File cacheDir;

    /**
     * Costruttore della classe
     *
     * @param context
     */
    public DiskImageCache(Context context) {
        // Uses the app's cache directory directly, so images share it with any other cached files.
        cacheDir = context.getCacheDir();
        //verify if cache directory exists
        if (!cacheDir.exists()){
            cacheDir.mkdirs();
        }
    }

    /**
     * Calcola l'hashCode della key per eseguirne l'hash da associare al nome file
     *
     * @param key key associata all'immagine
     * @return file relativo all'immagine
     */
    public File getCacheFile(String key) {
        //hashingString
        String hashKey = String.valueOf(key.hashCode());
        //image file in the cache directory
        File imgFile = new File(cacheDir, hashKey);
        // Keys with equal hashCode map to the same file. The returned file may not exist yet.
        return imgFile;
    }

    /**
     * Rimuove i file della cache associati alle immagini
     */
    public void clearCache() {
        // Deletes every file in the app cache directory, not only images. listFiles returns null
        // on I/O error, hence the check. Non-empty subdirectories are not removed.
        File[] allFile = cacheDir.listFiles();
        if (allFile != null) {
            for (File file : allFile) {
                file.delete();
            }
        }
    }
}
