package com.qk.auth.http;

/**
 * One police station of the area; shown in the list by its name.
 */
public class AreaRep {
    private String id;
    private String name;

    /**
     * List widgets show toString, so the station name appears and the id stays hidden.
     */
    @Override
    public String toString() {
        return name;
    }
}
