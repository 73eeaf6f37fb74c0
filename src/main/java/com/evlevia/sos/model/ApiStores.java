package com.evlevia.sos.model;

import com.evlevia.sos.ui.fragment.JieAccid;
import com.evlevia.sosjj.model.CommonResult;
import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Main Retrofit interface. SOSURL is its base URL, and the relative paths resolve under it because
 * it ends in a slash.
 */
public interface ApiStores {
    String SOSURL = "https://api.company.example/";


    /**
     * 忘记密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("UserInfo/ForgetPassword")
    Observable<CommonResult> forgetPassword(
            @Body RequestBody body);


    /**
     * 修改密码
     */
    @POST("UserInfo/UpdatePassword")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> updatePassword(
            @Body RequestBody body);

    /**
     *  更新用户信息
     */
    @POST("UserInfo/UpdateUser")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> updateUser(
            @Body RequestBody body);

    /**
     * 更新紧急联系人信息
     * */
    @POST("EmergencyContactPerson/Update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> updateECP(
            @Body RequestBody body);

    //往里面插入紧急联系人
    @POST("EmergencyContactPerson/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertECP(
            @Body RequestBody body);

    /**
     * 获取当前的状态提示
     */
    @POST("StatusTip/SelectByUserID")
    Observable<BaseRep<List<AVStatusMsgRep>>> getSysMsgWithAVStatus(@Body AVStatusMsgReq req);

    /**
     * 登记求助事件
     */
    @POST("ResourceRecord/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertResourceRecord(
            @Body RequestBody body);


    /**
     * sos聊天
     */
    @POST("CustomerServiceReply/SelectChatMessageApp")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ChatMessageRep> selectChatMessageApp(
            @Body RequestBody body);

    /**
     * 删除聊天消息
     */
    @POST("CustomerServiceReply/DeleteChatAll")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> deleteChatAll(
            @Body RequestBody body);

    /**
     * 带上推送id
     */
    @POST("SosMacPhone/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertSosMacPhone(
            @Body RequestBody body);


    /**
     * 插入新的地址信息
     */
    @POST("UserLocation/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertUserLocation(
            @Body RequestBody body);


    /**
     * 更新聊天消息的状态
     */
    @POST("CustomerServiceReply/UpdateRead")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> updateRead(
            @Body RequestBody body);


    /**
     * 选择紧急一键通
     */
    @POST("SysParam/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SysParam> selectSysParam(
            @Body RequestBody body);



    /**
     * SOS发送短信
     */
    @POST("UserInfo/SosSendMessage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> sosSendMessage(
            @Body RequestBody body);

    /**
     *根据输入的电话号码返回分机号
     */
    @POST("ProAlarm/SelectJieAccid")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<JieAccid> selectJieAccid(
            @Body RequestBody body);






    /**
     *反馈
     */
    @POST("CustomerFeedBack/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertCustomerFeedBack(@Body RequestBody body);

    /**
     *带上版本号
     */
    @POST("UserAppVersion/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertUserAppVersion(@Body RequestBody body);


}
