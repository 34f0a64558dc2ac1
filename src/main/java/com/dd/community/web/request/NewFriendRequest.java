/*
 * Sends the community code, phone and user id under circlenewfriendslist. getData serializes the
 * fields with Gson, and getMoblie repeats the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewFriendRequest extends WebRequest {
    private String commcode;
    private String phone;
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
     * Field values are read at call time, so all three must be set before this call; e.g. setting
     * only userid yields just that key among this class's fields.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "circlenewfriendslist";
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
