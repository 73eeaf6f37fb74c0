/*
 * Holds a list-style result of short messages, each just an ID and a content string, together with
 * a result code, message and int row count. sos_ScrollingMessage is a non-static inner class, so a
 * ScrollingMessage instance is needed to create one.
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class ScrollingMessage {
	private String resultcode;// 错误代码 0成功
	private String resultcontent;// 错误代码内容
	/**
	 * An int, so it reads 0 both when unset and when there are no rows.
	 */
	private int totalRows;// 信息总数
	private List<sos_ScrollingMessage> data;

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

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public List<sos_ScrollingMessage> getData() {
		return data;
	}

	/**
	 * Stores the list reference as given, without copying it.
	 */
	public void setData(List<sos_ScrollingMessage> data) {
		this.data = data;
	}

	public class sos_ScrollingMessage implements Serializable{
		private String sos_sm_ID;
		private String sos_sm_Content;
		public String getSos_sm_ID() {
			return sos_sm_ID;
		}
		public void setSos_sm_ID(String sos_sm_ID) {
			this.sos_sm_ID = sos_sm_ID;
		}
		public String getSos_sm_Content() {
			return sos_sm_Content;
		}
		public void setSos_sm_Content(String sos_sm_Content) {
			this.sos_sm_Content = sos_sm_Content;
		}
		
	}
	
}
