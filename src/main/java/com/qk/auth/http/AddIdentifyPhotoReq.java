/*
 * Request body for addIdentifyPhoto: the user's id, certificate number and name, the URLs of the
 * ID card's two sides, a list of further picture URLs and alarmBgImg. Gson writes each field under
 * its own name as a JSON key inside a top-level "data" object, so renaming a field changes what
 * the server receives. Fields left null are omitted by Gson's default settings.
 */
package com.qk.auth.http;

import java.util.List;

public class AddIdentifyPhotoReq {
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only setters exist, so a caller fills each field it needs before passing the bean to
     * setData. Gson reads the private fields directly.
     */
    public static class DataBean {
        private String sos_up_UserID;
        private String sos_up_CertNo;
        private String sos_up_UserName;
        private String sfz_Head_PhotoUrl;
        private String sfz_Back_PhotoUrl;
        private List<String> htjc_PhotoUrls;
        private String alarmBgImg;

        public void setSos_up_UserID(String sos_up_UserID) {
            this.sos_up_UserID = sos_up_UserID;
        }

        public void setSos_up_CertNo(String sos_up_CertNo) {
            this.sos_up_CertNo = sos_up_CertNo;
        }

        public void setSos_up_UserName(String sos_up_UserName) {
            this.sos_up_UserName = sos_up_UserName;
        }

        public void setSfz_Head_PhotoUrl(String sfz_Head_PhotoUrl) {
            this.sfz_Head_PhotoUrl = sfz_Head_PhotoUrl;
        }

        public void setSfz_Back_PhotoUrl(String sfz_Back_PhotoUrl) {
            this.sfz_Back_PhotoUrl = sfz_Back_PhotoUrl;
        }

        public void setHtjc_PhotoUrls(List<String> htjc_PhotoUrls) {
            this.htjc_PhotoUrls = htjc_PhotoUrls;
        }

        public void setAlarmBgImg(String alarmBgImg) {
            this.alarmBgImg = alarmBgImg;
        }
    }
}
