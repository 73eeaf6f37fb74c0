/*
 * Holds a list-style result of usage scenario entries with a result code, message, String row
 * count and a list of sos_UsageScenario items. Each entry has an ID, title, LittleImage, content,
 * delete flag, and create and update times, all Strings stored without checks. sos_UsageScenario
 * is a non-static inner class, so a UsageScenario instance is needed to create one. The data list
 * is null until setData is called, so guard against null before iterating it.
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class UsageScenario {
	private String resultcode;// 错误代码 0成功
	private String resultcontent;// 错误代码内容
	/**
	 * Null when unset; Integer.parseInt on it throws NumberFormatException for null or non-numeric
	 * text.
	 */
	private String totalRows;// 信息总数
	private List<sos_UsageScenario> data;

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

	public List<sos_UsageScenario> getData() {
		return data;
	}

	public void setData(List<sos_UsageScenario> data) {
		this.data = data;
	}

	public class sos_UsageScenario implements Serializable {
		private String sos_us_ID;
		private String sos_us_Title;
		private String sos_us_LittleImage;
		private String sos_us_Content;
		/**
		 * A String, so any test on it needs equals, and an unset flag is null rather than a
		 * default value.
		 */
		private String sos_us_IsDelete;
		private String sos_us_CreateTime;
		private String sos_us_UpdateTime;
		public String getSos_us_ID() {
			return sos_us_ID;
		}
		public void setSos_us_ID(String sos_us_ID) {
			this.sos_us_ID = sos_us_ID;
		}
		public String getSos_us_Title() {
			return sos_us_Title;
		}
		public void setSos_us_Title(String sos_us_Title) {
			this.sos_us_Title = sos_us_Title;
		}
		public String getSos_us_LittleImage() {
			return sos_us_LittleImage;
		}
		public void setSos_us_LittleImage(String sos_us_LittleImage) {
			this.sos_us_LittleImage = sos_us_LittleImage;
		}
		public String getSos_us_Content() {
			return sos_us_Content;
		}
		public void setSos_us_Content(String sos_us_Content) {
			this.sos_us_Content = sos_us_Content;
		}
		public String getSos_us_IsDelete() {
			return sos_us_IsDelete;
		}
		public void setSos_us_IsDelete(String sos_us_IsDelete) {
			this.sos_us_IsDelete = sos_us_IsDelete;
		}
		public String getSos_us_CreateTime() {
			return sos_us_CreateTime;
		}
		public void setSos_us_CreateTime(String sos_us_CreateTime) {
			this.sos_us_CreateTime = sos_us_CreateTime;
		}
		public String getSos_us_UpdateTime() {
			return sos_us_UpdateTime;
		}
		/**
		 * Like the other setters, this stores the value as given; no ordering against the create
		 * time is enforced.
		 */
		public void setSos_us_UpdateTime(String sos_us_UpdateTime) {
			this.sos_us_UpdateTime = sos_us_UpdateTime;
		}

		
	}
}
