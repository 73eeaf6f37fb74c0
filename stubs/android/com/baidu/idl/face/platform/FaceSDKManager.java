// Stand-in for Baidu's face liveness SDK FaceSDKManager (not served): the liveness check answers
// with what a test or run sets as its reading (the face images of a passed check); unset, or
// before initialize, each frame ends in the SDK's timeout failure.
package com.baidu.idl.face.platform;

import android.content.Context;

import java.util.HashMap;

public class FaceSDKManager {
    private static final FaceSDKManager instance = new FaceSDKManager();
    private boolean initialised;
    private HashMap<String, String> reading;

    public static FaceSDKManager getInstance() {
        return instance;
    }

    /**
     * The license is not checked here, unlike the SDK, which validates it on initialise.
     */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        initialised = true;
    }

    /** The base64 images the check takes of a live face in front of the camera; null for none. */
    public void setLivenessReading(HashMap<String, String> images) {
        reading = images;
    }

    public ILivenessStrategy getLivenessStrategyModule(final ILivenessStrategyCallback callback) {
        return new ILivenessStrategy() {
            @Override
            public void livenessStrategy(byte[] imageData) {
                if (initialised && reading != null && imageData != null && imageData.length > 0) {
                    callback.onLivenessCompletion(FaceStatusEnum.OK, "活体检测成功", new HashMap<>(reading));
                } else {
                    callback.onLivenessCompletion(FaceStatusEnum.Error_DetectTimeout, "采集超时", null);
                }
            }
        };
    }
}
