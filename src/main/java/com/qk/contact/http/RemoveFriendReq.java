/*
 * Request body for removeFriend. The id to delete goes in data.sm_ual_Id as a string, and the
 * non-static RemoveFriend is created as req.new RemoveFriend().
 */
package com.qk.contact.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class RemoveFriendReq extends OSSBaseReq {
    public RemoveFriend data;

    public RemoveFriend getData() {
        return data;
    }

    public void setData(RemoveFriend data) {
        this.data = data;
    }

    public class RemoveFriend {
        public String sm_ual_Id;

        public String getSm_ual_Id() {
            return sm_ual_Id;
        }

        public void setSm_ual_Id(String sm_ual_Id) {
            this.sm_ual_Id = sm_ual_Id;
        }
    }
}
