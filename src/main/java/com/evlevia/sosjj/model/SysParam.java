/*
 * Wraps a list of sos_SysParam entries alongside CommonResult's fields. Each entry is one
 * parameter row with an ID, a key, a value in sos_sp_Valve, a unit, a remark and a delete flag,
 * all Strings. Nothing here indexes entries by key, so finding a parameter means scanning the list
 * and comparing sos_sp_Key.
 */
package com.evlevia.sosjj.model;

import com.evlevia.sos.model.CommonResult;

import java.io.Serializable;
import java.util.List;

public class SysParam extends CommonResult {


    /**
     * Null until setData runs. Duplicate keys are kept as given, so a scan returns whichever match
     * the caller's loop reaches first.
     */
    private List<sos_SysParam> data;

    public List<sos_SysParam> getData() {
        return data;
    }

    public void setData(List<sos_SysParam> data) {
        this.data = data;
    }

    public class sos_SysParam implements Serializable{
        private String sos_sp_ID;
        private String sos_sp_Key;
        /**
         * The value stays text even when a unit is given, so numeric use needs parsing by the
         * caller.
         */
        private String sos_sp_Valve;
        private String sos_sp_Unit;
        private String sos_sp_Remark;
        /**
         * The delete flag is only stored; this class filters out no rows by it.
         */
        private String sos_sp_IsDelete;

        public String getSos_sp_ID() {
            return sos_sp_ID;
        }

        public void setSos_sp_ID(String sos_sp_ID) {
            this.sos_sp_ID = sos_sp_ID;
        }

        public String getSos_sp_Key() {
            return sos_sp_Key;
        }

        public void setSos_sp_Key(String sos_sp_Key) {
            this.sos_sp_Key = sos_sp_Key;
        }

        public String getSos_sp_Valve() {
            return sos_sp_Valve;
        }

        public void setSos_sp_Valve(String sos_sp_Valve) {
            this.sos_sp_Valve = sos_sp_Valve;
        }

        public String getSos_sp_Unit() {
            return sos_sp_Unit;
        }

        public void setSos_sp_Unit(String sos_sp_Unit) {
            this.sos_sp_Unit = sos_sp_Unit;
        }

        public String getSos_sp_Remark() {
            return sos_sp_Remark;
        }

        public void setSos_sp_Remark(String sos_sp_Remark) {
            this.sos_sp_Remark = sos_sp_Remark;
        }

        public String getSos_sp_IsDelete() {
            return sos_sp_IsDelete;
        }

        public void setSos_sp_IsDelete(String sos_sp_IsDelete) {
            this.sos_sp_IsDelete = sos_sp_IsDelete;
        }
    }
}
