/*
 * Retrofit interface of the picture upload host, bound by AuthRetrofitUtil. Gson sends the list as
 * a JSON array of strings.
 */
package com.qk.auth.http;

import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthUploadService {

    /** Stores base64 pictures and answers their URLs. */
    @POST("PostImage/Post64Img")
    Observable<BaseRep<List<AddIdentifyPhotoRep>>> post64Img(@Body ArrayList<String> base64Images);
}
