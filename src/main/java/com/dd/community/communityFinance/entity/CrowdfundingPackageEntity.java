/*
 * Describes one support package of a crowdfunding project, linked to its project through deal_id,
 * with its price, limits, counts, delivery settings and repayment period. The fields mix Strings
 * with int and float primitives. The primitives default to 0 when never set and can never be null,
 * while the Strings default to null. Nothing here derives one field from another, so left_num,
 * support_count and support_amount are stored as given rather than computed.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * This is a mutable holder with one getter and one setter per field. The int and float accessors
 * make callers unbox any Integer or Float they pass, so passing null throws NullPointerException
 * at the call site.
 */
public class CrowdfundingPackageEntity implements Serializable {
    // id
    private String id;
    // 项目id
    private String deal_id;
    // 酬谢
    private String price;
    // 预期收益
    private String pre_income;
    // 限购份
    private String limit_price;
    // 支持人数
    private String support_count;
    // 剩余名额
    private String left_num;
    // 已经支持额度
    private String support_amount;
    // 项目内容
    private String description;
    // 发货费用
    private float delivery_fee;
    // 是否需要发货 1为需要 0为不需要
    private int is_delivery;
    // 预约人数
    private String appointment_person;
    // 是否限购
    private int is_limit_user;
    // 限购数额
    private int limit_user;
    // 项目名称
    private String item_name;
    // 回报周期
    private int repaid_day;
    // 自动增人数
    private int virtual_person;
    /**
     * This String flag sits beside the int is_limit_user. Setting one never updates the other, so
     * the two can disagree.
     */
    private String is_limit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Holds the owning project's id as a String, the same type as CrowdfundingProjectEntity.id.
     * Nothing here checks that such a project exists.
     */
    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupport_count() {
        return support_count;
    }

    public void setSupport_count(String support_count) {
        this.support_count = support_count;
    }

    /**
     * limit_price is a String while limit_user is an int, so comparing a purchase against both
     * needs parsing on one side.
     */
    public String getLimit_price() {
        return limit_price;
    }

    public void setLimit_price(String limit_price) {
        this.limit_price = limit_price;
    }

    public String getSupport_amount() {
        return support_amount;
    }

    public void setSupport_amount(String support_amount) {
        this.support_amount = support_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * By its field comment, 1 means delivery is needed. An int defaults to 0, so a package built
     * without setIs_delivery reads as not needing delivery. Values other than 0 and 1 are accepted
     * unchanged.
     */
    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    /**
     * As a float, 0 cannot be told apart from "never set". The value keeps about seven significant
     * decimal digits, so 0.1f is stored as the nearest binary fraction, not exactly 0.1.
     */
    public float getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    /**
     * is_limit_user and limit_user are separate ints. limit_user keeps whatever was stored even
     * while is_limit_user is 0.
     */
    public int getIs_limit_user() {
        return is_limit_user;
    }

    public void setIs_limit_user(int is_limit_user) {
        this.is_limit_user = is_limit_user;
    }

    public int getLimit_user() {
        return limit_user;
    }

    public void setLimit_user(int limit_user) {
        this.limit_user = limit_user;
    }

    /**
     * repaid_day is an int here but a String in CrowdfundingProjectEntity, so moving the value
     * between the two needs conversion.
     */
    public int getRepaid_day() {
        return repaid_day;
    }

    public void setRepaid_day(int repaid_day) {
        this.repaid_day = repaid_day;
    }

    public int getVirtual_person() {
        return virtual_person;
    }

    public void setVirtual_person(int virtual_person) {
        this.virtual_person = virtual_person;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPre_income() {
        return pre_income;
    }

    public void setPre_income(String pre_income) {
        this.pre_income = pre_income;
    }

    public String getAppointment_person() {
        return appointment_person;
    }

    public void setAppointment_person(String appointment_person) {
        this.appointment_person = appointment_person;
    }

    public String getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(String is_limit) {
        this.is_limit = is_limit;
    }

    /**
     * left_num is stored, not computed, so it does not change when support_count or
     * appointment_person changes.
     */
    public String getLeft_num() {
        return left_num;
    }

    public void setLeft_num(String left_num) {
        this.left_num = left_num;
    }
}
