/*
 * Request body for postOutDepotCheckData, carrying the depot id, car plate, passenger and child
 * counts as strings, and the check list groups with their results. Gson serializes the public
 * fields, so the getters and setters only serve callers.
 */
package com.qk.depot.http;

import com.evlevia.sosjj.model.OSSBaseReq;

import java.util.ArrayList;
import java.util.List;

public class OutDepotCheckDataReq extends OSSBaseReq {

    public String depotId;

    //车牌号
    public String carPlate;

    //乘车乘员
    public String peopleNum;

    //乘员携带儿童数
    public String childrenNum;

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
     * Replaces the list object. Until this is called, the initial empty list is sent as an empty
     * array rather than as null.
     */
    public void setData(List<GetCheckListRep> data) {
        this.data = data;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(String childrenNum) {
        this.childrenNum = childrenNum;
    }
}
