/*
 * Represents one crowdfunding project as shown to members: totals, dates, progress, status,
 * expected income, appointment data, an attention flag, images, category, repayment period and a
 * nested extension object. Most fields are Strings. The exceptions are percent, support_amount and
 * remain_days, which are floats, and deal_status, which is an int; these four default to 0 and can
 * never be null. The class keeps whatever it is given: percent is not computed from support_amount
 * and zc_money, and remain_days is not derived from end_time. Serializing an instance also writes
 * the extension object and the image list, so both must be serializable at runtime, or
 * ObjectOutputStream throws NotSerializableException.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;
import java.util.List;

public class CrowdfundingProjectEntity implements Serializable {
    // id
    private String id;
    // 总额
    private String zc_money;
    // 项目名
    private String name;
    // 项目图
    private String image;
    // 项目周期
    private String num_days;
    // 最低支持金额
    private String limit_price;
    // 开始日期
    private String begin_time;
    // 结束日期
    private String end_time;
    // 当前百分比
    private float percent;
    // 已筹集的金额
    private float support_amount;
    // 剩余时间
    private float remain_days;
    // 状态
    private int deal_status;
    // 项目扩展
    private CrowdfundingProjectExtendEntity deal_extend;
    // 预期收益
    private String pre_income;
    // 项目倒计时天数
    private String left_begin_days;
    // 成功时间
    private String success_time;
    //    余额预约人数
    private String appointment_person;
    //    余额预约人数截止时间
    private String appointment_time;
    //    是否关注
    private String is_attention;
    //企业图
    private List<String> company_images;
    //分类
    private String cate_id;
    //回报周期
    private String repaid_day;

    /**
     * is_show is a String flag with no comment or logic here, and an unset value reads as null.
     */
    private String is_show;

    /**
     * zc_money is text while support_amount is a float, so comparing them requires parsing this
     * value first.
     */
    public String getZc_money() {
        return zc_money;
    }

    public void setZc_money(String zc_money) {
        this.zc_money = zc_money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNum_days() {
        return num_days;
    }

    public void setNum_days(String num_days) {
        this.num_days = num_days;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public void setLimit_price(String limit_price) {
        this.limit_price = limit_price;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * The value is stored, not derived. With zc_money "1000" and support_amount 250, this still
     * returns whatever setPercent last stored, or 0.0 if setPercent was never called.
     */
    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * A float keeps about seven significant decimal digits, so storing 12345678.9f makes this
     * return 12345679.0.
     */
    public float getSupport_amount() {
        return support_amount;
    }

    public void setSupport_amount(float support_amount) {
        this.support_amount = support_amount;
    }

    /**
     * remain_days is a float and can hold fractional days. It reads 0.0 both when unset and when
     * no days remain.
     */
    public float getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(float remain_days) {
        this.remain_days = remain_days;
    }

    /**
     * This int status has no named constants here. An unset project reads 0, which cannot be told
     * apart from a status of 0 set on purpose.
     */
    public int getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(int deal_status) {
        this.deal_status = deal_status;
    }

    /**
     * Returns the stored extension object itself, not a copy, so changes made through it are seen
     * by every holder of this project. It is null until set.
     */
    public CrowdfundingProjectExtendEntity getDeal_extend() {
        return deal_extend;
    }

    public void setDeal_extend(CrowdfundingProjectExtendEntity deal_extend) {
        this.deal_extend = deal_extend;
    }

    public String getPre_income() {
        return pre_income;
    }

    public void setPre_income(String pre_income) {
        this.pre_income = pre_income;
    }

    public String getLeft_begin_days() {
        return left_begin_days;
    }

    public void setLeft_begin_days(String left_begin_days) {
        this.left_begin_days = left_begin_days;
    }

    public String getSuccess_time() {
        return success_time;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public String getAppointment_person() {
        return appointment_person;
    }

    public void setAppointment_person(String appointment_person) {
        this.appointment_person = appointment_person;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    /**
     * Returns the list given to setCompany_images without copying it, so adding to or clearing the
     * returned list changes this project's images. It is null until set, and an empty list stays
     * empty rather than becoming null.
     */
    public List<String> getCompany_images() {
        return company_images;
    }

    public void setCompany_images(List<String> company_images) {
        this.company_images = company_images;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * repaid_day is a String here but an int in CrowdfundingPackageEntity, so moving the value
     * between the two needs parsing, which fails on null or non-numeric text.
     */
    public String getRepaid_day() {
        return repaid_day;
    }

    public void setRepaid_day(String repaid_day) {
        this.repaid_day = repaid_day;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
}
