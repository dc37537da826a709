package it.h3g.areaclienti3.widget.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import it.h3g.areaclienti3.widget.cache.DiskImageCache;
import it.h3g.areaclienti3.widget.cache.MemoryBitmapCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Checks the memory cache first. On a miss, the image is always downloaded into the disk cache
 * file, decoded from there, and then memory-cached.
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();
    private MemoryBitmapCache memoryCache;
    private DiskImageCache diskCache;
    private Context context;
    private int targetSize;

    /**
     * A new instance of ImageLoader with the supplied memory cache
     *
     * @param context         Context
     * @param targetSize      target size of the image
     * @param memoryImageCache image cache
     */
    public ImageLoader(final Context context,
                       final int targetSize,
                       final MemoryBitmapCache memoryImageCache) {
        this.context = context;
        this.diskCache = new DiskImageCache(context);
        this.memoryCache = memoryImageCache;
        this.targetSize = targetSize;
    }

    public ImageLoader(final Context context,
                       final MemoryBitmapCache memoryImageCache) {
        this.context = context;
        this.diskCache = new DiskImageCache(context);
        this.memoryCache = memoryImageCache;
        // With -1, "height > targetSize" always holds and the height half of the loop test is
        // always true, so only the screen width limits sampling.
        this.targetSize = -1;
    }

    /**
     * Loads the bitmap found at the supplied url
     *
     * @param sUrl   The url of the image
     * @param sample whether the image is downsampled
     * @return A bitmap
     */
    public Bitmap loadBitmap(String sUrl, boolean sample) {

        Bitmap bitmap = null;

        InputStream inputStream = null;
        OutputStream outputStream = null;
        URLConnection connection = null;
        File cacheFile;

        try {
            // A memory cache error is logged and treated as a miss.
            bitmap = memoryCache.getBitmap(sUrl);
        } catch (Exception ex) {
            Logger.error(TAG, "Exception memoryImageCache", ex);
        }

        if (bitmap == null) {
            Logger.info(TAG, "Image NOT in cache ! (" + sUrl + ")");

            cacheFile = diskCache.getCacheFile(sUrl);

            try {
                connection = (new URL(sUrl)).openConnection();
                // Timeouts are 5 s to connect and 15 s to read; either one lands in the catch
                // below, and the method returns null.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(15000);

                connection.connect();

                inputStream = connection.getInputStream();

                // Each download overwrites the cache file for this URL.
                outputStream = new FileOutputStream(cacheFile);

                copyStream(inputStream, outputStream);

                bitmap = decodeFile(cacheFile, sample);
                bitmap = writeBitmapToFile(bitmap, cacheFile);

                // Only successful decodes are cached; on failure the method returns null.
                if (bitmap != null) {
                    memoryCache.putBitmap(sUrl, bitmap);
                }

            } catch (Exception ex) {
                Logger.error(TAG, "Error: loadBitmap Exception", ex);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception ex) {
                    Logger.error(TAG, "Error: loadBitmap stream close Exception", ex);
                }
            }
        } else {
            Logger.info(TAG, "Image found in cache ! (" + sUrl + ")");

        }

        return bitmap;
    }

    public Bitmap loadBitmap(String sUrl) {
        return loadBitmap(sUrl, true);
    }

    /**
     * Processes the file creating a bitmap. Will downsample towards the target size.
     *
     * @param file   The file to be converted
     * @param sample whether the image is downsampled
     * @return The bitmap
     */
    private Bitmap decodeFile(File file, boolean sample) {

        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the full image is not held in memory
            // just to choose a sample size.
            options.inJustDecodeBounds = true;

            // Each pass opens its own stream, because the first pass consumes it.
            InputStream boundsStream = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                boundsStream.close();
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

            if (sample) {
                decodeOptions.inSampleSize = calculateInSampleSize(options.outHeight, options.outWidth);
            }

            InputStream decodeStream = new FileInputStream(file);
            try {
                bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
            } finally {
                decodeStream.close();
            }

        } catch (Exception ex) {
            Logger.error(TAG, "Error decodeFile Exception", ex);
        }

        return bitmap;
    }

    /**
     * On API level 9 the bitmap is written back to the cache file
     * as a compressed PNG. On other levels the file is left as downloaded.
     */
    private Bitmap writeBitmapToFile(final Bitmap bitmap, final File file) {

        int WRITE_BITMAP_TO_FILE_SDK;
        int WRITE_BITMAP_TO_FILE_QUALITY = 0;
        boolean WRITE_BITMAP;

        // Only API level 9 rewrites the file; on every other level the downloaded bytes stay as
        // they are.
        WRITE_BITMAP = (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD);
        if (WRITE_BITMAP)
            WRITE_BITMAP_TO_FILE_QUALITY = 70;

        if (WRITE_BITMAP)
            try {
                OutputStream outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 70 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, WRITE_BITMAP_TO_FILE_QUALITY, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                Logger.warn(TAG, "Image: " + file.getAbsolutePath() + " not found in cache");
            } catch (IOException e) {
                Logger.warn(TAG, "Image: " + file.getAbsolutePath() + " not found in cache");
            }

        return bitmap;
    }

    /**
     * Calculate a suitable sample size for the image
     *
     * @return The sample size as a power of 2
     */
    public int calculateInSampleSize(int height, int width) {
        int inSampleSize = 1;
        final int targetSize = this.targetSize;
        final int widthPixels = this.getScreenWidth();

        if (height > targetSize || width > widthPixels) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while (halfHeight / inSampleSize >= targetSize
                    && halfWidth / inSampleSize >= widthPixels) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Gets the width of the screen in pixels
     *
     * @return The width of the screen
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Clear the memory and disk caches
     */
    public synchronized void clearCaches() {
        memoryCache.evictAll();
        diskCache.clearCache();
    }

    /**
     * Copies in 1 KB chunks and closes neither stream. A read or write error ends the copy
     * with an unchecked exception, leaving whatever was already written.
     */
    public void copyStream(final InputStream is, final OutputStream os) {

        final byte[] bytes = new byte[1024];

        try {
            while (true) {
                int count = is.read(bytes, 0, 1024);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
