/*
 * Holds the community, time, page size, phone and room fields for the mycprotlist call. getData
 * serializes whatever has been set through the setters into JSON with Gson, and getMoblie repeats
 * the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MycprotlistRequest extends WebRequest {
    /**社区编号*/
    private String commcode;
    /**更新时间*/
    private String newtime;
    /**每页数量*/
    private String number;
    /**用户手机号*/
    private String phone;
    /**房间号*/
    private String housecode;

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The page size is kept as text, so Gson emits it quoted, e.g. "number":"20".
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Creates a new Gson instance on each call; fields left null are omitted rather than sent as
     * null.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "mycprotlist";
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
