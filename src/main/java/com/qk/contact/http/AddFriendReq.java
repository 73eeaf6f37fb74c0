/*
 * Request body for adding a user to another user's friend list. The payload sits in the public
 * data field, and ContactApiService.addFriend posts it. Gson writes data as a nested object, using
 * the field names below as JSON keys.
 */
package com.qk.contact.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class AddFriendReq extends OSSBaseReq {

    /**
     * Must be set before sending; if it is left null, Gson's default settings omit it and no
     * friend data is posted.
     */
    public AddFriend data;

    /**
     * Non-static inner class, so an instance is created through an outer request, as req.new
     * AddFriend().
     */
    public class AddFriend {
        private String sm_ual_AdressID;//用户ID
        private String sm_ual_FriendID;//好友的用户ID
        /**
         * Sent as "110" unless a caller overrides it with the setter.
         */
        private String
                sm_ual_Relationship = "110";//关系类型
        private String sm_ual_Telephone;//手机号码
        private String sm_ual_NickName;//用户昵称
        private String sm_ual_HeadImage;//头像图片

        public String getSm_ual_AdressID() {
            return sm_ual_AdressID;
        }

        public void setSm_ual_AdressID(String sm_ual_AdressID) {
            this.sm_ual_AdressID = sm_ual_AdressID;
        }

        public String getSm_ual_FriendID() {
            return sm_ual_FriendID;
        }

        public void setSm_ual_FriendID(String sm_ual_FriendID) {
            this.sm_ual_FriendID = sm_ual_FriendID;
        }

        public String getSm_ual_Relationship() {
            return sm_ual_Relationship;
        }

        public void setSm_ual_Relationship(String sm_ual_Relationship) {
            this.sm_ual_Relationship = sm_ual_Relationship;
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
    }
}
