/*
 * Builds the request whose getData output is the JSON form of its userid, commcode and phone
 * fields, sent under the method name circlelist2, with getMoblie returning phone and getCount
 * fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CirUnReadRequest extends WebRequest {
    private String userid;

    private String commcode;//小区id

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

    private String phone;



    @Override
    public String getData() {
         // Gson leaves null fields out, so a field never set is absent from the JSON rather than
         // sent as null.
         Gson gson = new Gson();
         return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "circlelist2";
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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
