package com.qk.depot.http;

/**
 * One depot; the pick dialog lists it by its name.
 */
public class GetDepotListRep {

    private String depotId;
    private String depotName;

    public String getDepotId() {
        return depotId;
    }

    public String getDepotName() {
        return depotName;
    }

    /**
     * The pick dialog lists depots by this text; depotId is not shown.
     */
    @Override
    public String toString() {
        return depotName;
    }
}
