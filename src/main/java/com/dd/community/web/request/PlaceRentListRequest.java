/*
 * Holds a community code and phone for plclist. getData serializes them with Gson, and getMoblie
 * returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**场地列表*/
public class PlaceRentListRequest extends WebRequest {


    private String commcode;
    private String phone;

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
     * With both fields set, the output contains commcode and phone as strings, along with any
     * inherited non-transient fields.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "plclist";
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
