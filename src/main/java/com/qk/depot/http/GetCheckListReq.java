/*
 * A request for the check list that adds nothing to OSSBaseReq.
 */
package com.qk.depot.http;

import com.evlevia.sosjj.model.OSSBaseReq;

public class GetCheckListReq extends OSSBaseReq {

}
