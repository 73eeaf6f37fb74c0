/*
 * Generic response envelope with a result code, a result message and a payload whose type is fixed
 * by T. It is a plain getter/setter bean, so a JSON mapper can fill it.
 */
package com.qk.common.http;

public class BaseRep<T> {
    private String resultcode;
    private String resultcontent;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
