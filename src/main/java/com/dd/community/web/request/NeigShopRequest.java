/*
 * Sends a community code and phone under the method name storetypelist. getData serializes both
 * fields to JSON with Gson, and getMoblie returns the phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**同小区商品*/
public class NeigShopRequest extends WebRequest {


    private String commcode;
    private String phone;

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

    /**
     * With only commcode set, the output holds commcode plus any inherited fields, because the
     * null phone is omitted.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getMethod() {
        return "storetypelist";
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
