/*
 * Declares what an authentication screen supplies to its logic: avatar, ID-card and live-detection
 * images as files or URLs, the card name and number, and similarity scores, plus actions such as
 * stepping forward and enabling the next button.
 */
package com.qk.auth.mvp;

import com.qk.auth.http.AddIdentifyPhotoRep;

import java.io.File;
import java.util.List;

public interface AuthView {
    String getAvatarUrl();

    File getAvatarImgFile();

    File getIDCardFrontImgFile();

    String getIDCardName();

    String getIDCardNum();

    boolean hasIDCardFrontImg();

    List<String> getLiveDetectImgUrlList();

    File getLiveDetectImgFile();

    String getLiveDetectSimilarity();

    List<AddIdentifyPhotoRep> getIDCardImgUrlList();

    String getBgImgSimilarity();

    void onViewClicked();

    void requestPermission();

    void nextStep();

    void setNextBtnEnable(boolean isEnable);
}
