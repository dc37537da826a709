/*
 * Writes small marker files into the app's private files directory and deletes them again.
 * createMarkerFile names each file by the decimal hash code of the given name and writes a fixed
 * text into it. clearFiles tries to delete every entry directly inside that directory.
 */
package it.h3g.areaclienti3.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStore {

    FileOutputStream outputStream;
    private File filesDir;
    private Context context;
    String content = "save_file";

    public FileStore(Context context){
        this.context = context;
        filesDir = context.getFilesDir();
        if(filesDir!=null){
            if(!filesDir.exists()){
                filesDir.mkdirs();
            }
        }
    }

    public File createMarkerFile(String name){
        // Names with the same hashCode share one file, and a negative hash gives a name with a
        // leading minus sign.
        String filename = String.valueOf(name.hashCode());
        File file = new File(filesDir,filename);
        try {
            // openFileOutput writes into the same getFilesDir directory, so the returned File is
            // the one written; on an IOException the File is still returned.
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void clearFiles(){
        File[] files = filesDir.listFiles();
        if (files != null) {
            for (File child : files) {
                child.delete();
            }
        }
    }


}
