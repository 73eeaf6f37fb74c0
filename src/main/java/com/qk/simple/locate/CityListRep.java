/*
 * Gson body of the city list response. It carries a status code and message, a count, the hot
 * cities and named groups of child cities. Fields have no serialized-name annotations, so each
 * JSON key must match its field name exactly, capital letters included.
 */
package com.qk.simple.locate;

import java.util.List;

public class CityListRep {

    /**
     * The activity treats only the string "200" as success.
     */
    private String resultcode;
    private String resultcontent;
    private int Number;
    private List<HotCityBean> HotCity;
    private List<DataBean> data;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultcontent() {
        return resultcontent;
    }

    public void setResultcontent(String resultcontent) {
        this.resultcontent = resultcontent;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public List<HotCityBean> getHotCity() {
        return HotCity;
    }

    public void setHotCity(List<HotCityBean> HotCity) {
        this.HotCity = HotCity;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of cities. The activity uses only Children and ignores Name.
     */
    public static class DataBean {

        private String Name;
        private List<CityBean> Children;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<CityBean> getChildren() {
            return Children;
        }

        public void setChildren(List<CityBean> Children) {
            this.Children = Children;
        }
    }
}
