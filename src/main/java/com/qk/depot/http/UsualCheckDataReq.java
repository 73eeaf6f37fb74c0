/*
 * Request body for postUsualCheckData, carrying the depot id, the car plate and the check list
 * groups. Unlike OutDepotCheckDataReq, it has no passenger counts.
 */
package com.qk.depot.http;

import com.evlevia.sosjj.model.OSSBaseReq;

import java.util.ArrayList;
import java.util.List;

public class UsualCheckDataReq extends OSSBaseReq {

    public String depotId;

    //车牌号
    public String carPlate;

    //数据
    public List<GetCheckListRep> data = new ArrayList<>();

    public String getDepotId() {
        return depotId;
    }

    public void setDepotId(String depotId) {
        this.depotId = depotId;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public List<GetCheckListRep> getData() {
        return data;
    }

    /**
     * data starts as an empty list, so it is sent as an empty array until it is replaced here.
     */
    public void setData(List<GetCheckListRep> data) {
        this.data = data;
    }

}
