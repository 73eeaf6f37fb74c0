/*
 * The activity calls startTakeWayByAlbum or startTakeWayByCarema, then forwards its result and
 * permission callbacks to attachToActivityForResult and onRequestPermissionsResult. Request codes
 * 1001 to 1003 let these methods ignore other requests. The picture goes through tailor and is
 * written as a JPEG in the cache directory. The listener then gets the file or a failure code.
 * Crop settings from setTailor stay in place for later pictures on the same instance.
 */
package com.evlevia.sos.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Takes a picture from the album or the camera, cuts it to the set shape and size, and hands the
 * written JPEG file to the listener. The activity forwards its result and permission callbacks.
 */
public class TakePictureManager {
    private static final int REQUEST_ALBUM = 1001;
    private static final int REQUEST_CAMERA = 1002;
    private static final int REQUEST_PERMISSION = 1003;

    private final Activity activity;
    private takePictureCallBackListener listener;
    /**
     * By default the aspect is 1:1 with no output size, and then tailor returns the picture
     * unchanged.
     */
    private int aspectX = 1, aspectY = 1, outputX = 0, outputY = 0;

    public TakePictureManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Crops the picture to aspectX:aspectY and scales it to outputX x outputY pixels.
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        // Once outputX and outputY are positive, aspectX and aspectY must be non-zero, because
        // tailor divides by them. A zero then ends in failed(0).
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.listener = listener;
    }

    public void startTakeWayByAlbum() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
    }

    public void startTakeWayByCarema() {
        // Without camera permission this method only asks for it. onRequestPermissionsResult calls
        // it again after the user grants it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // Collects each refused permission. Any refusal is reported as failed code 1 together with
        // the refused names.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            startTakeWayByCarema();
        } else if (listener != null) {
            listener.failed(1, denied);
        }
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) {
            return;
        }
        try {
            // A cancel or an empty result is thrown into the catch below. The listener then sees
            // it as failed code 0, like any other error.
            if (resultCode != Activity.RESULT_OK || data == null) {
                throw new IllegalStateException("no picture");
            }
            Bitmap picture;
            if (requestCode == REQUEST_ALBUM) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            } else {
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap
                // in the "data" extra.
                picture = (Bitmap) data.getExtras().get("data");
            }
            // Each call builds a new file name from the current time, so earlier pictures in the
            // cache directory are not overwritten.
            File outFile = new File(activity.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                tailor(picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (listener != null) {
                // isTailor follows outputX alone, while tailor crops only when outputY is positive
                // as well.
                listener.successful(outputX > 0, outFile, Uri.fromFile(outFile));
            }
        } catch (Exception e) {
            if (listener != null) {
                // Code 0 means no picture was delivered, and the permission list is then empty.
                listener.failed(0, Arrays.<String>asList());
            }
        }
    }

    /**
     * The centre of the picture in the set aspect, scaled to the set size (unchanged without one).
     */
    private Bitmap tailor(Bitmap picture) {
        if (outputX <= 0 || outputY <= 0) {
            return picture;
        }
        int width = picture.getWidth(), height = picture.getHeight();
        // Takes the widest crop of the target aspect that fits. For a 4000x3000 picture at 1:1,
        // min(4000, 3000*1/1) = 3000, so cropHeight = 3000.
        int cropWidth = Math.min(width, height * aspectX / aspectY);
        int cropHeight = cropWidth * aspectY / aspectX;
        // The offsets centre the crop. In that example they are (500, 0), which gives a 3000x3000
        // square before it is scaled to outputX x outputY with filtering.
        Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
    }

    public interface takePictureCallBackListener {
        void successful(boolean isTailor, File outFile, Uri filePath);

        void failed(int errorCode, List<String> deniedPermissions);
    }
}
