/*
 * A chat message that reaches a chat view through the ChatMsg getters, moves between Android
 * components as a Parcelable or Serializable, and sorts by its creation-time string. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them, from ID first to
 * Times last. The order in which the fields are declared plays no part.
 */
package com.evlevia.sos.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class ChatMessage implements Serializable , ChatMsg, Parcelable, Comparable<ChatMessage> {
    private String sos_cm_HeadImage;
    private String sos_cm_Content;
    private String sos_cm_Name;
    private String sos_cm_CreateTime;
    private String sos_cm_ID;
    private String sos_cm_Type;
    private String sos_cm_RdType;
    private String sos_cm_Times;

    public ChatMessage() {
    }


    protected ChatMessage(Parcel in) {
        sos_cm_ID = in.readString();
        sos_cm_Name = in.readString();
        sos_cm_HeadImage = in.readString();
        sos_cm_Content = in.readString();
        sos_cm_CreateTime = in.readString();
        sos_cm_Type = in.readString();
        sos_cm_RdType = in.readString();
        sos_cm_Times = in.readString();
    }
    /**
     * Android looks this field up by name when rebuilding a ChatMessage, or an array of them, from
     * a Parcel, so it must stay public, static and named CREATOR.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sos_cm_ID);
        dest.writeString(sos_cm_Name);
        dest.writeString(sos_cm_HeadImage);
        dest.writeString(sos_cm_Content);
        dest.writeString(sos_cm_CreateTime);
        dest.writeString(sos_cm_Type);
        dest.writeString(sos_cm_RdType);
        dest.writeString(sos_cm_Times);
    }

    public String getSos_cm_ID() {
        return sos_cm_ID;
    }

    public void setSos_cm_ID(String sos_cm_ID) {
        this.sos_cm_ID = sos_cm_ID;
    }

    public String getSos_cm_Name() {
        return sos_cm_Name;
    }

    public void setSos_cm_Name(String sos_cm_Name) {
        this.sos_cm_Name = sos_cm_Name;
    }

    public String getSos_cm_HeadImage() {
        return sos_cm_HeadImage;
    }

    public void setSos_cm_HeadImage(String sos_cm_HeadImage) {
        this.sos_cm_HeadImage = sos_cm_HeadImage;
    }

    public String getSos_cm_Content() {
        return sos_cm_Content;
    }

    public void setSos_cm_Content(String sos_cm_Content) {
        this.sos_cm_Content = sos_cm_Content;
    }

    public String getSos_cm_CreateTime() {
        // Turns null or empty into "", whereas getTime returns the raw field, which can be null.
        return TextUtils.isEmpty(sos_cm_CreateTime) ? "" : sos_cm_CreateTime;
    }

    public void setSos_cm_CreateTime(String sos_cm_CreateTime) {
        this.sos_cm_CreateTime = sos_cm_CreateTime;
    }

    public String getSos_cm_Type() {
        return sos_cm_Type;
    }

    public void setSos_cm_Type(String sos_cm_Type) {
        this.sos_cm_Type = sos_cm_Type;
    }

    public String getSos_cm_RdType() {
        return sos_cm_RdType;
    }

    public void setSos_cm_RdType(String sos_cm_RdType) {
        this.sos_cm_RdType = sos_cm_RdType;
    }

    public String getSos_cm_Times() {
        return sos_cm_Times;
    }

    public void setSos_cm_Times(String sos_cm_Times) {
        this.sos_cm_Times = sos_cm_Times;
    }

    @Override
    public String getName() {
        return sos_cm_Name;
    }

    @Override
    public String getTime() {
        // Returns the raw value, which may be null; getSos_cm_CreateTime gives the form with ""
        // instead.
        return sos_cm_CreateTime;
    }

    @Override
    public String getMsg() {
        return sos_cm_Content;
    }

    @Override
    public String getAvatarUrl() {
        return sos_cm_HeadImage;
    }

    @Override
    public String toString() {
        // Only the creation time is printed, which is the value compareTo orders by.
        return "ChatMessage{" +
                "sos_cm_CreateTime='" + sos_cm_CreateTime + '\'' +
                '}';
    }

    @Override
    public int compareTo(ChatMessage o) {
        if (o == null){
            // With a positive result, this message ranks after a null argument.
            return Integer.MAX_VALUE;
        }

        // An empty or missing time sorts after any non-empty one, and two empty times are equal.
        if (TextUtils.isEmpty(this.sos_cm_CreateTime)){
            return TextUtils.isEmpty(o.sos_cm_CreateTime)?0:Integer.MAX_VALUE;
        }
        if (TextUtils.isEmpty(o.sos_cm_CreateTime)){
            // Only the sign matters to sorting, so MIN_VALUE and MAX_VALUE just put a message
            // first or last.
            return Integer.MIN_VALUE;
        }
        // This is a plain character-by-character string comparison, so it follows time order only
        // when all values share one fixed-width format. For example, "09:05" sorts before "10:00",
        // but "9:05" sorts after "10:00" because '9' is greater than '1'.
        return this.sos_cm_CreateTime.compareTo(o.sos_cm_CreateTime);
    }
}
