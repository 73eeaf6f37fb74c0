/*
 * Wraps a list of sos_ScrollingMessage entries, each holding only an ID and a content string,
 * alongside CommonResult's fields. data is null until setData stores the caller's list without
 * copying it.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class ScrollingMessage extends CommonResult {


    private List<sos_ScrollingMessage> data;

    public List<sos_ScrollingMessage> getData() {
        return data;
    }

    public void setData(List<sos_ScrollingMessage> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each entry is tied to an enclosing ScrollingMessage instance.
     */
    public class sos_ScrollingMessage implements Serializable{
        private String sos_sm_ID;
        private String sos_sm_Content;

        public String getSos_sm_ID() {
            return sos_sm_ID;
        }

        public void setSos_sm_ID(String sos_sm_ID) {
            this.sos_sm_ID = sos_sm_ID;
        }

        public String getSos_sm_Content() {
            return sos_sm_Content;
        }

        public void setSos_sm_Content(String sos_sm_Content) {
            this.sos_sm_Content = sos_sm_Content;
        }
    }
}
