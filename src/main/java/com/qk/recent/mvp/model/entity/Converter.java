/*
 * Room type converters that store ChatMessage, FriendInfo and List<String> columns as Gson JSON
 * text and rebuild them when rows are read.
 */
package com.qk.recent.mvp.model.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlevia.sos.model.ChatMessage;
import com.qk.contact.FriendInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 类型转换器
 */
public class Converter {

    @TypeConverter
    public static String fromChatMessage(ChatMessage chatMessage) {
        // A new Gson per call keeps these static methods free of shared state; Gson writes a null
        // object as the text "null".
        Gson gson = new Gson();
        return gson.toJson(chatMessage);
    }

    @TypeConverter
    public static ChatMessage fromMsgString(String chatMessageString) {
        Gson gson = new Gson();
        // The column text must be JSON that Gson can map onto ChatMessage fields; a null column
        // gives back null.
        return gson.fromJson(chatMessageString, ChatMessage.class);
    }

    @TypeConverter
    public static String fromFriendInfo(FriendInfo info) {
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    @TypeConverter
    public static FriendInfo fromFriendInfoString(String friendInfoString) {
        Gson gson = new Gson();
        return gson.fromJson(friendInfoString, FriendInfo.class);
    }

    @TypeConverter
    public static List<String> fromString(String value) {
        // The TypeToken keeps the element type, which erasure would otherwise drop, so Gson builds
        // a List of String rather than a raw list.
        Type listType = new TypeToken<List<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromList(List<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
