/*
 * Identifies one entry for the plcmydetail call by community, phone, uid and house code. getData
 * serializes these to JSON with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class PlaceHistoryDetailRequest extends WebRequest {


    private String commcode;
    private String phone;
    private String uid;
    private String housecode;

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

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Creates a new Gson on each call; unset fields such as a null uid are dropped, so the body
     * holds only the identifiers given.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "plcmydetail";
    }

    /**
     * Always 1, whatever the fields hold.
     */
    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }
}
