/*
 * Specializes the ID card detection screen for uploading card photos when the recognized card
 * number and name must match those stored in SysPar.userInfo. Each recognition result updates the
 * host activity's upload button and warns on a mismatch. A button click sends both images through
 * DetectPresenter, and the success callback marks the user and asks the personal view to reload.
 */
package com.qk.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.evlevia.sosjj.common.SysPar;
import com.qk.auth.mvp.DetectContract;
import com.qk.auth.mvp.DetectPresenter;
import com.qk.common.utils.LiveDataBus;

import java.io.File;

import timber.log.Timber;

public class UploadIDCardFragment extends IDCardDetectFragment implements DetectContract.View {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DetectPresenter(this);
    }

    @Override
    public void httpCommitSuccess() {
        closeLoading();
        if (SysPar.userInfo != null) {
            SysPar.userInfo.setHasIDCardPicture(true);
        }
        // Posting true on this channel tells observers of the personal view to reload before this
        // screen closes.
        LiveDataBus.get().getChannel("PERSONAL_VIEW_RELOAD", Boolean.class).setValue(true);
        mActivity.finish();
    }

    @Override
    public void judgeIDCardValidate() {
        // All four must hold, so a recognized card with a different number or name leaves the
        // button disabled. The cast requires the host to be UploadIDCardActivity.
        boolean is_idcard_validate = isFrontIdentitySuccess && isBackIdentitySuccess
                && SysPar.userInfo.getSm_ui_CertNo().equals(idcardTxt.getText().toString())
                && SysPar.userInfo.getSm_ui_Name().equals(nameTxt.getText().toString());

        ((UploadIDCardActivity) mActivity).setNextBtnEnable(is_idcard_validate);
    }

    @Override
    public void showSpecicToast() {
        judgeIDCardValidate();
        boolean isContentSuccess = isFrontIdentitySuccess && isBackIdentitySuccess;
        // Warns only when both sides were read but the data differs, not while recognition is
        // still incomplete.
        if (isContentSuccess &&
                (!SysPar.userInfo.getSm_ui_CertNo().equals(idcardTxt.getText().toString())
                        || !SysPar.userInfo.getSm_ui_Name().equals(nameTxt.getText().toString()))) {
            toast2("选择的身份证和实名认证时的不一样,请重新选择");
        }
    }

    @Override
    public void httpCommit() {
        File[] images = new File[2];
        images[0] = new File(mFrontImgPath);
        images[1] = new File(mBackImgPath);
        // When the presenter already reports the card as complete, the upload is skipped and the
        // success path runs directly.
        if (mPresenter.isIdCardCompleted) {
            httpCommitSuccess();
        } else {
            try {
                showLoading();
                mPresenter.commitIDCardData(images, idcardTxt.getText().toString(), nameTxt.getText().toString(), "");
            } catch (Exception e) {
                // A failure while starting the commit is logged and closes loading so the screen
                // is not left blocked.
                Timber.e(e);
                closeLoading();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The card number row is hidden here, but its text is still compared in
        // judgeIDCardValidate.
        idcardTxtLayout.setVisibility(View.GONE);
    }
}
