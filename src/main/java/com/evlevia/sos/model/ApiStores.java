/*
 * Declares the main endpoint set as a Retrofit interface: every method is a POST to a path
 * relative to the base URL and returns an RxJava Observable of the parsed reply. All methods but
 * one take a raw okhttp RequestBody, so callers serialize the JSON themselves.
 * getSysMsgWithAVStatus alone takes a typed request object for the converter to serialize, and it
 * is also the only method without the JSON Content-Type and Accept header pair.
 */
package com.evlevia.sos.model;

import com.evlevia.sosjj.model.CustomerFeedBack;
import com.evlevia.sosjj.model.EmergencyContactPerson;
import com.evlevia.sosjj.model.InternalCirculation;
import com.evlevia.sosjj.model.ScrollingMessage;
import com.evlevia.sosjj.model.SosUserInfo;
import com.evlevia.sosjj.model.SowingPic;
import com.evlevia.sosjj.model.SystemResource;
import com.evlevia.sosjj.model.UserInfo;
import com.evlevia.sosjj.model.UserInfoL;
import com.evlevia.sosjj.model.UsageScenario;
import com.evlevia.sosjj.model.UserManual;
import com.evlevia.sosjj.ui.fragment.JieAccid;
import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiStores {
    /**
     * Ends in '/', which Retrofit requires of a base URL, so relative paths such as UserInfo/Login
     * are appended under it rather than replacing its last segment.
     */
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

    /**
     * 用户登录
     */
    @POST("UserInfo/Login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<UserInfo> userLogin(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("UserInfo/SosUserRegister")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> sosUserRegister(@Body RequestBody body);

    /**
     * 更新头像
     */
    @POST("UserInfo/SosUpdateHeadImage")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> sosUpdateHeadImage(@Body RequestBody body);

    /**
     * 用户信息
     */
    @POST("UserInfo/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<UserInfoL> selectUserInfo(@Body RequestBody body);

    /**
     * SOS用户信息
     */
    @POST("SosUserInfo/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SosUserInfo> selectSosUserInfo(@Body RequestBody body);

    /**
     * 保存警报信息
     */
    @POST("Alarm/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertAlarm(@Body RequestBody body);

    /**
     * 警报信息列表
     */
    @POST("Alarm/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Alarm> alarm(@Body RequestBody body);

    /**
     * 所有警报状态
     */
    @POST("Alarm/SelectStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AlarmStatus> alarmStatus(@Body RequestBody body);

    /**
     * 删除警报
     */
    @POST("Alarm/Delete")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> deleteAlarm(@Body RequestBody body);

    /**
     * 删除用户的全部警报
     */
    @POST("Alarm/DeleteMX")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> deleteMXAlarm(@Body RequestBody body);

    /**
     * 软件更新
     */
    @POST("AppUpdate/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AppUpdate> appUpdate(@Body RequestBody body);

    /**
     * 滚动广告
     */
    @POST("SowingPic/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SowingPic> sowingPic(@Body RequestBody body);

    /**
     * 滚动信息
     */
    @POST("ScrollingMessage/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ScrollingMessage> scrollingMessage(@Body RequestBody body);

    /**
     * 删除用户定位信息
     */
    @POST("UserLocation/DeleteMX")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> deleteMXUserLocation(@Body RequestBody body);

    /**
     * 系统基本配置信息
     */
    @POST("SysParam/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseRep<List<UserInfo.SysSetting>>> selectSysParam2(@Body RequestBody body);

    /**
     * 报警须知
     */
    @POST("Document/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Document> alarmNotice(@Body RequestBody body);

    /**
     * 用户协议
     */
    @POST("Document/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Document> userAgreement(@Body RequestBody body);

    /**
     * 版权信息
     */
    @POST("Document/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<Document> copyRight(@Body RequestBody body);

    /**
     * 用户手册
     */
    @POST("UserManual/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<UserManual> selectUserManual(@Body RequestBody body);

    /**
     * 使用场景
     */
    @POST("UsageScenario/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<UsageScenario> selectUsageScenario(@Body RequestBody body);

    /**
     * 紧急联系人
     */
    @POST("EmergencyContactPerson/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<EmergencyContactPerson> selectECP(@Body RequestBody body);

    /**
     * 内部流转
     */
    @POST("InternalCirculation/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<InternalCirculation> selectInCirculation(@Body RequestBody body);

    /**
     * 系统资源
     */
    @POST("SystemResource/Select")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<SystemResource> selectSystemResource(@Body RequestBody body);

    /**
     * 签到
     */
    @POST("SignIn/Insert")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> insertSignIn(@Body RequestBody body);

    /**
     * 今天是否签到
     */
    @POST("SignIn/SelectIsSignInToDay")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CommonResult> selectIsSignInToDay(@Body RequestBody body);

    /**
     * 客户问题反馈列表
     */
    @POST("CustomerFeedBack/SelectApp")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CustomerFeedBack> selectAppCustomerFeedBack(@Body RequestBody body);
}
