/*
 * Holds a list-style result of app update entries: a result code, message, row count and a list of
 * sos_AppUpdate items. Unlike Alarm and AlarmStatus, totalRows here is a String, so it is null
 * when unset and must be parsed before any arithmetic. sos_AppUpdate is a static nested class and
 * does not implement Serializable, so it can be created as new AppUpdate.sos_AppUpdate() without
 * an outer instance.
 */
package com.evlevia.sos.model;

import java.util.List;

public class AppUpdate {
	private String resultcode;//错误代码 0成功
	private String resultcontent;//错误代码内容
	/**
	 * Integer.parseInt on this value throws NumberFormatException for null or non-numeric text, so
	 * check it before converting.
	 */
	private String totalRows;//信息总数
	private List<sos_AppUpdate> data;
	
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

	public List<sos_AppUpdate> getData() {
		return data;
	}

	public void setData(List<sos_AppUpdate> data) {
		this.data = data;
	}

	public String getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(String totalRows) {
		this.totalRows = totalRows;
	}

	public static class sos_AppUpdate{
		private String sos_au_ID;
		private String sos_au_Title;
		private String sos_au_Content;
		/**
		 * The URL fields are raw strings; no format is checked here.
		 */
		private String sos_au_Url;
		/**
		 * The version is stored as text, so String comparison is not numeric: "10".compareTo("9")
		 * is negative, which sorts 10 before 9.
		 */
		private String sos_au_VersionNo;
		private String sos_au_CreateTime;
		private String sos_au_Type;
		private String sos_su_ImageUrl;
		public String getSos_au_ID() {
			return sos_au_ID;
		}
		public void setSos_au_ID(String sos_au_ID) {
			this.sos_au_ID = sos_au_ID;
		}
		public String getSos_au_Title() {
			return sos_au_Title;
		}
		public void setSos_au_Title(String sos_au_Title) {
			this.sos_au_Title = sos_au_Title;
		}
		public String getSos_au_Content() {
			return sos_au_Content;
		}
		public void setSos_au_Content(String sos_au_Content) {
			this.sos_au_Content = sos_au_Content;
		}
		public String getSos_au_Url() {
			return sos_au_Url;
		}
		public void setSos_au_Url(String sos_au_Url) {
			this.sos_au_Url = sos_au_Url;
		}
		public String getSos_au_VersionNo() {
			return sos_au_VersionNo;
		}
		public void setSos_au_VersionNo(String sos_au_VersionNo) {
			this.sos_au_VersionNo = sos_au_VersionNo;
		}
		public String getSos_au_CreateTime() {
			return sos_au_CreateTime;
		}
		public void setSos_au_CreateTime(String sos_au_CreateTime) {
			this.sos_au_CreateTime = sos_au_CreateTime;
		}
		public String getSos_au_Type() {
			return sos_au_Type;
		}
		public void setSos_au_Type(String sos_au_Type) {
			this.sos_au_Type = sos_au_Type;
		}
		public String getSos_su_ImageUrl() {
			return sos_su_ImageUrl;
		}
		public void setSos_su_ImageUrl(String sos_su_ImageUrl) {
			this.sos_su_ImageUrl = sos_su_ImageUrl;
		}
		
	}

}
