/*
 * Model role for the usual check screen; it holds no state and is built through its no-argument
 * injectable constructor.
 */
package com.qk.depot.mvp.model;

import com.qk.depot.mvp.constract.UsualCheckContract;

import javax.inject.Inject;

public class UsualCheckModel implements UsualCheckContract.Model {
    @Inject
    public UsualCheckModel(){
    }
}
