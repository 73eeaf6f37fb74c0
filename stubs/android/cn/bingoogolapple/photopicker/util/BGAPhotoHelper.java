// Stand-in for BGAPhotoPicker's BGAPhotoHelper (cn.bingoogolapple, not served): the camera intent
// that writes the photo into the given folder, and its file.
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class BGAPhotoHelper {
    private final File cameraFileDir;
    private File cameraFile;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() {
        cameraFileDir.mkdirs();
        cameraFile = new File(cameraFileDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
    }

    public String getCameraFilePath() {
        return cameraFile == null ? null : cameraFile.getAbsolutePath();
    }

    public void deleteCameraFile() {
        if (cameraFile != null) {
            cameraFile.delete();
            cameraFile = null;
        }
    }

    /**
     * Does nothing here, whereas the library deletes the crop output file.
     */
    public void deleteCropFile() {
    }
}
