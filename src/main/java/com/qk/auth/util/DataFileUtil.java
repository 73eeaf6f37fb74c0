/*
 * Decodes Base64 text into raw bytes and writes them to a file, with a helper that places that
 * file in the app's private files directory.
 */
package com.qk.auth.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DataFileUtil {

    public static File getSaveFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    public static void decoderBase64File(String base64Code, File saveFile) {
        if (saveFile.exists())
            saveFile.deleteOnExit();
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            FileOutputStream out = new FileOutputStream(saveFile);
            out.write(buffer);
            out.close();

        } catch (IOException e) {
            // Write errors are only printed, so a caller cannot tell from the return whether the
            // file was written.
            e.printStackTrace();
        }
    }


}
