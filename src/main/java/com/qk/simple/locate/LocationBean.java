/*
 * The single method that lets CityBean and HotCityBean be shown by name in LocationAdapter.
 */
package com.qk.simple.locate;

public interface LocationBean {

    String getName();
}
