// Stand-in for Baidu OCR's camera screen (not served): it "takes" the picture a test or run sets
// as what the camera sees, writes it to the output path and returns; unset, it is cancelled.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    /** The picture in front of the camera (JPEG or PNG bytes); null when there is none. */
    public static byte[] cameraSees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (cameraSees == null || path == null) {
            setResult(RESULT_CANCELED);
        } else {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(cameraSees);
                setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
