/*
 * Assembles the prepayment order request sent under method name "prepayorderprocess2". The caller
 * fills buyer, delivery, voucher, payment and points fields and a list of PrepayMode entries, then
 * getData serializes every instance field with Gson. All amounts, including inmoney, outmoney,
 * pointmoney and costpoint, are held and sent as strings, so no arithmetic or consistency check
 * between them happens here. toString lists the same fields on one line, and getMoblie returns
 * phone with a count of 1.
 */
package com.dd.community.web.request;

import com.dd.community.mode.PrepayMode;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * phone 手机号
 * 
 * commcode 小区号
 * 
 * userid 用户账号
 * 
 * voucherid 优惠券ID
 * 
 * vouchercode 优惠券密码
 * 
 * receivename 收货人姓名
 * 
 * estatecode 楼编号
 * 
 * receivephone 用户电话号码
 * 
 * paytype 支付类型
 * 
 * inmoney 需支付金额
 * 
 * outmoney 扣除积分金额
 * 
 * externalchannel 外部渠道
 * 
 * ruleid 外部渠道id
 * 
 * pointmoney 积分换算成的金额
 * 
 * costpoint 积分
 * 
 * iscart 是否从购物车购买
 */
public class prepayorderprocessRequest extends WebRequest {

	private String commcode;
	private String phone;
	private String userid;
	private String voucherid;
	private String vouchercode;
	private String receivename;
	private String estatecode;
	private String receivephone;
	private String paytype;
	/**
	 * Because amounts are Strings, Gson writes them as JSON strings such as "12.50" rather than
	 * numbers. Any parsing is left to whoever reads the payload.
	 */
	private String inmoney;
	private String outmoney;
	private String externalchannel;
	private String ruleid;
	private String pointmoney;
	private String costpoint;
	private String iscart;
	
	/**
	 * Not listed in the class comment, but it is serialized and included in toString like the
	 * other fields.
	 */
	private String usetimes;
	
	public String getUsetimes() {
		return usetimes;
	}

	public void setUsetimes(String usetimes) {
		this.usetimes = usetimes;
	}

	public String getPointmoney() {
		return pointmoney;
	}

	public void setPointmoney(String pointmoney) {
		this.pointmoney = pointmoney;
	}

	public String getCostpoint() {
		return costpoint;
	}

	public void setCostpoint(String costpoint) {
		this.costpoint = costpoint;
	}

	public String getRuleid() {
		return ruleid;
	}

	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}

	public String getExternalchannel() {
		return externalchannel;
	}

	public void setExternalchannel(String externalchannel) {
		this.externalchannel = externalchannel;
	}

	/**
	 * Declared after the accessors above, yet Gson still serializes it as a JSON array of
	 * PrepayMode objects. The key is omitted when the list is null, and [] is written when it is
	 * empty.
	 */
	private List<PrepayMode> list;

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(final String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(final String phone) {
		this.phone = phone;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(final String userid) {
		this.userid = userid;
	}

	public String getVoucherid() {
		return voucherid;
	}

	public void setVoucherid(final String voucherid) {
		this.voucherid = voucherid;
	}

	public String getVouchercode() {
		return vouchercode;
	}

	public void setVouchercode(final String vouchercode) {
		this.vouchercode = vouchercode;
	}

	public String getReceivename() {
		return receivename;
	}

	public void setReceivename(final String receivename) {
		this.receivename = receivename;
	}

	public String getEstatecode() {
		return estatecode;
	}

	public void setEstatecode(final String estatecode) {
		this.estatecode = estatecode;
	}

	public String getReceivephone() {
		return receivephone;
	}

	public void setReceivephone(final String receivephone) {
		this.receivephone = receivephone;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(final String paytype) {
		this.paytype = paytype;
	}

	public String getInmoney() {
		return inmoney;
	}

	public void setInmoney(final String inmoney) {
		this.inmoney = inmoney;
	}

	public String getOutmoney() {
		return outmoney;
	}

	public void setOutmoney(final String outmoney) {
		this.outmoney = outmoney;
	}


	public String getIscart() {
		return iscart;
	}

	public void setIscart(final String iscart) {
		this.iscart = iscart;
	}

	public List<PrepayMode> getList() {
		return list;
	}

	public void setList(final List<PrepayMode> list) {
		this.list = list;
	}

	@Override
	public String getData() {
		final Gson gson = new Gson();
		// Gson reads fields through reflection, so a setter is not required for a field to be
		// sent. A field with no value set is simply absent from the JSON.
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "prepayorderprocess2";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String toString() {
		// String concatenation turns null fields into the text "null" and calls the list's own
		// toString, so the element text depends on PrepayMode.
		return "prepayorderprocessRequest [commcode=" + commcode + ", phone="
				+ phone + ", userid=" + userid + ", voucherid=" + voucherid
				+ ", vouchercode=" + vouchercode + ", receivename="
				+ receivename + ", estatecode=" + estatecode
				+ ", receivephone=" + receivephone + ", paytype=" + paytype
				+ ", inmoney=" + inmoney + ", outmoney=" + outmoney
				+ ", externalchannel=" + externalchannel + ", ruleid="
				+ ruleid + ", pointmoney=" + pointmoney + ", costpoint="
				+ costpoint + ", iscart=" + iscart + ", usetimes=" + usetimes + ", list=" + list
				+ "]";
	}

}
