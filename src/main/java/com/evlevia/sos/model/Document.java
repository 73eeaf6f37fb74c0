/*
 * Holds a list-style result of text documents: a result code and message, a String row count, and
 * sos_Document entries. A caller checks the code first; the existing note gives "0" for success.
 * getData() returns null until setData stores a list. sos_Document is a non-static inner class, so
 * creating one needs a Document instance, as in doc.new sos_Document().
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class Document {
	private String resultcode;// 错误代码 0成功
	private String resultcontent;// 错误代码内容
	/**
	 * A String here, unlike the int in Alarm, so it is null when unset.
	 */
	private String totalRows;// 信息总数
	private List<sos_Document> data;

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

	public List<sos_Document> getData() {
		return data;
	}

	public void setData(List<sos_Document> data) {
		this.data = data;
	}

	public class sos_Document implements Serializable{
		private String sos_doc_ID;
		private String sos_doc_Title;
		private String sos_doc_Content;
		/**
		 * Create and update times are text with no enforced format, and nothing ensures the update
		 * time is not earlier than the create time.
		 */
		private String sos_doc_CreateTime;
		private String sos_doc_UpdateTime;
		/**
		 * Stored as a String: a test of "0".equals(flag) treats a null flag as deleted, while a
		 * test of "1".equals(flag) treats it as present.
		 */
		private String sos_doc_IsDelete;// 0未删除 1删除
		public String getSos_doc_ID() {
			return sos_doc_ID;
		}
		public void setSos_doc_ID(String sos_doc_ID) {
			this.sos_doc_ID = sos_doc_ID;
		}
		public String getSos_doc_Title() {
			return sos_doc_Title;
		}
		public void setSos_doc_Title(String sos_doc_Title) {
			this.sos_doc_Title = sos_doc_Title;
		}
		public String getSos_doc_Content() {
			return sos_doc_Content;
		}
		public void setSos_doc_Content(String sos_doc_Content) {
			this.sos_doc_Content = sos_doc_Content;
		}
		public String getSos_doc_CreateTime() {
			return sos_doc_CreateTime;
		}
		public void setSos_doc_CreateTime(String sos_doc_CreateTime) {
			this.sos_doc_CreateTime = sos_doc_CreateTime;
		}
		public String getSos_doc_UpdateTime() {
			return sos_doc_UpdateTime;
		}
		public void setSos_doc_UpdateTime(String sos_doc_UpdateTime) {
			this.sos_doc_UpdateTime = sos_doc_UpdateTime;
		}
		public String getSos_doc_IsDelete() {
			return sos_doc_IsDelete;
		}
		public void setSos_doc_IsDelete(String sos_doc_IsDelete) {
			this.sos_doc_IsDelete = sos_doc_IsDelete;
		}
		
	}
}
