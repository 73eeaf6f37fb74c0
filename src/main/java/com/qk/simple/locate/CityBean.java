/*
 * Stores one city, both as a Room row in the chosed_city table and as an entry for the pinyin
 * index list. ownerID is the non-null primary key, so saving a city with the same ownerID again
 * targets the same row. The sm_af_ fields carry the server's area data.
 */
package com.qk.simple.locate;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

@Entity(tableName = "chosed_city")
public class CityBean extends BaseIndexPinyinBean implements LocationBean, ISuspensionInterface {

    /**
     * sm_af_AreaID : 300
     * sm_af_FirstLetter : a
     * sm_af_AreaName : 阿克苏地区
     * sm_af_AreaPid : 267
     * sm_af_ProviceName : 新疆维吾尔自治区
     */

    private int sm_af_AreaID;
    private String sm_af_FirstLetter;
    private String sm_af_AreaName;
    private int sm_af_AreaPid;
    private String sm_af_ProviceName;

    @NonNull
    @PrimaryKey
    private String ownerID;

    public int getSm_af_AreaID() {
        return sm_af_AreaID;
    }

    public void setSm_af_AreaID(int sm_af_AreaID) {
        this.sm_af_AreaID = sm_af_AreaID;
    }

    public String getSm_af_FirstLetter() {
        return sm_af_FirstLetter;
    }

    public void setSm_af_FirstLetter(String sm_af_FirstLetter) {
        this.sm_af_FirstLetter = sm_af_FirstLetter;
    }

    public String getSm_af_AreaName() {
        return sm_af_AreaName;
    }

    public void setSm_af_AreaName(String sm_af_AreaName) {
        this.sm_af_AreaName = sm_af_AreaName;
    }

    public int getSm_af_AreaPid() {
        return sm_af_AreaPid;
    }

    public void setSm_af_AreaPid(int sm_af_AreaPid) {
        this.sm_af_AreaPid = sm_af_AreaPid;
    }

    public String getSm_af_ProviceName() {
        return sm_af_ProviceName;
    }

    public void setSm_af_ProviceName(String sm_af_ProviceName) {
        this.sm_af_ProviceName = sm_af_ProviceName;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    @Override
    public String getName() {
        // A null or empty area name becomes "", so the activity's contains and equals calls never
        // see a null name.
        return TextUtils.isEmpty(sm_af_AreaName) ? "" : sm_af_AreaName;
    }

    @Override
    public String getTarget() {
        // Supplies the text the index base class builds its pinyin and tag from, which here is the
        // display name.
        return getName();
    }


    /**
     * Passes straight through to the base class setter, under a name that does not start with
     * "set".
     */
    public void baseIndexPinyin(String baseIndexPinyin){
        super.setBaseIndexPinyin(baseIndexPinyin);
    }

    public void baseIndexTag(String baseIndexTag){
        super.setBaseIndexTag(baseIndexTag);
    }
}
