/*
 * Holds latitude and longitude as plain strings with no parsing or checking. Each stays null until
 * its setter is called.
 */
package com.evlevia.sos.model;

/**
 * An alarm record with the place it was sent from.
 */
public class sm_Alarm {
    private String sm_al_Latitude;
    private String sm_al_Longitude;

    public String getSm_al_Latitude() {
        return sm_al_Latitude;
    }

    public void setSm_al_Latitude(String sm_al_Latitude) {
        this.sm_al_Latitude = sm_al_Latitude;
    }

    public String getSm_al_Longitude() {
        return sm_al_Longitude;
    }

    public void setSm_al_Longitude(String sm_al_Longitude) {
        this.sm_al_Longitude = sm_al_Longitude;
    }
}
