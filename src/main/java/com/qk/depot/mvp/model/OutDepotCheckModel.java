/*
 * Model role for the out-depot check screen; it holds no state and is built through its
 * no-argument injectable constructor.
 */
package com.qk.depot.mvp.model;

import com.qk.depot.mvp.constract.OutDepotCheckContract;

import javax.inject.Inject;

public class OutDepotCheckModel implements OutDepotCheckContract.Model {
    @Inject
    public OutDepotCheckModel(){
    }
}
