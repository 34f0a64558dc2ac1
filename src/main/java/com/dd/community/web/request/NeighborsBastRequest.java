/*
 * Carries the community, phone and several id fields for the helpresolvelist call. getData turns
 * them into JSON with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NeighborsBastRequest extends WebRequest {
    /**
     * Because it is static, Gson's default exclusion leaves it out of the JSON body.
     */
    private static final long serialVersionUID = 1L;

    private String commcode;
    private String phone;
    private String userid;
    private String uid;
    private String otherid;
    private String fid;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOtherid() {
        return otherid;
    }

    public void setOtherid(String otherid) {
        this.otherid = otherid;
    }

    /**
     * Static accessor for the constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Only the non-null instance fields of this class end up in the output, plus any non-transient
     * inherited ones; e.g. setting just fid and phone sends those two keys from this class.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "helpresolvelist";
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
