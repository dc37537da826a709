/*
 * Helpers for the camera and gallery image flow. The intent builders and startCaptureActivity
 * launch a capture or pick with a request code from FlowStore, and the isXPending and
 * getPendingResultUri methods read the FlowResult that FlowStore.getCurrent() holds. A chosen
 * image is decoded at a reduced sample size, JPEG-compressed and Base64-encoded to check its size.
 * Item images arrive as Base64 in ItemDetails.getSubtitle(). They are written to the public
 * Pictures directory under getDescription() as the file name, and the file Uri is stored back with
 * setFooter.
 */
package it.h3g.areaclienti3.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;

import it.h3g.areaclienti3.data.ItemDetails;
import it.h3g.areaclienti3.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {

    /**
     * Controllo la presenza della fotocamera sul dispositivo
     */

    public static boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Pass the same flag to startCaptureActivity so that the launched intent and the request code
     * match.
     */
    public static Intent getImageIntent(boolean camera) {
        return camera ? PhotoUtils.getCameraIntent() : PhotoUtils.getPickImageIntent();
    }

    public static Intent getCameraIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @SuppressLint("InlinedApi")
    public static Intent getPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // EXTRA_LOCAL_ONLY asks the picker to offer only content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        return intent;
    }

    /**
     * Controllo che alla richiesta di uno specifico intent esiste un'applicazione che può soddisfare la richiesta
     *
     * @param intent l'intent della richiesta
     * @param context il contesto nella quale la funzione viene lanciata
     */

    public static boolean canResolveIntent(Intent intent, Context context) {
        // resolveActivity returns null when no installed activity matches, and starting such an
        // intent would throw ActivityNotFoundException.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Creo il file che l'applicazione fotocamera andrà a scrivere con l'immagine scattata
     *
     */

    public static File createImageFile() throws IOException {

        Utils.logInfo("SCATTAINVIA", "Action: CreateImageFile");

        // The pattern gives a 15-character local timestamp; createTempFile then adds random
        // characters before ".jpg", so two calls in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if(!storageDir.isDirectory()){
            // The mkdir result is ignored; if the directory is still missing, createTempFile
            // throws the IOException to the caller.
            storageDir.mkdir();
        }

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Camera requests start only when imgFile is non-null and use CAMERA_REQUEST_CODE; picks use
     * PICK_REQUEST_CODE. The pending-result checks below compare against these same codes.
     */
    public static void startCaptureActivity(File imgFile, Activity mActivity, Intent logIntent, boolean camera) {

        if (camera) {
            // A camera request with a null file launches nothing and reports nothing.
            if (imgFile != null) {
                // EXTRA_OUTPUT tells the camera app to write the full image into imgFile.
                logIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                mActivity.startActivityForResult(logIntent, FlowStore.CAMERA_REQUEST_CODE);
            }
        } else {
            mActivity.startActivityForResult(logIntent, FlowStore.PICK_REQUEST_CODE);
        }
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels at
     * the computed sample size. On any exception the stack trace is printed and mBitmap is
     * returned as it stands, null if the second decode never completed.
     */
    public static Bitmap loadResizedBitmap(Context context, float screenWidth, float screenHeight, Uri logResizedUri) {
        Bitmap mBitmap = null;
        final ContentResolver resolver = context.getContentResolver();
        int inSampleSize = 0;
        try {
            InputStream is = resolver.openInputStream(logResizedUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels. The stream is then consumed, so it is reopened for the second
            // pass.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            is = resolver.openInputStream(logResizedUri);
            mBitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();

            // If the second decode returns null, getWidth throws here, and the catch makes the
            // method return null.
            Utils.logInfo("SCATTAINVIA", "Image resized: W " + mBitmap.getWidth() + " -  H " + mBitmap.getHeight() + " InSampleSize = " + inSampleSize);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mBitmap;

    }

    /**
     * Compares the image's longer side with screenWidth and its shorter side with screenHeight, so
     * orientation does not matter. For example, 4000x3000 against 1800x1350 goes 1 → 2 (1500 >
     * 1350) → 4 (750 and 1000 fit), which yields about 1000x750. The result is always a power of
     * two.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float screenWidth, float screenHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int screenMax, screenMin;
        if (height > width) {
            screenMax = height;
            screenMin = width;
        } else {
            screenMax = width;
            screenMin = height;
        }
        int inSampleSize = 1;

        if (screenMin > screenHeight || screenMax > screenWidth) {

            // Raddoppio il fattore finché entrambe le dimensioni rientrano nei limiti
            while (((screenMin / inSampleSize) > screenHeight) || (screenMax / inSampleSize) > screenWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns false when the bitmap cannot be loaded. The limit compares Base64 characters,
     * including the line breaks that Base64.DEFAULT inserts, against 5,000,000, not the raw JPEG
     * bytes.
     */
    public static boolean isImageWithinLimit(Context context, Uri uri) {

        // 1. resize dell'immagine a 1800 x 1350
        Bitmap bitmap = loadResizedBitmap(context, (float) 1800, (float) 1350, uri);
        if (bitmap != null) {
            // 2. controllo dimensione immagine codificata < 5 MB
            String encodedImg = encodeBitmapToBase64(bitmap);
            if (encodedImg != null) {
                // 3. recycle bitmap
                bitmap.recycle();
                return encodedImg.length() <= 5000000;
            }
        }

        return false;
    }

    /**
     * La funzione encodeBitmapToBase64 codifica la bitmap passata come parametro in Base 64
     *
     * @param bitmap la bitmap da trasformare in codice base 64
     * @return un oggetto String contenente la codifica
     */

    public static String encodeBitmapToBase64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps the largest JPEG; the Base64 text is about 4/3 of its byte count plus
        // newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] byteArray = baos.toByteArray();
        String encodeImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        Utils.logInfo("SCATTAINVIA", "Base 64 img size: " + encodeImage.length());

        return encodeImage;

    }

    /**
     * La funzione decodeBase64ToBitmap decodifica la stringa passata come parametro in Bitmap
     *
     * @param encodedImage il codice base 64 da decodificare
     */

    public static Bitmap decodeBase64ToBitmap(String encodedImage) {
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] decoded = Base64.decode(encodedImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    /**
     * La funzione getFileName trova il nome di un file partendo da un Uri passato come parametro
     *
     * @param context il contesto in cui la funzione viene richiamata
     * @param uri l'Uri del file
     */

    public static String getFileName(Context context, Uri uri) {

        // A file Uri yields its last path segment and a content Uri the DISPLAY_NAME of the first
        // row. Any other scheme, or an exception during the query, yields "".
        String fileName = "";

        String scheme = uri.getScheme();

        if (scheme.equals("file")) {

            fileName = uri.getLastPathSegment();

        } else if (scheme.equals("content")) {

            try {

                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

                try {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    cursor.moveToFirst();

                    fileName = cursor.getString(nameIndex);
                    Log.d("SCATTAINVIA", "NAME: " + fileName);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
                Log.d("SCATTAINVIA", "PATH: " + uri.getPath());
            }

        } else {

            fileName = "";
        }

        return fileName;
    }

    /**
     * Returns true only when the bitmap was compressed into the opened stream and the stream closed
     * without an exception; otherwise the file opened here is deleted.
     */
    public static boolean saveBitmapToFile(String path, Bitmap bitmap) {

        boolean saved = false;

        FileOutputStream outStream = null;

        try {
            outStream = new FileOutputStream(path);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    // A failed close can leave buffered data unwritten, so the save counts as
                    // failed.
                    saved = false;
                    e.printStackTrace();
                }
                if (!saved) {
                    // Deletes the partly written file. When the stream itself could not be opened,
                    // outStream is null and nothing is deleted.
                    new File(path).delete();
                }
            }
        }

        if (saved) {
            Utils.logInfo("SCATTAINVIA", "File saved: " + path);
        }

        return saved;
    }

    public static void viewImage(Context context, Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The viewer is always asked for MIME type image/png, whatever the file holds.
        intent.setDataAndType(uri, "image/png");
        context.startActivity(intent);
    }

    /**
     * True only for a stored result with the camera request code and RESULT_OK.
     */
    public static boolean isCameraResultPending() {
        FlowResult flowResult = FlowStore.getCurrent();
        return (flowResult != null)
                && (flowResult.getCode() == FlowStore.CAMERA_REQUEST_CODE)
                && (flowResult.getResult() == Activity.RESULT_OK);
    }

    public static boolean isPickResultPending() {
        FlowResult flowResult = FlowStore.getCurrent();
        return (flowResult != null)
                && (flowResult.getCode() == FlowStore.PICK_REQUEST_CODE)
                && (flowResult.getResult() == Activity.RESULT_OK);
    }

    /**
     * Unlike isCameraResultPending, this ignores the result code, so a cancelled camera result
     * still counts.
     */
    public static boolean isCameraRequestActive() {
        FlowResult flowResult = FlowStore.getCurrent();
        return (flowResult != null)
                && (flowResult.getCode() == FlowStore.CAMERA_REQUEST_CODE)
                && (flowResult.getCode() != -1);
    }

    /**
     * Call after a result is consumed so that the pending checks stop reporting it.
     */
    public static void clearPendingRequest() {
        FlowStore.clear();
    }

    /**
     * Requires a current FlowResult that carries an intent; returns that intent's data Uri.
     */
    public static Uri getPendingResultUri(Context context) {
        FlowResult flowResult = FlowStore.getCurrent();
        Intent intent = flowResult.getIntent();

        return intent.getData();
    }

    public static boolean saveItemImage(ItemDetails details) {

        boolean saved = false;

        try {

            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            if (!sdCard.isDirectory()) sdCard.mkdir();

            Bitmap bitmap = decodeBase64ToBitmap(details.getSubtitle());
            String path = sdCard.getAbsolutePath() + "/" + details.getDescription();

            if (!isInsideDirectory(sdCard, new File(path))) {
                return false;
            }

            saved = saveBitmapToFile(path, bitmap);

            if (saved) {
                details.setFooter(Uri.fromFile(new File(path)).toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return saved;
    }

    public static boolean itemFileExists(ItemDetails details) {

        boolean exists = false;

        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        if (!sdCard.isDirectory()) sdCard.mkdir();

        // Same path rule as saveItemImage, so both agree on where an item's file lives.
        String path = sdCard.getAbsolutePath() + "/" + details.getDescription();

        File file = new File(path);

        if (isInsideDirectory(sdCard, file) && file.exists()) {
            exists = true;
        }

        return exists;
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops a sibling such as
     * ".../Pictures2/a" from matching the ".../Pictures" prefix.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets the footer to the expected file Uri without checking the path or that the file exists.
     */
    public static void updateItemUri(ItemDetails details) {

        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        String path = sdCard.getAbsolutePath() + "/" + details.getDescription();

        File file = new File(path);

        details.setFooter(Uri.fromFile(file).toString());
    }

    public static void deleteFile(Uri fileUri) {

        File file = null;

        if (fileUri != null) {
            // getPath is used directly, so this is meaningful only for file Uris; a null Uri or a
            // missing file does nothing.
            file = new File(fileUri.getPath());
        }

        if (file != null) {

            if (file.exists()) {

                if (file.delete()) {
                    Utils.logInfo("SCATTAINVIA", "File eliminato: " + fileUri);
                } else {
                    Utils.logInfo("SCATTAINVIA", "File non eliminato");
                }
            }
        }
    }

    public static void scanMediaFile(Context context, Uri uri){

        // Broadcasts a media-scan request so the gallery indexes the file; a null context or Uri
        // is a no-op.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file;

        if(context != null && uri != null){
            file = new File(uri.getPath());
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

            Utils.logInfo("SCATTAINVIA", "Aggiornata gallery");
        }
    }

}
