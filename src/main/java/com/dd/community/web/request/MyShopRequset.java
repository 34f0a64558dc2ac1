/*
 * Builds the myorderlist call: the setters fill the community code, phone, time bounds, page count
 * and state, and getData turns the current field values into JSON with Gson. getMoblie returns the
 * same phone that is written into the payload.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyShopRequset extends WebRequest {
    private String commcode;
    /**用户手机号*/
    private String phone;
    private String newtime;
    private String droptime;
    private String number;
    /**
     * Sent like every other field only when it is set; under Gson's default settings a null state
     * is left out of the JSON.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getDroptime() {
        return droptime;
    }

    public void setDroptime(String droptime) {
        this.droptime = droptime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "myorderlist";
    }

    @Override
    public String getMoblie() {
        return getPhone();
    }

    /**
     * Constant 1 for every instance, independent of any field.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
