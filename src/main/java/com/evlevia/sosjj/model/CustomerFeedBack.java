package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.util.List;

/**
 * A user's feedback entries, each with the replies given to it.
 */
public class CustomerFeedBack extends CommonResult {

    private List<sos_CustomerFeedBack> data;

    public List<sos_CustomerFeedBack> getData() {
        return data;
    }

    public void setData(List<sos_CustomerFeedBack> data) {
        this.data = data;
    }

    public static class sos_CustomerFeedBack {
        private String sos_cfb_UserName;
        private String sos_cfb_Content;
        private String sos_cfb_CreateTime;
        private List<sos_CfbReply> replyList;

        public String getSos_cfb_UserName() {
            return sos_cfb_UserName;
        }

        public String getSos_cfb_Content() {
            return sos_cfb_Content;
        }

        public String getSos_cfb_CreateTime() {
            return sos_cfb_CreateTime;
        }

        public List<sos_CfbReply> getReplyList() {
            return replyList;
        }

        public static class sos_CfbReply {
            private String sos_cr_ProName;
            private String sos_cr_Content;
            private String sos_cr_CreateTime;

            public String getSos_cr_ProName() {
                return sos_cr_ProName;
            }

            public String getSos_cr_Content() {
                return sos_cr_Content;
            }

            public String getSos_cr_CreateTime() {
                return sos_cr_CreateTime;
            }
        }
    }
}
