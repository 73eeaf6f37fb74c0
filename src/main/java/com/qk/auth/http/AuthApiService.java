package com.qk.auth.http;

import com.evlevia.sosjj.model.UserInfo;
import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * Retrofit posts each Gson-serialised body to a path under the base URL that AuthRetrofitUtil
 * sets.
 */
public interface AuthApiService {

    @POST("ProUser/UserLogin")
    Observable<UserInfo> userLogin(@Body SosLoginReq req);

    @POST("ProUser/InsertSosMacPhone")
    Observable<BaseRep> insertSosMacPhone(@Body AddMacReq req);

    /** Sends the verification code to the phone; "1" means sent. */
    @POST("ProUser/GetValCode")
    Observable<BaseRep> getValCode(@Body GetValCodeReq req);

    @POST("ProUser/SosUserRegister")
    Observable<BaseRep> sosUserRegister(@Body SosUserRegisterReq req);

    /** The police stations of the area. */
    @POST("ProUser/GetAreaList")
    Observable<BaseRep<List<AreaRep>>> getAreaList(@Body AreaReq req);

    @POST("ProUser/AddIdentifyPhoto")
    Observable<BaseRep> addIdentifyPhoto(@Body AddIdentifyPhotoReq req);

    @POST("ProUser/AddLiveDetectData")
    Observable<BaseRep> addLiveDetectData(@Body AddLiveDetectDataReq req);

    /** Text parts of RealNameAuthReq and the picture files; answers BaseRep of RealNameRep. */
    @Multipart
    @POST("ProUser/RealNameAuth")
    Observable<ResponseBody> realNameAuth(@PartMap Map<String, RequestBody> parts);
}
