/*
 * A hot city entry from the same response. It implements LocationBean so LocationAdapter can show
 * it by name.
 */
package com.qk.simple.locate;

public class HotCityBean implements LocationBean{
    /**
     * sm_af_AreaID : 38
     * sm_af_AreaPid : 37
     * sm_af_AreaName : 北京
     * sm_af_ProviceName : 北京市
     */

    private int sm_af_AreaID;
    private int sm_af_AreaPid;
    private String sm_af_AreaName;
    private String sm_af_ProviceName;

    public int getSm_af_AreaPid() {
        return sm_af_AreaPid;
    }

    public void setSm_af_AreaPid(int sm_af_AreaPid) {
        this.sm_af_AreaPid = sm_af_AreaPid;
    }

    public int getSm_af_AreaID() {
        return sm_af_AreaID;
    }

    public void setSm_af_AreaID(int sm_af_AreaID) {
        this.sm_af_AreaID = sm_af_AreaID;
    }

    public String getSm_af_AreaName() {
        return sm_af_AreaName;
    }

    public void setSm_af_AreaName(String sm_af_AreaName) {
        this.sm_af_AreaName = sm_af_AreaName;
    }

    public String getSm_af_ProviceName() {
        return sm_af_ProviceName;
    }

    public void setSm_af_ProviceName(String sm_af_ProviceName) {
        this.sm_af_ProviceName = sm_af_ProviceName;
    }

    /**
     * Unlike CityBean, this returns the raw field, which may be null.
     */
    @Override
    public String getName() {
        return sm_af_AreaName;
    }
}
