/*
 * Collects a community code, phone and paging values, serializes itself to JSON with Gson, and
 * reports the fixed method name storereimburse with the phone as the mobile value. Callers must
 * fill the fields through the setters before calling getData, because the JSON reflects the field
 * values at that moment.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class MyShopMoneyRequset extends WebRequest {
    private String commcode;
    /**用户手机号*/
    private String phone;
    private String newtime;
    private String droptime;
    private String number;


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
        // Gson writes each non-null field as a string, so setNumber("10") yields "number":"10";
        // fields left unset are omitted.
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "storereimburse";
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
