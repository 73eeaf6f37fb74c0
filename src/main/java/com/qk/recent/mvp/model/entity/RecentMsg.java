/*
 * Room row and Parcelable for one recent conversation: which local user owns it, the last
 * ChatMessage, the friend's FriendInfo, an unread count kept as text, and a deleted flag.
 * ChatMessage and FriendInfo are stored as JSON columns through Converter. The same object can be
 * put into an Intent or Bundle because its fields are written to a Parcel and read back in the
 * same order.
 */
package com.qk.recent.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.evlevia.sos.model.ChatMessage;
import com.qk.contact.FriendInfo;

/**
 * 最近联系人的聊天会话信息实体类
 */
@Entity(tableName = "recent_msg")
public class RecentMsg  implements Parcelable {

    /**
     * With autoGenerate, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int recentMsgId;
    /** 当前手机的用户，我这个机子上有个我账号a，还有其他APP用户b、c，则用b或者c登陆后再进询问会话，则以fromId(户主的登录id)字段筛选
     *  就只能出现b或者c的最近会话
     */
    @NonNull
    private String msgOwnerUserId;
    @NonNull
    @TypeConverters({Converter.class})
    private ChatMessage chatMessage;
    @NonNull
    @TypeConverters({Converter.class})
    private FriendInfo friendInfo;
    /**
     * Stored as text; getUnReadMsgCount turns an empty or null value into "0".
     */
    private String unReadMsgCount = "";
    @NonNull
    private String friendId;

    /**
     * 0 means shown and 1 means deleted; the boolean setter maps true to 1.
     */
    private int isDeleted = 0;

    /**
     * friendId is copied from friendInfo.getAccount(), so friendInfo must not be null, and
     * friendId does not follow later setFriendInfo calls.
     */
    public RecentMsg(String msgOwnerUserId, ChatMessage chatMessage, FriendInfo friendInfo) {
        this.msgOwnerUserId = msgOwnerUserId;
        this.chatMessage = chatMessage;
        this.friendInfo = friendInfo;
        this.friendId = friendInfo.getAccount();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every read after it.
     */
    protected RecentMsg(Parcel in) {
        recentMsgId = in.readInt();
        msgOwnerUserId = in.readString();
        chatMessage = in.readParcelable(ChatMessage.class.getClassLoader());
        friendInfo = in.readParcelable(FriendInfo.class.getClassLoader());
        unReadMsgCount = in.readString();
        friendId = in.readString();
        isDeleted = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recentMsgId);
        dest.writeString(msgOwnerUserId);
        // Relies on ChatMessage and FriendInfo being Parcelable; the flags are passed on
        // unchanged.
        dest.writeParcelable(chatMessage, flags);
        dest.writeParcelable(friendInfo, flags);
        dest.writeString(unReadMsgCount);
        dest.writeString(friendId);
        dest.writeInt(isDeleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecentMsg> CREATOR = new Creator<RecentMsg>() {
        @Override
        public RecentMsg createFromParcel(Parcel in) {
            return new RecentMsg(in);
        }

        @Override
        public RecentMsg[] newArray(int size) {
            return new RecentMsg[size];
        }
    };

    public int getRecentMsgId() {
        return recentMsgId;
    }

    public void setRecentMsgId(int recentMsgId) {
        this.recentMsgId = recentMsgId;
    }

    public String getMsgOwnerUserId() {
        return msgOwnerUserId;
    }

    public void setMsgOwnerUserId(String msgOwnerUserId) {
        this.msgOwnerUserId = msgOwnerUserId;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }

    public void setFriendInfo(FriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    public String getUnReadMsgCount() {
        // Callers never see an empty count. For example, a value of "" or null returns "0", and
        // "3" returns "3".
        return TextUtils.isEmpty(unReadMsgCount) ? "0" : unReadMsgCount;
    }

    public void setUnReadMsgCount(String unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Overload for callers holding a boolean; both setters write the same int column.
     */
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted ? 1 : 0;
    }

    @Override
    public String toString() {
        // Leaves out the id, unread count and deleted flag.
        return "RecentMsg{" +
                "msgOwnerUserId='" + msgOwnerUserId + '\'' +
                ", chatMessage=" + chatMessage +
                ", friendInfo=" + friendInfo +
                ", friendId='" + friendId + '\'' +
                '}';
    }
}
