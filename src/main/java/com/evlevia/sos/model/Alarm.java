/*
 * Holds one list-style result for alarms: a result code and message, a row count, and a list of
 * sm_Alarm records. A caller checks the code first, then walks getData(); the existing note marks
 * "0" as success. Nothing here checks that totalRows matches the list size, and data stays null
 * until setData is called. sm_Alarm is a non-static inner class, so creating one needs an Alarm
 * instance, as in alarm.new sm_Alarm(). Every field in it is a String that is stored as given,
 * with no parsing or validation.
 */
package com.evlevia.sos.model;

import java.io.Serializable;
import java.util.List;

public class Alarm {
	/**
	 * Kept as a String, so test success with "0".equals(getResultcode()); that form returns false,
	 * rather than throwing, when the code was never set.
	 */
	private String resultcode;// 错误代码 0成功
	private String resultcontent;// 错误代码内容
	/**
	 * A primitive int reads 0 both for an empty result and for one whose count was never set, so
	 * the two cases cannot be told apart here.
	 */
	private int totalRows;// 信息总数
	/**
	 * The setter stores the list reference itself rather than a copy, so later changes to that
	 * list show through getData().
	 */
	private List<sm_Alarm> data;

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

	public List<sm_Alarm> getData() {
		return data;
	}

	public void setData(List<sm_Alarm> data) {
		this.data = data;
	}

	/**
	 * One alarm record; as a non-static inner class each instance keeps a hidden reference to the
	 * Alarm that created it.
	 */
	public class sm_Alarm implements Serializable {
		private String sm_al_ID;
		private String sm_al_UserID;
		private String sm_al_UserName;
		private String sm_al_UserPhone;
		private String sm_al_ConnectTelePhone;
		private String sm_al_CertNo;// 证件号码
		/**
		 * Coordinates are text exactly as supplied, so anything that plots them must parse them
		 * and handle null or non-numeric values itself.
		 */
		private String sm_al_Longitude;// 经度
		private String sm_al_Latitude;// 纬度
		private String sm_al_Type;// 报警类型
		private String sm_al_TypeName;// 报警类型名称
		private String sm_al_CreateTime;
		/**
		 * Type, status and delete flag are Strings, so branching on them needs equals, and an
		 * unset value is null rather than a default such as 0.
		 */
		private String sm_al_Status;// 报警状态
		/**
		 * Under the test "1".equals(flag), a null flag counts as not deleted.
		 */
		private String sm_al_IsDelete;// 是否删除;1.删除；0未删除
		/**
		 * Start, finish and create times carry no enforced format, so ordering them requires
		 * parsing outside this class.
		 */
		private String sm_al_StartTime;// 开始拨打报警号码时间
		private String sm_al_FinishTime;// 完成时间
		private String sm_al_Remark;// 备注
		/**
		 * A second coordinate pair kept beside sm_al_Longitude and sm_al_Latitude; each pair is
		 * set independently and nothing keeps them in step.
		 */
		private String sm_al_Longgd;// 高德地图经度
		private String sm_al_Latgd;// 高德地图纬度
		/**
		 * Region data comes as three ID/name pairs, each set separately, so an ID and its name can
		 * disagree if only one of their setters is called.
		 */
		private String sm_al_ProviceID;// 省份编号
		private String sm_al_ProviceName;// 省份名称
		private String sm_al_CityID;// 城市编号
		private String sm_al_CityName;// 城市名称
		private String sm_al_ContryID;// 县编号
		private String sm_al_ContryName;// 县名称
		private String sm_al_Address;// 地址
		/**
		 * The accessors below are plain get/set pairs with no checks, copies or side effects, so
		 * any field may be null.
		 */
		public String getSm_al_ID() {
			return sm_al_ID;
		}
		public void setSm_al_ID(String sm_al_ID) {
			this.sm_al_ID = sm_al_ID;
		}
		public String getSm_al_UserID() {
			return sm_al_UserID;
		}
		public void setSm_al_UserID(String sm_al_UserID) {
			this.sm_al_UserID = sm_al_UserID;
		}
		public String getSm_al_UserName() {
			return sm_al_UserName;
		}
		public void setSm_al_UserName(String sm_al_UserName) {
			this.sm_al_UserName = sm_al_UserName;
		}
		public String getSm_al_UserPhone() {
			return sm_al_UserPhone;
		}
		public void setSm_al_UserPhone(String sm_al_UserPhone) {
			this.sm_al_UserPhone = sm_al_UserPhone;
		}
		public String getSm_al_ConnectTelePhone() {
			return sm_al_ConnectTelePhone;
		}
		public void setSm_al_ConnectTelePhone(String sm_al_ConnectTelePhone) {
			this.sm_al_ConnectTelePhone = sm_al_ConnectTelePhone;
		}
		public String getSm_al_CertNo() {
			return sm_al_CertNo;
		}
		public void setSm_al_CertNo(String sm_al_CertNo) {
			this.sm_al_CertNo = sm_al_CertNo;
		}
		public String getSm_al_Longitude() {
			return sm_al_Longitude;
		}
		public void setSm_al_Longitude(String sm_al_Longitude) {
			this.sm_al_Longitude = sm_al_Longitude;
		}
		public String getSm_al_Latitude() {
			return sm_al_Latitude;
		}
		public void setSm_al_Latitude(String sm_al_Latitude) {
			this.sm_al_Latitude = sm_al_Latitude;
		}
		public String getSm_al_Type() {
			return sm_al_Type;
		}
		public void setSm_al_Type(String sm_al_Type) {
			this.sm_al_Type = sm_al_Type;
		}
		public String getSm_al_TypeName() {
			return sm_al_TypeName;
		}
		public void setSm_al_TypeName(String sm_al_TypeName) {
			this.sm_al_TypeName = sm_al_TypeName;
		}
		public String getSm_al_CreateTime() {
			return sm_al_CreateTime;
		}
		public void setSm_al_CreateTime(String sm_al_CreateTime) {
			this.sm_al_CreateTime = sm_al_CreateTime;
		}
		public String getSm_al_Status() {
			return sm_al_Status;
		}
		public void setSm_al_Status(String sm_al_Status) {
			this.sm_al_Status = sm_al_Status;
		}
		public String getSm_al_IsDelete() {
			return sm_al_IsDelete;
		}
		public void setSm_al_IsDelete(String sm_al_IsDelete) {
			this.sm_al_IsDelete = sm_al_IsDelete;
		}
		public String getSm_al_StartTime() {
			return sm_al_StartTime;
		}
		public void setSm_al_StartTime(String sm_al_StartTime) {
			this.sm_al_StartTime = sm_al_StartTime;
		}
		public String getSm_al_FinishTime() {
			return sm_al_FinishTime;
		}
		public void setSm_al_FinishTime(String sm_al_FinishTime) {
			this.sm_al_FinishTime = sm_al_FinishTime;
		}
		public String getSm_al_Remark() {
			return sm_al_Remark;
		}
		public void setSm_al_Remark(String sm_al_Remark) {
			this.sm_al_Remark = sm_al_Remark;
		}
		public String getSm_al_Longgd() {
			return sm_al_Longgd;
		}
		public void setSm_al_Longgd(String sm_al_Longgd) {
			this.sm_al_Longgd = sm_al_Longgd;
		}
		public String getSm_al_Latgd() {
			return sm_al_Latgd;
		}
		public void setSm_al_Latgd(String sm_al_Latgd) {
			this.sm_al_Latgd = sm_al_Latgd;
		}
		public String getSm_al_ProviceID() {
			return sm_al_ProviceID;
		}
		public void setSm_al_ProviceID(String sm_al_ProviceID) {
			this.sm_al_ProviceID = sm_al_ProviceID;
		}
		public String getSm_al_ProviceName() {
			return sm_al_ProviceName;
		}
		public void setSm_al_ProviceName(String sm_al_ProviceName) {
			this.sm_al_ProviceName = sm_al_ProviceName;
		}
		public String getSm_al_CityID() {
			return sm_al_CityID;
		}
		public void setSm_al_CityID(String sm_al_CityID) {
			this.sm_al_CityID = sm_al_CityID;
		}
		public String getSm_al_CityName() {
			return sm_al_CityName;
		}
		public void setSm_al_CityName(String sm_al_CityName) {
			this.sm_al_CityName = sm_al_CityName;
		}
		public String getSm_al_ContryID() {
			return sm_al_ContryID;
		}
		public void setSm_al_ContryID(String sm_al_ContryID) {
			this.sm_al_ContryID = sm_al_ContryID;
		}
		public String getSm_al_ContryName() {
			return sm_al_ContryName;
		}
		public void setSm_al_ContryName(String sm_al_ContryName) {
			this.sm_al_ContryName = sm_al_ContryName;
		}
		public String getSm_al_Address() {
			return sm_al_Address;
		}
		public void setSm_al_Address(String sm_al_Address) {
			this.sm_al_Address = sm_al_Address;
		}
		
	}
}
