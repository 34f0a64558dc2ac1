/*
 * Carries four string values, alipayclient, icbcpay, wxpay and posmoney, through get/set pairs;
 * nothing here builds, checks or combines them, so each holds exactly the text its setter
 * received.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class prepayorderprocessResponse implements Serializable {

    /**
     * Every field starts as null because no constructor assigns one, so a getter returns null
     * until the matching setter has run.
     */
    private String alipayclient;
    private String icbcpay;
    private String wxpay;
    private String posmoney;

    public String getAlipayclient() {
        return alipayclient;
    }

    public void setAlipayclient(String alipayclient) {
        this.alipayclient = alipayclient;
    }

    public String getIcbcpay() {
        return icbcpay;
    }

    public void setIcbcpay(String icbcpay) {
        this.icbcpay = icbcpay;
    }

    public String getWxpay() {
        return wxpay;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }

    public String getPosmoney() {
        return posmoney;
    }

    public void setPosmoney(String posmoney) {
        this.posmoney = posmoney;
    }
}
