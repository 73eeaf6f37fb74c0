/*
 * Holds three strings shown by contact rows through ContactBean and passed between components as a
 * Parcelable. The parcel is written and read in one fixed field order: nick, headUrl, account.
 * Equality and hashing use only the account, so nick and head image can change while the object
 * stays in a set or a map key.
 */
package com.qk.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.qk.contact.base.ContactBean;

/**
 * A chat partner: nickname, head image and account. Two infos with the same account are equal.
 */
public class FriendInfo implements ContactBean, Parcelable {
    private String nick;
    private String headUrl;
    private String account;

    public FriendInfo(String nick, String headUrl, String account) {
        this.nick = nick;
        this.headUrl = headUrl;
        this.account = account;
    }

    /**
     * Must read in the order writeToParcel writes; changing one side alone shifts values into the
     * wrong fields.
     */
    protected FriendInfo(Parcel in) {
        nick = in.readString();
        headUrl = in.readString();
        account = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nick);
        dest.writeString(headUrl);
        dest.writeString(account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FriendInfo> CREATOR = new Creator<FriendInfo>() {
        @Override
        public FriendInfo createFromParcel(Parcel in) {
            return new FriendInfo(in);
        }

        @Override
        public FriendInfo[] newArray(int size) {
            return new FriendInfo[size];
        }
    };

    @Override
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public boolean equals(Object o) {
        // Both accounts pass through String.valueOf, so two infos with null accounts compare equal
        // instead of throwing.
        return o instanceof FriendInfo && String.valueOf(account).equals(String.valueOf(((FriendInfo) o).account));
    }

    @Override
    public int hashCode() {
        // Hashes the same string equals compares, so equal infos share a hash.
        return String.valueOf(account).hashCode();
    }

    @Override
    public String toString() {
        // Leaves out the head image URL.
        return "FriendInfo{nick='" + nick + "', account='" + account + "'}";
    }
}
