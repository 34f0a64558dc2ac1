/*
 * Names one history entry by community, house code, uid and phone for the ppayhstdetail call.
 * getData serializes them with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 代缴账单-历史详情请求
 */
public class PpayhstdetailRequest extends WebRequest {

    private String commcode;
    private String housecode;
    private String uid;
    private String phone;

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The JSON is formed from the field values at call time; e.g. with uid unset, the body has no
     * uid key at all.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "ppayhstdetail";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    /**
     * Constant 1 regardless of the fields.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
