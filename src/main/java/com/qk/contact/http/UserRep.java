/*
 * User record returned by getUserList and filled by Gson from fields named like the JSON keys. It
 * fits the same pinyin index list and ContactBean contract as GetFriendsRep and can be passed
 * between components as a Parcelable. Unlike GetFriendsRep it is not a Room entity, and its only
 * declared constructor reads a parcel.
 */
package com.qk.contact.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.qk.contact.base.ContactBean;

public class UserRep extends BaseIndexPinyinBean implements ISuspensionInterface, ContactBean, Parcelable {
    private int sm_al_ID;
    private int sm_al_UserID;
    private String sm_al_Telephone;
    private String sm_al_NickName;
    private String sm_al_HeadImage;
    private String sm_al_CreateTime;

    /**
     * Pinned flag, changed by setTop or read back from a parcel; when true, pinyin conversion and
     * the suspension header are turned off.
     */
    private boolean isTop;

    /**
     * Reads in the order writeToParcel writes: two ints, four strings, then isTop as a byte where
     * any non-zero value is true. isTop is last here but first in GetFriendsRep, so the two parcel
     * layouts are not interchangeable.
     */
    protected UserRep(Parcel in) {
        sm_al_ID = in.readInt();
        sm_al_UserID = in.readInt();
        sm_al_Telephone = in.readString();
        sm_al_NickName = in.readString();
        sm_al_HeadImage = in.readString();
        sm_al_CreateTime = in.readString();
        isTop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sm_al_ID);
        dest.writeInt(sm_al_UserID);
        dest.writeString(sm_al_Telephone);
        dest.writeString(sm_al_NickName);
        dest.writeString(sm_al_HeadImage);
        dest.writeString(sm_al_CreateTime);
        dest.writeByte((byte) (isTop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild UserRep instances and arrays from a parcel.
     */
    public static final Creator<UserRep> CREATOR = new Creator<UserRep>() {
        @Override
        public UserRep createFromParcel(Parcel in) {
            return new UserRep(in);
        }

        @Override
        public UserRep[] newArray(int size) {
            return new UserRep[size];
        }
    };

    public int getSm_al_ID() {
        return sm_al_ID;
    }

    public void setSm_al_ID(int sm_al_ID) {
        this.sm_al_ID = sm_al_ID;
    }

    public int getSm_al_UserID() {
        return sm_al_UserID;
    }

    public void setSm_al_UserID(int sm_al_UserID) {
        this.sm_al_UserID = sm_al_UserID;
    }

    public String getSm_al_Telephone() {
        return sm_al_Telephone;
    }

    public void setSm_al_Telephone(String sm_al_Telephone) {
        this.sm_al_Telephone = sm_al_Telephone;
    }

    public String getSm_al_NickName() {
        return sm_al_NickName;
    }

    public void setSm_al_NickName(String sm_al_NickName) {
        this.sm_al_NickName = sm_al_NickName;
    }

    public String getSm_al_HeadImage() {
        return sm_al_HeadImage;
    }

    public void setSm_al_HeadImage(String sm_al_HeadImage) {
        this.sm_al_HeadImage = sm_al_HeadImage;
    }

    public String getSm_al_CreateTime() {
        return sm_al_CreateTime;
    }

    public void setSm_al_CreateTime(String sm_al_CreateTime) {
        this.sm_al_CreateTime = sm_al_CreateTime;
    }


    public void setTop(boolean top) {
        isTop = top;
    }

    @Override
    public String getNick() {
        return sm_al_NickName;
    }

    @Override
    public String getHeadUrl() {
        return sm_al_HeadImage;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    /**
     * The nickname is the text converted to pinyin for sorting and letter grouping.
     */
    @Override
    public String getTarget() {
        return sm_al_NickName;
    }
}
