/*
 * Collects userid, labelcode, commcode, type, newtime, droptime, number and phone, all as strings,
 * and getData writes every set field into one JSON object. It uses the same method name,
 * circlelist2, as CirUnReadRequest but sends the larger field set; getMoblie returns phone and
 * getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class CircleDynamicRequest extends WebRequest {
    private String userid;
    private String labelcode;

    public String getLabelcode() {
        return labelcode;
    }

    public void setLabelcode(String labelcode) {
        this.labelcode = labelcode;
    }

    /**
     * Fields declared after the labelcode accessors are serialized the same as those above,
     * because Gson reflects on the fields and not on where they sit in the source.
     */
    private String commcode;
    private String type;
    private String newtime;
    private String droptime;
    private String number;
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

    @Override
    public String getData() {

        // Unset fields stay null and Gson omits them, so a call that only sets phone and commcode
        // yields just those two keys.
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getDroptime() {
        return droptime;
    }

    public void setDroptime(String droptime) {
        this.droptime = droptime;
    }

    public void setNumber(String number) {
        this.number = number;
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
