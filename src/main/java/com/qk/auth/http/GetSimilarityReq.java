/*
 * Body for getSimilarityByOrderId, carrying the orderId that createOrderId answered.
 */
package com.qk.auth.http;

public class GetSimilarityReq {
    public String orderId;

    public GetSimilarityReq(String orderId) {
        this.orderId = orderId;
    }
}
