/*
 * Pairs a phone with a list of JFGoddsSubids for the pointdelive call. getData serializes both
 * with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.JFGoddsSubids;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class PointdeliveRequset extends WebRequest {

    private String phone;
    /**
     * Serialized as a JSON array of each element's fields; null is omitted, and an empty list
     * becomes [].
     */
    private List<JFGoddsSubids> list;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<JFGoddsSubids> getList() {
        return list;
    }

    public void setList(List<JFGoddsSubids> list) {
        this.list = list;
    }

    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "pointdelive";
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
