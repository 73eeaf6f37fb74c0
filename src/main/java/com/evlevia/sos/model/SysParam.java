/*
 * Reply of selectSysParam: the CommonResult fields plus a list of parameter entries. Each entry
 * holds a key with its value, unit, remark and delete flag, all as strings.
 */
package com.evlevia.sos.model;


import java.io.Serializable;
import java.util.List;

public class SysParam extends CommonResult {


    /**
     * Null when the reply has no data key; the getter hands back whatever Gson set.
     */
    private List<sos_SysParam> data;


    public List<sos_SysParam> getData() {
        return data;
    }

    public void setData(List<sos_SysParam> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so code that builds one by hand needs an outer SysParam,
     * as param.new sos_SysParam().
     */
    public class sos_SysParam implements Serializable{

        private String sos_sp_ID;
        private String sos_sp_Key;
        /**
         * Gson matches this field only by its exact name, sos_sp_Valve, so renaming it stops it
         * from being filled.
         */
        private String sos_sp_Valve;
        private String sos_sp_Unit;
        private String sos_sp_Remark;
        /**
         * A string rather than a boolean; nothing here interprets its value.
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
