package com.evlevia.sos.common;

import android.content.Context;

import com.evlevia.sosjj.common.NetTool;
import com.qk.common.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small text files in the app's private files directory (settings kept between launches).
 */
public class IOUtil {

    /**
     * Creates the file if it does not exist yet.
     */
    public static void CreateFile(String fileName) throws IOException {
        // Uses the app-wide context, not a passed one. This is the same directory that
        // openFileInput reads.
        File file = new File(Utils.getContext().getFilesDir(), fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
    }

    /**
     * The file's text, or "" when it is missing or unreadable.
     */
    public static String readFileData(Context context, String fileName) {
        // A missing file and a read error both give "". Callers cannot tell these apart from an
        // empty file.
        try (FileInputStream in = context.openFileInput(fileName)) {
            return new String(NetTool.readStream(in), "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Replaces the file's text.
     */
    public static void writeFileData(Context context, String fileName, String content) {
        // MODE_PRIVATE replaces any earlier content. A failed write is only printed, and the
        // caller is not told.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
