/*
 * Carries the community, phone, user, house code, two time values and a page size for the
 * plcmylist call. getData serializes the fields that are set with Gson, and getMoblie returns the
 * phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**场地历史订单列表*/
public class PlaceHistoryListRequest extends WebRequest {


    private String commcode;
    private String phone;
    private String newtime;
    /**
     * Separate from newtime; both are sent as given, and neither is compared with the other here.
     */
    private String updatetime;
    /**
     * A string, so a page size of 10 is written as "number":"10".
     */
    private String number;
    private String userid;
    private String housecode;

    public String getHousecode() {
        return housecode;
    }

    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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
     * Null fields are omitted, so a request with only commcode and phone set carries just those
     * two of this class's fields.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "plcmylist";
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
