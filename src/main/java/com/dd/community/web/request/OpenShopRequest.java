/*
 * Gathers a shop application for the applystore call. It holds the community, phone and user id,
 * the store photo and name, the applicant's real name, id number and two id photos, and an Alipay
 * account name and account. getData serializes each non-null field with Gson into one JSON object,
 * and getMoblie returns the phone. No field is checked or required here, so the payload carries
 * only what the caller set.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class OpenShopRequest extends WebRequest {

    private String commcode;
    private String phone;
    private String userid;
    private String storephoto;
    private String storename;
    private String realname;
    private String idnum;
    /**
     * The two photo fields are independent strings; each is sent only if set, so one may appear
     * without the other.
     */
    private String idphoto1;
    private String idphoto2;

    /**
     * Set separately from alipay; nothing here requires both or checks either.
     */
    private String alipayname;
    private String alipay;

    public String getPhone() {
        return phone;
    }

    public String getAlipayname() {
        return alipayname;
    }

    public void setAlipayname(String alipayname) {
        this.alipayname = alipayname;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStorephoto() {
        return storephoto;
    }

    public void setStorephoto(String storephoto) {
        this.storephoto = storephoto;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getIdphoto1() {
        return idphoto1;
    }

    public void setIdphoto1(String idphoto1) {
        this.idphoto1 = idphoto1;
    }

    public String getIdphoto2() {
        return idphoto2;
    }

    public void setIdphoto2(String idphoto2) {
        this.idphoto2 = idphoto2;
    }

    /**
     * Builds the JSON from the field values at the moment of the call, so the setters must run
     * first.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "applystore";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
