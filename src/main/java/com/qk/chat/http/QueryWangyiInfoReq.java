/*
 * Request body carrying a user ID, serialized by Gson for the queryWangyiInfo POST.
 */
package com.qk.chat.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class QueryWangyiInfoReq  extends OSSBaseReq {
    public String userID;

    public QueryWangyiInfoReq() {
    }

    public QueryWangyiInfoReq(String sos_ac_User) {
        this.userID = sos_ac_User;
    }
}
