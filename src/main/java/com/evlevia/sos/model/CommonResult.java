/*
 * Holds just a result code, message and row count, with no data list; all three are Strings that
 * stay null until set, and the existing note gives "0" as success.
 */
package com.evlevia.sos.model;

public class CommonResult {
	private String resultcode;// 0表示成功
	private String resultcontent;
	private String totalRows;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultcontent() {
		return resultcontent;
	}

	public void setResultcontent(String resultcontent) {
		this.resultcontent = resultcontent;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}
}
