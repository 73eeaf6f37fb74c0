/*
 * Retrofit interface for the contact endpoints, implemented by ContactRetrofitUtil. Each method
 * posts its request object as a Gson JSON body and returns an Observable that sends the call only
 * when subscribed.
 */
package com.qk.contact.http;

import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactApiService {
    /**
     * 将用户加入好友列表
     */
    @POST("UserAdressList/Insert")
    Observable<BaseRep> addFriend(@Body AddFriendReq rep);

    /**
     * 获取好友列表
     */
    @POST("UserAdressList/Select")
    Observable<BaseRep<List<GetFriendsRep>>> getFriendList(@Body GetFriendsReq rep);

    /**
     * 获取用户列表
     */
    @POST("AdressList/Select")
    Observable<BaseRep<List<UserRep>>> getUserList(@Body UsersReq rep);

    /**
     * 移除好友
     */
    @POST("UserAdressList/Delete")
    Observable<BaseRep> removeFriend(@Body RemoveFriendReq rep);
}
