/*
 * Drives the personal centre: checking and recording today's sign-in, reading one system resource
 * URL into SysPar.apkewm, and updating profile fields or the head image. The sign-in calls
 * validate SysPar.userInfo and its trimmed ID first, and report problems through getDataFail. The
 * update calls read SysPar.userInfo without a check, so it must be set before they run. Results
 * return on PersonalCenterView callbacks, except selectSystemResource, which writes shared state.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.common.SysPar;
import com.evlevia.sos.model.CommonResult;
import com.evlevia.sosjj.constant.Constants;
import com.evlevia.sosjj.model.SystemResource;
import com.evlevia.sosjj.mvp.other.ApiCallback;
import com.evlevia.sosjj.mvp.other.BasePresenter;

/**
 *  个人中心
 */

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {
    public PersonalCenterPresenter(PersonalCenterView view) {
        this.attachView(view);
    }

    /**
     *  当天是否签到
     */
    public void selectIsSignInToDay() {
        // A null userInfo is checked first, so getSm_ui_ID() is only called on a non-null object;
        // an ID that trims to empty, such as "  ", is rejected next.
        if (SysPar.userInfo == null) {
            mvpView.getDataFail("用户不能为空");
        } else if (SysPar.userInfo.getSm_ui_ID().trim().isEmpty()) {
            mvpView.getDataFail("用户编码不能为空");
        } else {
            mapCommon();
            // The trimmed ID is sent, so " 12 " goes out as "12".
            map.put("sos_si_UserID", SysPar.userInfo.getSm_ui_ID().trim());
            addSubscription(apiStoresos.selectIsSignInToDay(rb(map)), new ApiCallback<CommonResult>() {
                @Override
                public void onSuccess(CommonResult model) {
                    // The whole model is passed on whatever its result code, so the view must read
                    // the code itself.
                    mvpView.showIsSignInToDay(model);
                }

                @Override
                public void onFailure(String msg) {
                    mvpView.getDataFail(msg);
                }

                @Override
                public void onFinish() {
                    mvpView.hideLoading();
                }
            });
        }
    }
    /**
     *  查询系统资源 4，结果地址保存到 SysPar.apkewm
     */
    public void selectSystemResource(){
        mapCommon();
        map.put("sos_sr_ID","4");
        addSubscription(apiStoresos.selectSystemResource(rb(map)), new ApiCallback<SystemResource>() {
            @Override
            public void onSuccess(SystemResource model) {
                // A failure, a non-200 code or an empty list leaves SysPar.apkewm at its previous
                // value and tells the view nothing.
                if (model.getResultcode().equals(Constants.RESULT_200)){
                    if (model.getData().size() >0){
                        
                        // Only the first row's URL is kept; SysPar.apkewm is a static field, so
                        // any later reader sees this value.
                        SysPar.apkewm   = model.getData().get(0).getSos_sr_Url();

                    }else {
                        return;
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     *  签到获得积分
     */
    public void insertSignIn() {
        if (SysPar.userInfo == null) {
            mvpView.getDataFail("用户不能为空");
        } else if (SysPar.userInfo.getSm_ui_ID().trim().isEmpty()) {
            mvpView.getDataFail("用户编码不能为空");
        } else {
            mapCommon();
            // The trimmed ID goes inside a one-field JSON string under "data", not as its own key
            // as in selectIsSignInToDay.
            map.put("data","{ \"sos_si_UserID\":\""+SysPar.userInfo.getSm_ui_ID().trim()+"\"}");
            addSubscription(apiStoresos.insertSignIn(rb(map)), new ApiCallback<CommonResult>() {
                @Override
                public void onSuccess(CommonResult model) {
                    // Non-200 answers produce no view call.
                    if (Constants.RESULT_200.equals(model.getResultcode())){
                        mvpView.showInsertSignIn(model);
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
    }


    /**
     *  修改用户信息
     */
    public void updateUser(String sm_ui_ID, String sm_ui_Name,
                           String sm_ui_HeadImage, String sm_ui_Phone,
                           String sm_ui_Birthday, String sm_ui_Sex,
                           String sm_ui_Email, String sm_ui_CertNo) {
        // Sends the eight profile fields as flat keys, plus the stored token, to apiStorehly
        // rather than apiStoresos; SysPar.userInfo must be non-null because its token is read.
        mapCommon();
        map.put("sm_ui_ID", sm_ui_ID);
        map.put("sm_ui_Name", sm_ui_Name);
        map.put("sm_ui_HeadImage", sm_ui_HeadImage);
        map.put("sm_ui_Phone", sm_ui_Phone);
        map.put("sm_ui_Birthday", sm_ui_Birthday);
        map.put("sm_ui_Sex", sm_ui_Sex);
        map.put("sm_ui_Email", sm_ui_Email);
        map.put("sm_ui_CertNo", sm_ui_CertNo);
        map.put("token", SysPar.userInfo.getToken());
        addSubscription(apiStorehly.updateUser(rb(map)), new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult model) {
                // showUpdateUser comes only on RESULT_200, but getDataFail then receives
                // resultcontent in every onSuccess, so the view sees that message on success too.
                if (Constants.RESULT_200.equals(model.getResultcode())){
                    mvpView.showUpdateUser(model);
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


    /**
     *  更新用户头像
     */
    public void sosUpdateHeadImage(String headImage){
        // Sends the stored ID and token with the new headImage;
        // UpdateUserInFoPresenter.sosUpdateHeadImage builds the same request.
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
