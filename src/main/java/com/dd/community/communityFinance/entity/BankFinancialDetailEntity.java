/*
 * Holds the full detail record of one bank wealth-management product as plain text fields. Values
 * are set through the setters and read back through the getters, with nothing happening in
 * between. Every field is a String, so terms, amounts, rates, levels and file references pass
 * through in whatever text form the producer supplied, and nothing here parses, validates or
 * defaults them. An unset field reads back as null. The class implements Serializable without
 * declaring a serialVersionUID, so the JVM derives one from the class structure, and adding,
 * removing or retyping a field changes it.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * Description:理财产品详情
 */
public class BankFinancialDetailEntity implements Serializable {
    /**
     * The identifier is held as text like every other field, so two ids must be compared with
     * equals rather than ==.
     */
    private String id;
    /**
     * Although the name ends in _id, this is a free String with no link to any other object in
     * this class, and it is never checked against a known set of values.
     */
    private String investment_id;// 投资类型
    private String product_class;// 产品大类
    private String money_toward_class;// 资金投向大类
    private String pay_interest_period;// 付息期
    private String custodian_bank;// 托管行
    private String risk_level;// 风险等级
    private String suitable_customer;// 适合客户
    private String product_name;// 产品名称
    private String investment_term;// 投资期限


    private String buy_start_line;// 起购线
    private String publishing_scale;// 发行规模
    private String publishing_organization;// 发行机构

    /**
     * The expected income is kept as text, so it passes through unchanged. Any arithmetic on it
     * needs the caller to parse it first, and that caller must handle null and non-numeric text.
     */
    private String pre_income;// 预期收益
    private String income_distribution;// 收益分配

    private String product_comment;// 产品说明
    private String money_toward;// 资金投向
    private String repayment_source;// 还款来源
    private String risk_control;// 风控措施

    private String financing_party;// 融资方
    private String assurance_provider;// 担保方
    private String check_file;// 查看附件
    /**
     * check_file and check_file1 are independent slots, and setting one never touches the other.
     */
    private String check_file1;// 签署协议
    /**
     * day_num and month_num have no comment or logic here. Both, one or neither may be set, and
     * nothing checks that they agree with investment_term.
     */
    private String day_num;
    private String month_num;

    /**
     * Each accessor below is a pure pass-through. The getter returns the stored reference, and the
     * setter overwrites it and accepts null, so calling a setter with null clears that field.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * JavaBeans introspection decapitalizes what follows "get", so this pair exposes a property
     * named investment_id. Renaming the getter to getInvestmentId would change that property name
     * to investmentId, and so would change the key used by any bean-based mapper.
     */
    public String getInvestment_id() {
        return investment_id;
    }

    public void setInvestment_id(String investment_id) {
        this.investment_id = investment_id;
    }

    public String getProduct_class() {
        return product_class;
    }

    public void setProduct_class(String product_class) {
        this.product_class = product_class;
    }

    public String getMoney_toward_class() {
        return money_toward_class;
    }

    public void setMoney_toward_class(String money_toward_class) {
        this.money_toward_class = money_toward_class;
    }

    public String getPay_interest_period() {
        return pay_interest_period;
    }

    public void setPay_interest_period(String pay_interest_period) {
        this.pay_interest_period = pay_interest_period;
    }

    public String getCustodian_bank() {
        return custodian_bank;
    }

    public void setCustodian_bank(String custodian_bank) {
        this.custodian_bank = custodian_bank;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public String getSuitable_customer() {
        return suitable_customer;
    }

    public void setSuitable_customer(String suitable_customer) {
        this.suitable_customer = suitable_customer;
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

    public String getBuy_start_line() {
        return buy_start_line;
    }

    public void setBuy_start_line(String buy_start_line) {
        this.buy_start_line = buy_start_line;
    }

    public String getPublishing_scale() {
        return publishing_scale;
    }

    public void setPublishing_scale(String publishing_scale) {
        this.publishing_scale = publishing_scale;
    }

    public String getPublishing_organization() {
        return publishing_organization;
    }

    public void setPublishing_organization(String publishing_organization) {
        this.publishing_organization = publishing_organization;
    }

    public String getPre_income() {
        return pre_income;
    }

    public void setPre_income(String pre_income) {
        this.pre_income = pre_income;
    }

    public String getIncome_distribution() {
        return income_distribution;
    }

    public void setIncome_distribution(String income_distribution) {
        this.income_distribution = income_distribution;
    }

    public String getProduct_comment() {
        return product_comment;
    }

    public void setProduct_comment(String product_comment) {
        this.product_comment = product_comment;
    }

    public String getMoney_toward() {
        return money_toward;
    }

    public void setMoney_toward(String money_toward) {
        this.money_toward = money_toward;
    }

    public String getRepayment_source() {
        return repayment_source;
    }

    public void setRepayment_source(String repayment_source) {
        this.repayment_source = repayment_source;
    }

    public String getRisk_control() {
        return risk_control;
    }

    public void setRisk_control(String risk_control) {
        this.risk_control = risk_control;
    }

    public String getFinancing_party() {
        return financing_party;
    }

    public void setFinancing_party(String financing_party) {
        this.financing_party = financing_party;
    }

    public String getAssurance_provider() {
        return assurance_provider;
    }

    public void setAssurance_provider(String assurance_provider) {
        this.assurance_provider = assurance_provider;
    }

    public String getCheck_file() {
        return check_file;
    }

    public void setCheck_file(String check_file) {
        this.check_file = check_file;
    }

    public String getCheck_file1() {
        return check_file1;
    }

    public void setCheck_file1(String check_file1) {
        this.check_file1 = check_file1;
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
}
