/*
 * Callbacks for the feedback screen: submit result text, fetched records, and error messages.
 */
package com.evlevia.sosjj.mvp.mvp;

import com.evlevia.sosjj.model.CustomerFeedBack;

public interface CustomerFeedBackView extends BaseView {

    void showInsertCustomerFeedBack(String result);

    void showCustomerFeedBack(CustomerFeedBack result);

    void getDataFail(String msg);
}
