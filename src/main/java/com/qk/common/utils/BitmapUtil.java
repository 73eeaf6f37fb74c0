package com.qk.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scaling pictures down and writing them as compressed files.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * The picture at the path, decoded with a power-of-two sample size so that its longer side is
     * at most 1280 pixels; null when it cannot be decoded.
     */
    public static Bitmap resize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Integer division: a 4000x3000 picture gives 4000, then 2000, then 1000 at sample 4. When
        // the bounds cannot be read the sizes are -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void compressToFile(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String path) throws IOException {
        // A failed resize gives null. This turns that into an IOException naming the target path.
        if (bitmap == null) {
            throw new IOException("no picture to write to " + path);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
        }
    }
}
