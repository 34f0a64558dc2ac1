/*
 * Describes a store-list query for neighborstorelist. It holds the phone, community code and id,
 * time bounds, page count, type, boutique and a store name, all as strings. getData serializes the
 * fields that are set with Gson, and getMoblie returns the phone. Filters left unset are absent
 * from the JSON rather than sent empty.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class NewNeighborShopRequest extends WebRequest {
    /**
     * Left out of the JSON because it is static.
     */
    private static final long serialVersionUID = 1L;

    private String phone;
    private String commcode;
    private String newtime;
    private String droptime;
    private String number;
    private String type;
    /**
     * Sent as text exactly as set; no value is validated here.
     */
    private String boutique;
    private String communityid;
    private String storename;

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getBoutique() {
        return boutique;
    }

    public void setBoutique(String boutique) {
        this.boutique = boutique;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Every instance field is serialized, communityid and storename included; e.g. setType("2")
     * adds "type":"2".
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    @Override
    public String getMethod() {
        return "neighborstorelist";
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
