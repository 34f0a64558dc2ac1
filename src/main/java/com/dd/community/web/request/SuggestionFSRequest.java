/*
 * Carries a complaint or suggestion submission under method name "compadd". Setters collect
 * contact details, booking time, text, photos, the share flag and an optional voice message.
 * getData serializes every instance field with Gson into the JSON payload. The phone number
 * doubles as the mobile value, and the count is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * linktel 手机号码
 * 
 * linkperson 联系人姓名
 * 
 * bookingtime 预约时间
 * 
 * content 投诉建议内容
 * 
 * isshare 是否参与分享
 */
public class SuggestionFSRequest extends WebRequest {

	private String phone;
	private String commcode;
	private String housecode;
	private String type;
	private String linktel;
	private String linkperson;
	private String bookingtime;
	private String content;
	/**
	 * Each ImageEntity is nested as an object inside a JSON array. A null list is left out of the
	 * JSON under Gson's default settings.
	 */
	private List<ImageEntity> photos;
	private String isshare;
	/** 语音留言（Base64） */
	private String voice;

	public String getPhone() {
		return phone;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(final String commcode) {
		this.commcode = commcode;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(final String housecode) {
		this.housecode = housecode;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getLinktel() {
		return linktel;
	}

	public void setLinktel(final String linktel) {
		this.linktel = linktel;
	}

	public String getLinkperson() {
		return linkperson;
	}

	public void setLinkperson(final String linkperson) {
		this.linkperson = linkperson;
	}

	public String getBookingtime() {
		return bookingtime;
	}

	public void setBookingtime(final String bookingtime) {
		this.bookingtime = bookingtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(final String content) {
		this.content = content;
	}

	public List<ImageEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(final List<ImageEntity> photos) {
		this.photos = photos;
	}

	public String getIsshare() {
		return isshare;
	}

	public void setVoice(final String voice) {
		this.voice = voice;
	}

	public void setIsshare(final String isshare) {
		this.isshare = isshare;
	}

	@Override
	public String getData() {
		final Gson gson = new Gson();
		// Fields that are still null are dropped from the output, so unset optional values such as
		// voice never appear as keys.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "compadd";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

}
