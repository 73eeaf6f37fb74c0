/*
 * Extends the liveness screen so that a finished face capture becomes a real-name submission. The
 * parent hands over a map of base64 images through onSuccess. httpCommit then decodes, resizes and
 * re-encodes each image into a file and sends the files together with the ID card data and avatar
 * that the hosting activity supplies through AuthView. A successful reply stores the returned
 * similarity in the shared user info and asks the activity for its next step. onCreate casts the
 * activity to AuthView, so the host must implement it.
 */
package com.qk.auth;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.http.RealNameRep;
import com.qk.auth.mvp.AuthView;
import com.qk.auth.mvp.DetectContract;
import com.qk.auth.mvp.DetectPresenter;
import com.qk.auth.util.DataFileUtil;
import com.qk.common.base.AbCallback;
import com.qk.common.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class HumanFaceDetectFragment extends FaceLivenessFragment implements DetectContract.View {

    public File mFaceImgFile = null;
    public List<String> faceImgUrls = new ArrayList<String>();
    public String liveDetectSimilarity;

    /**
     * Stays null until onSuccess runs, and getFiles iterates it, so httpCommit needs a completed
     * capture first.
     */
    private HashMap<String, String> mFaceImgMap;


    private AuthView authView;


    @Override
    void onSuccess(HashMap<String, String> images) {
        mFaceImgMap = images;
    }

    /**
     * 检测结束后弹窗提示结果
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // The success dialog needs both an OK status and the parent's completion flag, the three
        // timeout statuses show a timeout notice, and other statuses show nothing here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            showMessageDialog("人脸检测", "检测成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout || status ==
                FaceStatusEnum.Error_LivenessTimeout || status ==
                FaceStatusEnum.Error_Timeout) {
            showMessageDialog("人脸检测", "采集超时");
        }
    }

    private void showMessageDialog(String title, String message) {
        new MaterialDialog.Builder(mContext).
                title(title).
                content(message).
                cancelable(true).positiveText("确认").show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DetectPresenter(this);
        authView=(AuthView) mActivity;
    }


    @Override
    public void httpCommitSuccess() {
        toast("检测通过");

        authView.nextStep();
    }

    /**
     * 提交用户身份信息
     */
    @Override
    public void httpCommit() {
        // The preview stops before the files are built, and it stays stopped if file handling
        // fails.
        stopPreview();
        AbCallback abCallback = new AbCallback<RealNameRep>() {
            @Override
            public void onSuccess(RealNameRep rep) {
                SysPar.userInfo.setLiveImgSimilarity(rep.getLiveImgSimilarity());
                httpCommitSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }
        };
        List<File> files;
        try {
            files = getFiles();
        } catch (IOException e) {
            toast("处理检测图片出错");
            return;
        }

        DetectPresenter presenter = new DetectPresenter(this);
        presenter.realNameReq(authView.getIDCardNum(), authView.getIDCardName(), authView.getIDCardFrontImgFile(), authView.getAvatarImgFile(),
                files, abCallback);
    }

    private List<File> getFiles() throws IOException {
        List<File> files = new ArrayList<>();
        for (String key : mFaceImgMap.keySet()) {
            // Names hold the current millisecond and the image's key, so images made in the same
            // millisecond keep their own files.
            File file = DataFileUtil.getSaveFile(mActivity, System.currentTimeMillis() + "_face_" + key + ".jpg");
            // Each base64 string is written to a file first, because the resize helper reads from
            // a path.
            DataFileUtil.decoderBase64File(mFaceImgMap.get(key), file);

            Bitmap bitmap = BitmapUtil.resize(file.getAbsolutePath());
            File dest = DataFileUtil.getSaveFile(mActivity, System.currentTimeMillis() + "_face_" + key + ".jpg");

            // The resized bitmap is written as JPEG at quality 100 to a second file, and that file
            // is the one uploaded.
            BitmapUtil.compressToFile(bitmap, Bitmap.CompressFormat.JPEG, 100, dest.getAbsolutePath());
            // Inserting at index 0 puts bestImage0 first whatever the map's order, while other
            // keys append; for example, keys x, bestImage0, y give [bestImage0, x, y].
            files.add("bestImage0".equals(key) ? 0 : files.size(), dest);

        }
        return files;
    }

    @Override
    public void toast2(final String msg) {
        // Does nothing when mActivity is null; otherwise it posts the toast onto the UI thread, so
        // it can be called from callbacks on other threads.
        if (mActivity == null) {
            return;
        }
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
