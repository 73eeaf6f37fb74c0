// Stand-in for BGAPhotoPicker's picker screen (cn.bingoogolapple, not served): the builder makes
// the system's image pick intent (several images allowed) and the result is read as file paths.
package cn.bingoogolapple.photopicker.activity;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerActivity {
    public static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";

    /** The paths of the images picked (file URIs, or the picker's own path list). */
    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> paths = new ArrayList<>();
        if (intent == null) {
            return paths;
        }
        if (intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS) != null) {
            return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        }
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(paths, clip.getItemAt(i).getUri());
            }
        } else {
            add(paths, intent.getData());
        }
        return paths;
    }

    private static void add(ArrayList<String> paths, Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
        }
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");

        public IntentBuilder(Context context) {
        }

        /**
         * The folder is ignored here, unlike the library's builder, which keeps it to offer its
         * camera.
         */
        public IntentBuilder cameraFileDir(File dir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
