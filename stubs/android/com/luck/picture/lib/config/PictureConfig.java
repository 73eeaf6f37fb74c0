// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, not served): its request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
