/*
 * Model role for the depot list screen; it keeps no state, and its injectable constructor takes no
 * arguments.
 */
package com.qk.depot.mvp.model;

import com.qk.depot.mvp.constract.DepotContract;

import javax.inject.Inject;

public class DepotModel implements DepotContract.Model{
    @Inject
    public DepotModel(){
    }
}
