/*
 * Declares four POST calls, each sending its request object as the JSON body and giving an
 * Observable of BaseRep. The check list and depot list calls carry a list payload, while the two
 * submit calls carry none.
 */
package com.qk.depot.http;

import com.qk.common.http.BaseRep;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DepotApiService {

    @POST("getData")
    Observable<BaseRep<List<GetCheckListRep>>> getCheckList(@Body GetCheckListReq req);

    @POST("postOutDepotCheckData")
    Observable<BaseRep> postOutDepotCheckData(@Body OutDepotCheckDataReq req);

    @POST("postUsualCheckData")
    Observable<BaseRep> postUsualCheckData(@Body UsualCheckDataReq req);

    @POST("getDepotList")
    Observable<BaseRep<List<GetDepotListRep>>> getDepotList(@Body GetDepotListReq req);
    
}
