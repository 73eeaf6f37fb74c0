/*
 * Collects the user's ID card on an auth step. The fragment launches the OCR camera for the front
 * or back, shows the shot, and sends it to the OCR SDK; a front result fills the name and number
 * fields, and a back result is checked for its dates. Every edit of those fields, and each time
 * the page becomes visible, re-checks number and name and enables or disables the host's next
 * button. httpCommit uploads both photos only when both sides were recognised, then submits the
 * returned photo records with number and name; otherwise it submits number and name alone. Success
 * moves the AuthStepActivity on to its next step.
 */
package com.qk.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.http.AddIdentifyPhotoRep;
import com.qk.auth.mvp.DetectContract;
import com.qk.auth.mvp.DetectPresenter;
import com.qk.auth.util.DataFileUtil;
import com.qk.common.base.AbCallback;
import com.qk.common.base.BaseFragment;
import com.qk.common.base.SimpleTextWatcher;
import com.qk.common.constant.Constant;
import com.qk.common.utils.IDCardUtil;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class IDCardDetectFragment extends BaseFragment<DetectPresenter> implements DetectContract.View {

    /**
     * Both camera launches use this one request code; onActivityResult tells the sides apart by
     * the returned content type instead.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    @BindView(R.id.id_card_foreground_btn)
    FrameLayout idCardForegroundBtn;
    @BindView(R.id.id_card_foreground_img)
    ImageView idCardForegroundImg;
    /**
     * 证件照正反面是否识别成功
     */
    public boolean isFrontIdentitySuccess = false;
    /**
     * Set only by the OCR result handling, and httpCommit uploads photos only when both flags are
     * true.
     */
    public boolean isBackIdentitySuccess = false;
    @BindView(R.id.id_card_background_btn)
    FrameLayout idCardBackgroundBtn;
    @BindView(R.id.id_card_background_img)
    ImageView idCardBackgroundImg;
    @BindView(R.id.nameTxt)
    EditText nameTxt;
    @BindView(R.id.idcard_txt_layout)
    View idcardTxtLayout;
    @BindView(R.id.idcard_txt)
    EditText idcardTxt;

    /**
     * Built once in onCreate from SysPar.sm_ui_ID, so every retake of a side targets the same
     * file.
     */
    protected String mFrontImgPath;
    protected String mBackImgPath;

    /**
     * Caching the view makes a repeated onCreateView return the same bound view instead of
     * inflating again and adding a second pair of text watchers.
     */
    private View rootView;// 缓存Fragment view

    /**
     * Cast to AuthStepActivity in judgeIDCardValidate and httpCommitSuccess, so the host activity
     * must be of that type.
     */
    private Activity authMainActivity;

    /**
     * 身份证号
     */
    public String mIDCardNum = "";
    /**
     * 身份证名字
     */
    public String mIDCardName = "";
    /**
     * 是否有身份证正反面照片
     */
    public boolean mHasFrontImg = false;
    public File mFrontImgFile = null;
    /**
     * Filled by the photo upload and passed on to commitIDCardData.
     */
    public List<AddIdentifyPhotoRep> mIDCardImgUrlList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrontImgPath = DataFileUtil.getSaveFile(mContext, SysPar.sm_ui_ID + "id_card_front.png").getAbsolutePath();
        mBackImgPath = DataFileUtil.getSaveFile(mContext, SysPar.sm_ui_ID + "id_card_back.png").getAbsolutePath();
        authMainActivity = mActivity;
        mPresenter = new DetectPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as is, already bound, so ButterKnife.bind and the watchers are
        // applied only once.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.auth_idcard_detect_fragment, null);
        ButterKnife.bind(this, rootView);
        // Both fields share one watcher, so a change to either one re-runs the check of both.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                judgeIDCardValidate();
            }
        };
        nameTxt.addTextChangedListener(watcher);
        idcardTxt.addTextChangedListener(watcher);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until onCreate has stored the activity, since the check reports to it.
        if (isVisibleToUser && authMainActivity != null) {
            judgeIDCardValidate();
        }
    }

    /**
     * 判断身份证号和姓名是否有效
     */
    public void judgeIDCardValidate() {
        // The number check returns a string and only "1" counts as valid; any other value,
        // together with the name check, disables the next button.
        String idCardNumberValidateStr = IDCardUtil.isValidateIDCard(idcardTxt.getText().toString());
        boolean idCardNumberValidate = "1".equals(idCardNumberValidateStr);
        boolean idCardNameValidate = IDCardUtil.isValidateName(nameTxt.getText().toString());
        ((AuthStepActivity) authMainActivity).setNextBtnEnable(idCardNumberValidate && idCardNameValidate);
    }

    /**
     * Both card frames share this handler, and the clicked view's id picks which side to shoot.
     */
    @OnClick({R.id.id_card_foreground_btn, R.id.id_card_background_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_card_foreground_btn) {
            takeFrontPhoto();
        } else if (id == R.id.id_card_background_btn) {
            takeBackPhoto();
        }
    }

    /**
     * 证件照正面
     */
    private void takeFrontPhoto() {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mFrontImgPath);
        // The content type travels with the output path and is read back from the result intent to
        // decide which side was shot.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 证件照反面
     */
    private void takeBackPhoto() {
        Intent intent = new Intent(mActivity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, mBackImgPath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the SDK is initialised and a token is requested again each time
        // the fragment comes back to the foreground.
        initAccessTokenWithAkSk();
    }

    private void initAccessTokenWithAkSk() {
        OCR.getInstance().init(mContext.getApplicationContext());
        // The token is requested with the key pair held in Constant, and a failure is reported
        // through toast2, which posts to the UI thread.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.d("MainActivity", "onResult: access token initialized");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("MainActivity", "onError: " + error.getMessage());
                toast2("初始化失败,请重试");
            }
        }, mContext.getApplicationContext(), Constant.OCR_AK, Constant.OCR_SK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        if (OCR.getInstance() != null) {
            try {
                OCR.getInstance().release();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回后识别身份证
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    try {
                        // This check runs before the fields are cleared below, so it sees the old
                        // values; the clearing then fires the watchers, which run it again.
                        judgeIDCardValidate();
                        if ("IDCardFront".equals(contentType)) {
                            // A new front shot empties name and number so that values from an
                            // earlier card are not left while recognition runs.
                            this.nameTxt.setText("");
                            this.idcardTxt.setText("");
                            // The preview is decoded straight from the file the camera wrote at
                            // this path.
                            this.idCardForegroundImg.setImageBitmap(BitmapFactory.decodeFile(mFrontImgPath));
                            // 识别身份证正面
                            recIDCard("front", mFrontImgPath);
                        }
                        if ("IDCardBack".equals(contentType)) {
                            this.idCardBackgroundImg.setImageBitmap(BitmapFactory.decodeFile(mBackImgPath));
                            // 识别身份证反面
                            recIDCard("back", mBackImgPath);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        }
    }

    private void recIDCard(String idCardSide, String filePath) {
        Timber.i("charge ID card" + idCardSide);
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(40);

        // The result arrives asynchronously; a null result is ignored and leaves that side's flag
        // at its previous value.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Timber.i(String.valueOf(result));
                if (result != null) {
                    try {
                        handleResult(result, idCardSide);
                        showSpecicToast();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A failure clears that side's flag, so a later httpCommit sends number and name
                // without photos.
                judgeIDCardValidate();
                if ("back".equals(idCardSide)) {
                    isBackIdentitySuccess = false;
                } else {
                    isFrontIdentitySuccess = false;
                }
                String tip = "back".equals(idCardSide) ? "国徽面,识别出错,请重新选择" : "头像面,识别出错,请重新选择";
                toast2(tip);
                // 识别失败
                Timber.i("识别出错,请查看log错误代码 onError: " + error.getMessage());
            }
        });
    }

    /**
     * The back side counts as recognised when sign and expiry dates are both present, and the
     * front side when name and number are both present; each missing field reads as an empty
     * string.
     */
    private void handleResult(IDCardResult result, String idCardSide) {
            if ("back".equals(idCardSide)) {
                String signDate = "";
                String expiryDate = "";
                String issueAuthority = "";
                if (result.getSignDate() != null) {
                    signDate = result.getSignDate().toString();
                }
                if (result.getExpiryDate() != null) {
                    expiryDate = result.getExpiryDate().toString();
                }
                if (result.getIssueAuthority() != null) {
                    issueAuthority = result.getIssueAuthority().toString();
                }
                // For example, a back image with a sign date but a blank expiry date sets
                // isBackIdentitySuccess to false and shows the back-side error toast.
                if (TextUtils.isEmpty(signDate) || TextUtils.isEmpty(expiryDate)) {
                    toast2("国徽面,识别出错,请重新选择");
                    isBackIdentitySuccess = false;
                } else {
                    isBackIdentitySuccess = true;
                }
            } else {
                String name = "";
                String sex = "";
                String nation = "";
                String idNumber = "";
                String address = "";
                if (result.getName() != null) {
                    name =  result.getName().toString();
                }
                if (result.getGender() != null) {
                    sex = result.getGender().toString();
                }
                if (result.getEthnic() != null) {
                    nation = result.getEthnic().toString();
                }
                if (result.getIdNumber() != null) {
                    idNumber = result.getIdNumber().toString();
                }
                if (result.getAddress() != null) {
                    address = result.getAddress().toString();
                }
                // Each setText fires the shared watcher, so the validity check runs once per field
                // and once more explicitly below.
                this.nameTxt.setText(name);
                this.idcardTxt.setText(idNumber);
                judgeIDCardValidate();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                    toast2("头像面,识别出错,请重新选择");
                    isFrontIdentitySuccess = false;
                } else {
                    isFrontIdentitySuccess = true;
                }
            }
    }

    /**
     * Empty hook, called after each successful recognition.
     */
    public void showSpecicToast() {
    }

    @Override
    public void httpCommitSuccess() {
        toast("提交身份证信息成功");
        ((AuthStepActivity) authMainActivity).nextStep();
    }

    @Override
    public void httpCommit() {
        Editable idCardNumber = idcardTxt.getText();
        Editable idCardName = nameTxt.getText();
        // A null text is read as an empty string.
        mIDCardNum = idCardNumber != null ? idCardNumber.toString() : "";
        mIDCardName = idCardName != null ? idCardName.toString() : "";
        // Photos count only when both sides were recognised; for example, a recognised front with
        // a failed back gives mHasFrontImg false, a null mFrontImgFile and no upload.
        mHasFrontImg = isFrontIdentitySuccess && isBackIdentitySuccess;
        mFrontImgFile = mHasFrontImg ? new File(mFrontImgPath) : null;
        File[] imgFiles = null;
        if (mHasFrontImg) {
            imgFiles = new File[2];
            // The front then the back is the order passed to upload.
            imgFiles[0] = new File(mFrontImgPath);
            imgFiles[1] = new File(mBackImgPath);
        }
        try {
            if (imgFiles != null) {
                // Only onSuccess is handled; null data shows an upload failure toast and submits
                // nothing.
                mPresenter.upload(imgFiles, new AbCallback<List<AddIdentifyPhotoRep>>() {

                    @Override
                    public void onSuccess(List<AddIdentifyPhotoRep> data) {
                        if (data != null) {
                            mIDCardImgUrlList = data;
                            // The loading indicator closes before the second request, the data
                            // submission, starts.
                            closeLoading();
                            commitIDCardData(mIDCardImgUrlList, mIDCardNum, mIDCardName);
                        } else {
                            toast2("身份证照片上传失败");
                        }
                    }
                });
            } else {
                // Without both sides recognised, number and name are submitted with a null photo
                // list.
                commitIDCardData(null, mIDCardNum, mIDCardName);
            }
        } catch (Exception e) {
            // Only exceptions thrown while starting a request land here; errors reported later
            // through the callbacks do not.
            Timber.e(e);
            toast("提交身份证信息时发生未知错误");
        }
    }

    private void commitIDCardData(List<AddIdentifyPhotoRep> identifyImages, String idNum, String name) {
        DetectPresenter presenter = new DetectPresenter(this);
        // The request carries the photo records, a null second argument, number, name and an empty
        // last argument, and only success is handled, which leads to httpCommitSuccess.
        presenter.addIdentifyPhoto(presenter.getRequest(identifyImages, null, idNum, name, ""), new AbCallback() {
            @Override
            public void onSuccess(Object data) {
                httpCommitSuccess();
            }
        });
    }

    @Override
    public void toast2(final String msg) {
        // Does nothing when mActivity is null; otherwise it posts the toast onto the UI thread so
        // that the OCR callbacks can call it.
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
