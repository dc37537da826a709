package it.h3g.areaclienti3.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Gestisce il path delle immagini della banda per produrre il path dell'immagine da recuperare
 * <p/>
 * Il nome del file riceve un prefisso in base al tipo di dispositivo e alla memoria disponibile,
 * per i TABLET ad esempio:
 * <p/>
 * tablet_nomefile.jpg
 * tablet_low_nomefile.jpg
 */
public class ImagePathResolver {

    public static String TABLET_TYPE = "TABLET";
    public static String SMARTPHONE_TYPE = "SMARTPHONE";
    private static long cachedTotalMemory = -1;
    private static long lowMemoryThreshold = 1000000000; // 1 GB in byte

    private static String tabletLowPrefix = "tablet_low_";
    private static String tabletPrefix = "tablet_";
    private static String lowPrefix = "low_";
    private static String noPrefix = "";


    private static boolean isAtLeastApi17() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            return true;
        return false;
    }

    private static boolean isTablet(String modelType) {

        if (modelType != null && modelType.equals(TABLET_TYPE))
            return true;
        return false;
    }


    public static String resolveImagePath(String modelType, String path) {
        String prefix;
        String fileName = fileName(path);

        String result = "";

        if (isAtLeastApi17() && totalMemory() >= lowMemoryThreshold) {
            if (isTablet(modelType))
                prefix = tabletPrefix;
            else
                prefix = noPrefix;
        } else {
            if (isTablet(modelType))
                prefix = tabletLowPrefix;
            else
                prefix = lowPrefix;
        }

        result = prefix + fileName;
        return result;
    }

    private static String fileName(String path) {
        int index = path.lastIndexOf("/");
        return path.substring(index + 1);
    }


    /**
     * Restituisce il path di un'immagine con il nome del file sostituito da un altro
     *
     * @param path    il path di partenza
     * @param newFile il nuovo file
     * @return il path finale
     */
    public static String replaceFileName(String path, String newFile) {
        int index = path.lastIndexOf("/");
        String prefix = path.substring(0, index);
        return prefix + "/" + newFile;
    }


    private static long totalMemory() {
        if (cachedTotalMemory != -1) {
            return cachedTotalMemory;
        }
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String load = reader.readLine();

            String[] arr = load.split("\\s+");
            for (String x : arr) {
            }
            cachedTotalMemory = Long.valueOf(arr[1]) * 1024;
            reader.close();

            return cachedTotalMemory;
        } catch (IOException e) {
            return -1;
        }
    }


}
