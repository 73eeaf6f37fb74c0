/*
 * Request body for addLiveDetectData: one user's live-detection result, wrapped under "data". The
 * constructor sets every field at once. similarity travels as a string and recordPic as a JSON
 * array of strings.
 */
package com.qk.auth.http;

import java.util.List;

public class AddLiveDetectDataReq {
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userID;
        private String name;
        private String certNo;
        private String similarity;
        private List<String> recordPic;

        public DataBean(String userID, String name, String certNo, String similarity, List<String> recordPic) {
            this.userID = userID;
            this.name = name;
            this.certNo = certNo;
            this.similarity = similarity;
            this.recordPic = recordPic;
        }
    }
}
