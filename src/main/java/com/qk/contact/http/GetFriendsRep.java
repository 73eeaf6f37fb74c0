/*
 * Friend-list entry with three roles: Gson fills it from the getFriendList response, Room stores
 * it in the contact_friend table keyed by sm_ual_Id, and the pinyin index library sorts and groups
 * it by nickname. It is Parcelable so it can move between Android components, and writeToParcel
 * and the Parcel constructor must keep the same field order. isTop marks pinned rows, which skip
 * pinyin conversion and the floating section header.
 */
package com.qk.contact.http;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.qk.contact.base.ContactBean;

@Entity(tableName = "contact_friend")
public class GetFriendsRep extends BaseIndexPinyinBean implements ISuspensionInterface, ContactBean, Parcelable {
    /**
     * Set by the three-argument constructor or setOwnerId; the one-argument constructor leaves it
     * as an empty string.
     */
    private String ownerId;

    /**
     * Pinned flag; when true, pinyin conversion and the suspension header are turned off for this
     * entry.
     */
    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so calls can be chained; setIsTop writes the same field but returns nothing.
     */
    public GetFriendsRep setTop(boolean top) {
        isTop = top;
        return this;
    }

    public GetFriendsRep() {
    }

    /**
     * Builds a nickname-only entry: the owner id and head image become empty strings, and every
     * int id stays 0.
     */
    public GetFriendsRep(String sm_ual_NickName) {
        this("", sm_ual_NickName, "");
    }

    public GetFriendsRep(String ownerId, String sm_ual_NickName, String sm_ual_HeadImage) {
        this.ownerId = ownerId;
        this.sm_ual_NickName = sm_ual_NickName;
        this.sm_ual_HeadImage = sm_ual_HeadImage;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with isTop first as a byte
     * where any non-zero value means true. Index pinyin and tag held by the base class are not
     * read here, so an unparceled entry has neither until they are set again.
     */
    protected GetFriendsRep(Parcel in) {
        isTop = in.readByte() != 0;
        sm_ual_Id = in.readInt();
        sm_ual_AdressID = in.readInt();
        sm_ual_FriendID = in.readInt();
        sm_ual_Relationship = in.readInt();
        sm_ual_CreateTime = in.readString();
        sm_ual_Telephone = in.readString();
        sm_ual_NickName = in.readString();
        sm_ual_HeadImage = in.readString();
        ownerId = in.readString();
    }

    public void setNick(String sm_ual_NickName) {
        this.sm_ual_NickName = sm_ual_NickName;
    }

    public void setHeadUrl(String sm_ual_HeadImage) {
        this.sm_ual_HeadImage = sm_ual_HeadImage;
    }

    /**
     * Room primary key; entries that share an id map to the same row in contact_friend.
     */
    @PrimaryKey
    private int sm_ual_Id;//主键
    private int sm_ual_AdressID;//用户ID
    private int sm_ual_FriendID;//好友的用户ID
    private int sm_ual_Relationship;//关系类型
    private String sm_ual_CreateTime;//创建日期
    private String sm_ual_Telephone;//手机号码
    private String sm_ual_NickName;//用户昵称
    private String sm_ual_HeadImage;//头像图片

    public int getSm_ual_AdressID() {
        return sm_ual_AdressID;
    }

    public void setSm_ual_AdressID(int sm_ual_AdressID) {
        this.sm_ual_AdressID = sm_ual_AdressID;
    }

    public int getSm_ual_FriendID() {
        return sm_ual_FriendID;
    }

    public void setSm_ual_FriendID(int sm_ual_FriendID) {
        this.sm_ual_FriendID = sm_ual_FriendID;
    }

    public int getSm_ual_Relationship() {
        return sm_ual_Relationship;
    }

    public void setSm_ual_Relationship(int sm_ual_Relationship) {
        this.sm_ual_Relationship = sm_ual_Relationship;
    }

    public String getSm_ual_CreateTime() {
        return sm_ual_CreateTime;
    }

    public void setSm_ual_CreateTime(String sm_ual_CreateTime) {
        this.sm_ual_CreateTime = sm_ual_CreateTime;
    }

    public String getSm_ual_Telephone() {
        return sm_ual_Telephone;
    }

    public void setSm_ual_Telephone(String sm_ual_Telephone) {
        this.sm_ual_Telephone = sm_ual_Telephone;
    }

    public String getSm_ual_NickName() {
        return sm_ual_NickName;
    }

    public void setSm_ual_NickName(String sm_ual_NickName) {
        this.sm_ual_NickName = sm_ual_NickName;
    }

    public String getSm_ual_HeadImage() {
        return sm_ual_HeadImage;
    }

    public void setSm_ual_HeadImage(String sm_ual_HeadImage) {
        this.sm_ual_HeadImage = sm_ual_HeadImage;
    }

    public int getSm_ual_Id() {
        return sm_ual_Id;
    }

    public void setSm_ual_Id(int sm_ual_Id) {
        this.sm_ual_Id = sm_ual_Id;
    }

    @Override
    public String getHeadUrl() {
        return sm_ual_HeadImage;
    }

    @Override
    public String getNick() {
        return sm_ual_NickName;
    }

    /**
     * Supplies the nickname as the text that the index library converts to pinyin for sorting and
     * letter grouping.
     */
    @Override
    public String getTarget() {
        return sm_ual_NickName;
    }

    /**
     * Pinned entries return false here, so the index library does not derive their index from the
     * nickname.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Public wrappers over the base class setters, so other code can set the index pinyin and tag
     * directly, for example on pinned rows that skip conversion.
     */
    public void baseIndexPinyin(String indexPinyin) {
        super.setBaseIndexPinyin(indexPinyin);
    }

    public void baseIndexTag(String tag) {
        super.setBaseIndexTag(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel contract: a byte for isTop, then four ints, then five strings
     * ending with ownerId.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeInt(sm_ual_Id);
        dest.writeInt(sm_ual_AdressID);
        dest.writeInt(sm_ual_FriendID);
        dest.writeInt(sm_ual_Relationship);
        dest.writeString(sm_ual_CreateTime);
        dest.writeString(sm_ual_Telephone);
        dest.writeString(sm_ual_NickName);
        dest.writeString(sm_ual_HeadImage);
        dest.writeString(ownerId);
    }

    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild an entry through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<GetFriendsRep> CREATOR = new Parcelable.Creator<GetFriendsRep>() {
        @Override
        public GetFriendsRep createFromParcel(Parcel in) {
            return new GetFriendsRep(in);
        }

        @Override
        public GetFriendsRep[] newArray(int size) {
            return new GetFriendsRep[size];
        }
    };
}
