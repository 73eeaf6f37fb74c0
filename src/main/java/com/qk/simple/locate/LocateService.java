/*
 * Declares one POST call that sends the request body as JSON and returns Observable<CityListRep>.
 */
package com.qk.simple.locate;

import com.evlevia.sosjj.model.OSSBaseReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocateService {

    @POST("AdTypeInComeWay/GetAreaFullList")
    Observable<CityListRep> getCityList(@Body OSSBaseReq param);
}
