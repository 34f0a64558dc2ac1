/*
 * Carries one bank wealth-management product as it appears in a listing. The fields cover issuer,
 * name, sale state, minimum purchase, expected-income bounds, promotion rewards, term and an
 * attention flag. It is a mutable set of String fields with paired getters and setters and no
 * behaviour, so sorting, comparison and display formatting happen in whatever code reads it.
 * Several names also occur in the detail class of this package, but the two classes share no type,
 * and nothing here copies values between them.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * Description:银行理财产品
 */
public class BankFinancialEntity implements Serializable {
    private String id;
    private String product_type;// 产品类型
    private String navi_img;// 导航图片
    private String publishing_organization;// 发行机构
    private String product_name;// 产品名称
    private String sale_state;// 销售状态
    private String start_buy_price;// 起购金额
    /**
     * pre_income_up and pre_income_down are independent strings. Nothing here requires up to be at
     * least down, or requires both to be set, so code that shows them as a range must handle
     * either one being null.
     */
    private String pre_income_up;// 预期收益上限
    private String pre_income_down;// 预期收益下限
    /**
     * The field holds whatever text it is given; no format or length is enforced.
     */
    private String lowest_term;// 收益说明
    private String day_num;
    private String month_num;

    /**
     * The reward and level values are strings, so summing or comparing levels needs parsing. For
     * example, "10" sorts before "9" as text.
     */
    private String zhiye_money;// 领地职业经理人奖金
    private String zhiye_coin;// 领地虾币
    private String zhiye_level;// 领地职业经理人等级
    private String buy_start_line;// 起购线
    private String investment_term;// 投资期限
    /**
     * This flag is a String rather than a boolean, so its true and false values are whatever text
     * the source uses, and an unset value is null rather than false.
     */
    private String is_attention;
    /**
     * day_limit and month_limit sit beside day_num and month_num with no check linking them, so
     * storing a limit never stops a larger count from being set.
     */
    private String day_limit;
    private String month_limit;


    /**
     * Accessors only store and return references. Setting a field to null is allowed and is how a
     * value is cleared.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getNavi_img() {
        return navi_img;
    }

    public void setNavi_img(String navi_img) {
        this.navi_img = navi_img;
    }

    public String getPublishing_organization() {
        return publishing_organization;
    }

    public void setPublishing_organization(String publishing_organization) {
        this.publishing_organization = publishing_organization;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSale_state() {
        return sale_state;
    }

    public void setSale_state(String sale_state) {
        this.sale_state = sale_state;
    }

    public String getStart_buy_price() {
        return start_buy_price;
    }

    public void setStart_buy_price(String start_buy_price) {
        this.start_buy_price = start_buy_price;
    }

    public String getPre_income_up() {
        return pre_income_up;
    }

    public void setPre_income_up(String pre_income_up) {
        this.pre_income_up = pre_income_up;
    }

    public String getPre_income_down() {
        return pre_income_down;
    }

    public void setPre_income_down(String pre_income_down) {
        this.pre_income_down = pre_income_down;
    }

    public String getLowest_term() {
        return lowest_term;
    }

    public void setLowest_term(String lowest_term) {
        this.lowest_term = lowest_term;
    }

    public String getDay_num() {
        return day_num;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public String getMonth_num() {
        return month_num;
    }

    public void setMonth_num(String month_num) {
        this.month_num = month_num;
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

    public String getZhiye_level() {
        return zhiye_level;
    }

    public void setZhiye_level(String zhiye_level) {
        this.zhiye_level = zhiye_level;
    }

    public String getInvestment_term() {
        return investment_term;
    }

    public void setInvestment_term(String investment_term) {
        this.investment_term = investment_term;
    }

    public String getBuy_start_line() {
        return buy_start_line;
    }

    public void setBuy_start_line(String buy_start_line) {
        this.buy_start_line = buy_start_line;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }

    public String getMonth_limit() {
        return month_limit;
    }

    public void setMonth_limit(String month_limit) {
        this.month_limit = month_limit;
    }
}
