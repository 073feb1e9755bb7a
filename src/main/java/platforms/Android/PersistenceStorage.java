/*
 * Keeps byte arrays in the application's private files, one file per key, through a static Android
 * Context; setContext must run first, because set, get, remove and isExists each call methods on
 * that context.
 */
package platforms.Android;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersistenceStorage {
    private static Context sContext = null;
    
    public static void setContext(Context context) {
        sContext = context;
    }
    
    /**
     * Private mode replaces any earlier content of the key's file; a failed open or write
     * propagates to the caller.
     */
    public static void set(String key,byte[] data) throws Exception  {
        FileOutputStream fw;
        fw = sContext.openFileOutput(key, Context.MODE_PRIVATE);
        fw.write(data);
        fw.close();
    }
    public static byte[] get(String key){
        byte[] data =null;
        try {
            FileInputStream fr;
            fr =  sContext.openFileInput(key) ;
            int d;
            d = fr.available();
            data = new byte[d];
            fr.read(data);  
            fr.close();
        }catch (java.io.IOException e) {
            // A missing file or a read failure yields null, so callers must check for it.
            data = null;
        }
        return data;
    }
    public static void remove(String key) {
        sContext.deleteFile(key);
    }
    public static boolean isExists(String key) {
        FileInputStream f=null;
        try {
            f=sContext.openFileInput(key);
        } catch (FileNotFoundException e) {
            return false;
        }
        if (f!=null) {
            try {
                f.close();
            } catch (IOException e) {
            }
        }
        return true;
    }
}
