/*
 * Updates the profile of the user held in SysPar, either with new field values or with a new head
 * image URL. updateUser builds one JSON string under "data" for apiStoresos. updateUserHeadImage
 * resends every stored field as flat sm_ui_ keys to apiStorehly, and sosUpdateHeadImage sends only
 * the ID, image and token to apiStoresos. All three read SysPar.userInfo, which must be non-null,
 * and report to an UpdateUserInFoView.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

import org.json.JSONObject;

/**
 *  更新用户信息
 */

public class UpdateUserInFoPresenter extends BasePresenter<UpdateUserInFoView> {
    public UpdateUserInFoPresenter(UpdateUserInFoView view) {
        attachView(view);
    }

    /**
     * The head image is copied from SysPar.userInfo, so this call keeps the stored image. The ID
     * comes from SysPar.sm_ui_ID rather than from userInfo. Phone, birthday and sex are placed
     * between quotes directly.
     */
    public void updateUser(String sm_ui_Name,String sm_ui_Phone,String sm_ui_Birthday,String sm_ui_Sex,String sm_ui_Email){
        mapCommon();
        // JSONObject.quote escapes the entered name and email, so a quote or backslash stays text.
        map.put("data","{ \"sos_sui_ID\":\""+SysPar.sm_ui_ID+"\", \"sos_sui_NickName\":"+JSONObject.quote(sm_ui_Name)+", \"sos_sui_HeadImage\":\""+SysPar.userInfo.getSm_ui_HeadImage()+"\", \"sos_sui_Phone\":\""+sm_ui_Phone+"\", \"sos_sui_Birthday\":\""+sm_ui_Birthday+"\", \"sos_sui_Sex\":\""+sm_ui_Sex+"\", \"sos_sui_Email\":"+JSONObject.quote(sm_ui_Email)+"}");
        addSubscription(apiStoresos.updateUser(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    mvpView.showUpdateUser(model);
                }
                // getDataFail receives resultcontent after every success callback, including right
                // after showUpdateUser on RESULT_200.
                mvpView.getDataFail(model.getResultcontent());
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     *  修改用户头像
     */
    public void updateUserHeadImage(String userPhotoUrl){
        // Every field except sm_ui_HeadImage is read back from SysPar.userInfo, so the profile
        // sent matches the one stored locally with only the image replaced by userPhotoUrl.
        mapCommon();
        map.put("sm_ui_ID",SysPar.userInfo.getSm_ui_ID());
        map.put("sm_ui_Name", SysPar.userInfo.getSm_ui_Name());
        map.put("sm_ui_HeadImage", userPhotoUrl);
        map.put("sm_ui_Phone", SysPar.userInfo.getSm_ui_Phone());
        map.put("sm_ui_Birthday", SysPar.userInfo.getSm_ui_Birthday());
        map.put("sm_ui_Sex", SysPar.userInfo.getSm_ui_Sex());
        map.put("sm_ui_Email", SysPar.userInfo.getSm_ui_Email());
        map.put("sm_ui_CertNo", SysPar.userInfo.getSm_ui_CertNo());
        map.put("token", SysPar.userInfo.getToken());
        // The flat sm_ui_ keys go to apiStorehly, as PersonalCenterPresenter.updateUser sends them;
        // apiStoresos's UpdateUser reads the "data" field that updateUser above sends.
        addSubscription(apiStorehly.updateUser(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // The view hears only showUpdateUserHeadImage on RESULT_200; other codes make no
                // view call, unlike the other two methods here.
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    mvpView.showUpdateUserHeadImage(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     *  更新用户头像
     */
    public void sosUpdateHeadImage(String headImage){
        // Same request and callback pattern as PersonalCenterPresenter.sosUpdateHeadImage,
        // including the message to getDataFail after success.
        mapCommon();
        map.put("userID",SysPar.userInfo.getSm_ui_ID());
        map.put("headImage", headImage);
        map.put("token", SysPar.userInfo.getToken());
        addSubscription(apiStoresos.sosUpdateHeadImage(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    mvpView.showSosUpdateHeadImage(model);
                }
                mvpView.getDataFail(model.getResultcontent());
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
