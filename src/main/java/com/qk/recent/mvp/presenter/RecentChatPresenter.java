/*
 * Polls two server endpoints, alarm messages for the last 24 hours and person-to-person messages
 * for the last day, and posts new results to LiveDataBus channels. Each fetch first rebuilds the
 * shared map with mapCommon, adds its own fields, turns it into a JSON body with rb, and sends the
 * request on the io scheduler. It handles the reply on the main thread. A reply is dropped unless
 * its result code is "200", its data is non-empty, and its compared message time is later than the
 * stored time string for that kind.
 */
package com.qk.recent.mvp.presenter;

import android.text.TextUtils;

import com.evlevia.sos.model.ChatMessage;
import com.evlevia.sosjj.common.SysPar;
import com.qk.common.constant.Constant;
import com.qk.common.http.BaseRep;
import com.qk.common.http.SimpleObserver;
import com.qk.common.utils.LiveDataBus;
import com.qk.contact.FriendInfo;
import com.qk.recent.http.P2PQueryChatHistoryRep;
import com.qk.recent.http.RecentMsgRetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;


/**
 * 调用P2P和报警消息接口，处理后发到LiveDataBus
 */
public class RecentChatPresenter {

    /**
     * Shared by both fetch methods; mapCommon clears it, so each request carries only the common
     * fields plus the fields of the last fetch started.
     */
    protected Map<String, String> map = new HashMap();
    /**
     * Compared as a string against message times; while empty it sorts below any non-empty time,
     * so the first non-empty reply passes.
     */
    String mLastAlarmMsgTime = "";
    String mLastP2PMsgTime = "";
    /**
     * Fixed-width fields mean that, as strings, these times sort in time order, which the string
     * compareTo checks rely on.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * 获得map的请求体
     */
    protected RequestBody rb(Map<String, String> map) {
        // Wraps the hand-built JSON text as a UTF-8 body for the Retrofit calls.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapToJson(map));
    }

    private String mapToJson(Map<String, String> map) {

        // Keys are written unquoted and values in quotes, in HashMap iteration order; for example,
        // a map with userID=5 becomes {userID:"5"}.
        Set<String> keys = map.keySet();
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            sb.append(key + ":" + "\"" + map.get(key) + "\"");
            if (iterator.hasNext()) {
                sb.append(",");
            }
        }
        sb.append("}");
        // A value under key data that starts with { is inlined as an object: data:"{...}" becomes
        // data:{...}. The second replace removes a quote after any } in any value.
        return sb.toString().replace("data:\"{", "data:{").replace("}\"", "}");

    }

    protected void mapCommon() {
        // Clearing first stops fields from the other fetch leaking into this request.
        map.clear();
        //公共固定字段
        map.put("loginUserID", "YOUR_LOGIN_USER_ID");
        map.put("loginUserPass", "YOUR_LOGIN_PASSWORD");
        map.put("operateUserID", "7");//保留字段，固定为7
        map.put("operateUserName", "");//保留字段，固定为空
        map.put("pcName", "");//保留字段，固定为空
        map.put("mac", SysPar.MAC);//获取MAC地址
        map.put("deviceId", SysPar.deviceId);
        map.put("sysID", Constant.SYS_ID);//系统号
        //从用户信息获取
        if (SysPar.userInfo != null) {
            // The token is added only when user info is loaded; otherwise the request goes without
            // it.
            map.put("token", SysPar.userInfo.getToken());
        }
    }


    //----------------------------报警短消息-----------------------------------------------

    /**
     * 获取报警短消息
     * 与最近一次的时间比较，有更新时发到LiveDataBus
     */
    public void getAlarmMsgs() {
        // Without an alarm user id no request is made and nothing is posted.
        if (TextUtils.isEmpty(SysPar.sm_ui_ID)) {
            return;
        }
        mapCommon();
        map.put("userID", SysPar.sm_ui_ID);//用户id,from up
        map.put("hours", "24");//从服务器 取最近24小时内的 系统消息
        map.put("isDelete", "0");
        RecentMsgRetrofitUtil.getAlarmService()
                .getAlarMsgs(rb(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<ChatMessage>>>() {
                    @Override
                    public void call(BaseRep<List<ChatMessage>> rep) {
                        // Any non-"200" code, null data or empty list ends handling without
                        // posting.
                        if (rep == null || !"200".equals(rep.getResultcode()) || rep.getData() == null || rep.getData().size() <= 0) {
                            return;
                        }
                        List<ChatMessage> msgs = rep.getData();
                        // Reverses the list in place, so the element compared next is the list's
                        // original first element.
                        Collections.reverse(msgs);
                        //不晚于上次记录的时间则忽略
                        if (mLastAlarmMsgTime.compareTo(msgs.get(msgs.size() - 1).getSos_cm_CreateTime()) >= 0) {
                            return;
                        }
                        //有未读
                        LiveDataBus.get()
                                .getChannel("HAVE_NEW_MSG", Boolean.class)
                                .setValue(true);
                        //更新最近联系界面数据
                        LiveDataBus.get()
                                .getChannel("alarm_new_msg", List.class)
                                .setValue(msgs);
                    }

                });
    }


    //---------------------------------P2P 短消息------------------------------------------------------------

    /**
     * 获取P2P短消息，最近一天
     * 与最近一次的时间比较，有更新时发到LiveDataBus
     */
    public void getP2PMsgs() {
        // User info is required because its Txl_ID sets the sender filter and also decides who the
        // contact is in convert2DisplayMsg.
        if (SysPar.userInfo == null) {
            return;
        }
        mapCommon();
        map.put("page", "1");
        // Asks for one page of up to 10000 rows so the whole day comes back in one reply.
        map.put("rows", "10000");
        map.put("sm_ci_FromID", SysPar.userInfo.getTxl_ID());
        //end=当前时间
        Calendar calendar = Calendar.getInstance();
        map.put("sm_ci_Receive_end",dateFormat.format(calendar.getTime()));
        //start=当前-1day
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        map.put("sm_ci_Receive_start",dateFormat.format(calendar.getTime()));
        RecentMsgRetrofitUtil.getP2PService()
                .getP2PMsgs(rb(map))//根据用户和开始时间从服务器获取聊天记录
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseRep<List<P2PQueryChatHistoryRep>>>() {

                    @Override
                    public void onError(Throwable e) {
                        // Only passes the error to SimpleObserver; nothing is posted on failure.
                        super.onError(e);
                    }

                    @Override
                    public void call(BaseRep<List<P2PQueryChatHistoryRep>> rep) {
                        if (rep == null || !"200".equals(rep.getResultcode())|| rep.getData() == null || rep.getData().size()<=0) {
                            return;
                        }
                        List<P2PQueryChatHistoryRep> msgs = rep.getData();
                        Collections.reverse(msgs);
                        //不晚于上次记录的时间则忽略
                        if (mLastP2PMsgTime.compareTo(msgs.get(msgs.size() -1).getSm_ci_Receive()) >= 0) {
                            return;
                        }
                        //有未读
                        LiveDataBus.get()
                                .getChannel("HAVE_NEW_MSG", Boolean.class)
                                .setValue(true);
                        //更新最近联系界面数据
                        final  Map<FriendInfo, List<ChatMessage>> byFriend = convert2DisplayMsg(rep.getData());
                        LiveDataBus.get()
                                .getChannel("save_recent_msg", Map.class)
                                .setValue(byFriend);
                    }
                });
    }

    /**
     * 把P2P扔给我的信息转成<联系人,信息列表 >的格式
     */
    private Map<FriendInfo, List<ChatMessage>> convert2DisplayMsg(List<P2PQueryChatHistoryRep> allP2pMsg) {
        // FriendInfo is the key, so merging messages for one contact into one list depends on
        // FriendInfo's equals and hashCode.
        Map<FriendInfo, List<ChatMessage>> mContacts2MsgMap = new HashMap<>();
        //遍历每个消息，找出联系人和消息
        for (P2PQueryChatHistoryRep  msg : allP2pMsg) {
            //先找出联系人
            String sm_ci_ToID = "" + msg.getSm_ci_ToID();
            String sm_ci_FromID = "" + msg.getSm_ci_FromID();
            String contactID = sm_ci_ToID;
            // The contact is whichever side is not the current user. For example, with user A,
            // to=A from=B gives B, and to=B from=A also gives B.
            if (SysPar.userInfo.getTxl_ID().equals(sm_ci_ToID)) {
                //操作者手机是接收者，说明是对方发的消息
                contactID = sm_ci_FromID;
            }
            //按联系人装信息
            FriendInfo contact = new FriendInfo("","",contactID);
            List<ChatMessage> msgs = mContacts2MsgMap.get(contact);
            if (msgs == null) {
                msgs = new ArrayList<>();
                mContacts2MsgMap.put(contact, msgs);
            }
            //准备消息存入
            boolean isIamSend = SysPar.userInfo.getTxl_ID().equals("" + msg.getSm_ci_FromID());
            ChatMessage chattingMessageEntity = new ChatMessage();
            chattingMessageEntity.setSos_cm_ID(""+msg.getSm_ci_ID());
            chattingMessageEntity.setSos_cm_Content(msg.getSm_ci_Content());
            chattingMessageEntity.setSos_cm_CreateTime(msg.getSm_ci_Receive());
            chattingMessageEntity.setSos_cm_Type(isIamSend ? "right" : "0");//自己发的为"right"，对方发的为"0"
            // Every converted message gets read type "3" and times "0", whatever the server sent.
            chattingMessageEntity.setSos_cm_RdType("3");//是否已读
            chattingMessageEntity.setSos_cm_Times("0");
            msgs.add(chattingMessageEntity);
        }
        return mContacts2MsgMap;
    }

}
