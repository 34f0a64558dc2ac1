/*
 * Holds the progress of one member loan application. It has two groups of fields: the applicant's
 * request (status, time, amount, purpose, bank) and the bank-side review (result, amount, time and
 * failure reason). Each field is a String with a plain getter and setter, and no rule ties the
 * groups together. For example, a failure reason can be present while the result is null.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * Description:借款进展
 */
public class CrowdfundingMemberMyLoanEntity implements Serializable {
    private String loan_status;// 申请状态
    private String loan_time;// 申请日期
    /**
     * The requested amount here and the reviewed amount below are stored separately and never
     * compared. The reviewed amount may differ from the request or be absent.
     */
    private String loan_price;// 借款金额
    private String loan_use_for;// 借款用途
    private String bank_name;// 银行名称

    /**
     * The review fields stay null until their setters are called, so a reader must treat null as
     * "not yet reviewed" or as "unknown".
     */
    private String actual_bank_result;// 银行业务员结果
    private String actual_bank_price;// 银行业务员审核金额
    private String actual_bank_time;// 银行业务员审核时间
    private String first_failed_reason;// 审核失败原因

    /**
     * These accessors come before the others, out of field order. Method order has no effect on
     * behaviour or on the property names that introspection reports.
     */
    public String getFirst_failed_reason() {
        return first_failed_reason;
    }

    public void setFirst_failed_reason(String first_failed_reason) {
        this.first_failed_reason = first_failed_reason;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    public String getLoan_price() {
        return loan_price;
    }

    public void setLoan_price(String loan_price) {
        this.loan_price = loan_price;
    }

    public String getLoan_use_for() {
        return loan_use_for;
    }

    public void setLoan_use_for(String loan_use_for) {
        this.loan_use_for = loan_use_for;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getActual_bank_result() {
        return actual_bank_result;
    }

    public void setActual_bank_result(String actual_bank_result) {
        this.actual_bank_result = actual_bank_result;
    }

    public String getActual_bank_price() {
        return actual_bank_price;
    }

    public void setActual_bank_price(String actual_bank_price) {
        this.actual_bank_price = actual_bank_price;
    }

    public String getActual_bank_time() {
        return actual_bank_time;
    }

    public void setActual_bank_time(String actual_bank_time) {
        this.actual_bank_time = actual_bank_time;
    }
}
