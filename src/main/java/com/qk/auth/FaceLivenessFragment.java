package com.qk.auth;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.qk.auth.mvp.DetectPresenter;
import com.qk.common.base.BaseFragment;

import java.util.HashMap;

import timber.log.Timber;

/**
 * 活体检测: the camera's preview frames go to the face SDK's liveness check; when it passes, the
 * face images it took are handed to onSuccess.
 */
public abstract class FaceLivenessFragment extends BaseFragment<DetectPresenter>
        implements ILivenessStrategyCallback, Camera.PreviewCallback {

    @BindView(R2.id.liveness_surface_layout)
    FrameLayout mFrameLayout;
    @BindView(R2.id.liveness_face_round)
    FaceDetectRoundView mFaceDetectRoundView;
    @BindView(R2.id.liveness_top_tips)
    TextView mTipsTopView;
    @BindView(R2.id.liveness_bottom_tips)
    TextView mTipsBottomView;
    @BindView(R2.id.liveness_surface_overlay_layout)
    LinearLayout livenessSurfaceOverlayLayout;
    @BindView(R2.id.liveness_close)
    ImageView mCloseView;
    @BindView(R2.id.liveness_sound)
    ImageView mSoundView;
    @BindView(R2.id.liveness_success_image)
    ImageView mSuccessView;
    @BindView(R2.id.liveness_result_image_layout)
    LinearLayout mImageLayout;
    @BindView(R2.id.liveness_root_layout)
    RelativeLayout livenessRootLayout;

    protected boolean mIsCompletion = false;
    protected boolean mIsEnableSound = true;
    private ILivenessStrategy mILivenessStrategy;
    private Camera mCamera;
    private View rootView;

    /** The base64 face images of a passed check, by name (bestImage0 is the best one). */
    abstract void onSuccess(HashMap<String, String> images);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.auth_face_liveness_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mILivenessStrategy == null) {
            mILivenessStrategy = FaceSDKManager.getInstance().getLivenessStrategyModule(this);
        }
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPreview();
    }

    protected void startPreview() {
        if (mCamera != null || mIsCompletion) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera != null) {
                mCamera.setPreviewCallback(this);
                mCamera.startPreview();
            }
        } catch (RuntimeException e) {
            Timber.e(e);
            mTipsTopView.setText("无法打开相机");
        }
    }

    protected void stopPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        mCamera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsCompletion || mILivenessStrategy == null) {
            return;
        }
        mILivenessStrategy.livenessStrategy(data);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (mIsCompletion) {
            return;
        }
        mTipsTopView.setText(message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
            mSuccessView.setVisibility(View.VISIBLE);
            stopPreview();
            onSuccess(base64ImageMap);
        } else {
            // A timeout ends this check; it starts again when the page resumes.
            stopPreview();
        }
    }

    @OnClick({R2.id.liveness_close, R2.id.liveness_sound})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.liveness_close) {
            mActivity.onBackPressed();
        } else if (id == R.id.liveness_sound) {
            mIsEnableSound = !mIsEnableSound;
            mSoundView.setSelected(!mIsEnableSound);
        }
    }
}
