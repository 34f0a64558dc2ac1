/*
 * Sends the community code, phone and uid under plcdatetype. getData serializes them with Gson,
 * and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 *  场地时间类型接口
 */
public class PlaceRentDateRequest extends WebRequest {
    private String commcode;
    private String phone;
    /**
     * Sent as given; a null uid is left out of the JSON rather than sent as null.
     */
    private String uid;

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

    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "plcdatetype";
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Reads the same phone field that the payload carries.
     */
    @Override
    public String getMoblie() {
        return getPhone();
    }
}
