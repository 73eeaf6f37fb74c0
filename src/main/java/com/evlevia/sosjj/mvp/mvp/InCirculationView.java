/*
 * Callbacks for the internal circulation screen: loaded records and error messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.InternalCirculation;

public interface InCirculationView extends BaseView {

    void showInternalCirculation(InternalCirculation model);

    void getDataFail(String msg);
}
