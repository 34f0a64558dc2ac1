/*
 * Holds one row of a member's investment order or product appointment. The row covers code,
 * creation time, product, term, expected income, amount, rewards, payment status, investment unit,
 * consultant and phone. All twelve fields are Strings with plain getters and setters, so times,
 * amounts and statuses are neither parsed nor checked, and an unset field is null.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * Description:我购买的项目订单/理财产品预约
 */
public class CrowdfundingMemberInvestmentOrderEntity implements Serializable {
    private String appointment_code;// 预约单号
    /**
     * The creation time is kept as text. If rows are sorted by this field, the comparison is
     * lexical, so "9:00" sorts after "10:00" unless every value uses fixed-width, zero-padded
     * parts.
     */
    private String create_time;// 申请时间
    private String product_name;// 产品名
    private String investment_term;// 投资期限
    private String pre_income_up;// 预期收益
    /**
     * The amount is text, so totals need parsing. Because this is a String, it keeps the exact
     * digits given, unlike a binary float.
     */
    private String appointment_money;// 金额
    private String zhiye_money;// 推广奖励
    private String zhiye_coin;// 领地币
    /**
     * The status is free text. No set of allowed values is enforced here, so readers must handle
     * unknown values and null.
     */
    private String pay_status;// 订单状态
    private String investment_unit;//投资单位
    private String consultant;//理财顾问
    /**
     * Holding the phone number as a String keeps leading zeros and a leading plus sign, which a
     * numeric type would drop.
     */
    private String mobile;//手机号码


    public String getAppointment_code() {
        return appointment_code;
    }

    public void setAppointment_code(String appointment_code) {
        this.appointment_code = appointment_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getInvestment_term() {
        return investment_term;
    }

    public void setInvestment_term(String investment_term) {
        this.investment_term = investment_term;
    }

    public String getPre_income_up() {
        return pre_income_up;
    }

    public void setPre_income_up(String pre_income_up) {
        this.pre_income_up = pre_income_up;
    }

    public String getAppointment_money() {
        return appointment_money;
    }

    public void setAppointment_money(String appointment_money) {
        this.appointment_money = appointment_money;
    }

    public String getZhiye_money() {
        return zhiye_money;
    }

    public void setZhiye_money(String zhiye_money) {
        this.zhiye_money = zhiye_money;
    }

    public String getZhiye_coin() {
        return zhiye_coin;
    }

    public void setZhiye_coin(String zhiye_coin) {
        this.zhiye_coin = zhiye_coin;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getInvestment_unit() {
        return investment_unit;
    }

    public void setInvestment_unit(String investment_unit) {
        this.investment_unit = investment_unit;
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
