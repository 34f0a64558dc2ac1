/*
 * Carries a phone and community code for the mycmaplist call, and getData serializes both to JSON
 * with Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 我的便民地图列表请求
 */
public class MycmaplistReuest extends WebRequest {

    /**用户电话号码*/
    private String phone;
    private String commcode;

    public String getPhone() {
        return phone;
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

    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "mycmaplist";
    }

    /**
     * Returns the phone field itself, so it is null until setPhone runs, and the payload and the
     * mobile value always agree.
     */
    @Override
    public String getMoblie() {
        return getPhone();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
