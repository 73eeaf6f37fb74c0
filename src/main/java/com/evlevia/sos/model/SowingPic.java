/*
 * Holds a list-style result of picture entries, each an ID, a title and an image URL string,
 * alongside a result code, message and int row count. sos_SowingPic is a non-static inner class,
 * so building one needs a SowingPic instance, as in pics.new sos_SowingPic(). Nothing here checks
 * that totalRows equals the size of the list.
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class SowingPic {
	private String resultcode;// 错误代码 0成功
	private String resultcontent;// 错误代码内容
	/**
	 * An int, so an unset count reads 0, the same as an empty result.
	 */
	private int totalRows;// 信息总数
	private List<sos_SowingPic> data;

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

	public List<sos_SowingPic> getData() {
		return data;
	}

	public void setData(List<sos_SowingPic> data) {
		this.data = data;
	}

	public class sos_SowingPic implements Serializable{
		private String sos_sp_ID;
		private String sos_sp_Title;
		/**
		 * Kept as a raw string that is null until set; no URL format is checked.
		 */
		private String sos_sp_ImageUrl;
		public String getSos_sp_ID() {
			return sos_sp_ID;
		}
		public void setSos_sp_ID(String sos_sp_ID) {
			this.sos_sp_ID = sos_sp_ID;
		}
		public String getSos_sp_Title() {
			return sos_sp_Title;
		}
		public void setSos_sp_Title(String sos_sp_Title) {
			this.sos_sp_Title = sos_sp_Title;
		}
		public String getSos_sp_ImageUrl() {
			return sos_sp_ImageUrl;
		}
		public void setSos_sp_ImageUrl(String sos_sp_ImageUrl) {
			this.sos_sp_ImageUrl = sos_sp_ImageUrl;
		}
		
	}
	
}
