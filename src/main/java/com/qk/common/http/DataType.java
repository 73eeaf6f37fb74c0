/*
 * Integer constants naming payload formats (string, XML, JSON object, JSON array). The Type
 * annotation has no members and is discarded at compile time.
 */
package com.qk.common.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataType {
    //String
    public static final int STRING = 1;

    //XML
    public static final int XML = 2;

    //JSONObject
    public static final int JSON_OBJECT = 3;

    //JSONArray
    public static final int JSON_ARRAY = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
