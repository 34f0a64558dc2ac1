/*
 * Holds one crowdfunding project's extended details as a mutable, serializable bean. Each field is
 * read and written only through its getter and setter pair, with no validation, defaults or
 * derived values. Every field is a String except pre_price, which is a float, so callers parse and
 * format any numeric text themselves.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and bytes written by the earlier shape then fail to deserialize.
 */
public class CrowdfundingProjectExtendEntity implements Serializable{
    private String id;
    private String deal_id;
    /**
     * area, home_price and the other numeric-sounding fields are plain text. Nothing here checks
     * that they parse as numbers, and an unset field stays null.
     */
    private String area;
    private String home_price;
    private String home_type;
    private String building_type;
    private String open_time;
    private String taxes_budget;
    private String presale_state;
    private String pre_developer;
    private String product_info;
    private String product_matching;
    private String relate_message;
    /**
     * The five image fields are separate slots, not a list. Each is set independently, so slot 3
     * may hold a value while slots 1 and 2 are null, and a sixth image needs a new field with its
     * own accessors.
     */
    private String manage_image_1;
    private String manage_image_2;
    private String manage_image_3;
    private String manage_image_4;
    private String manage_image_5;
    private String contract;
    private String property_address;
    private String project_characteristics;
    private String decoration_status;
    /**
     * A primitive float, so it reads 0.0 when never set and cannot be told apart from a real zero.
     * It keeps about seven significant digits: setting 12345678.9 stores 12345679.0.
     */
    private float pre_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor names keep the underscore form of the fields, so bean-introspection tools see
     * properties named like deal_id and pre_price.
     */
    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public float getPre_price() {
		return pre_price;
	}

	public void setPre_price(float pre_price) {
		this.pre_price = pre_price;
	}

	public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHome_price() {
        return home_price;
    }

    public void setHome_price(String home_price) {
        this.home_price = home_price;
    }

    public String getHome_type() {
        return home_type;
    }

    public void setHome_type(String home_type) {
        this.home_type = home_type;
    }

    public String getBuilding_type() {
        return building_type;
    }

    public void setBuilding_type(String building_type) {
        this.building_type = building_type;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getTaxes_budget() {
        return taxes_budget;
    }

    public void setTaxes_budget(String taxes_budget) {
        this.taxes_budget = taxes_budget;
    }

    public String getPresale_state() {
        return presale_state;
    }

    public void setPresale_state(String presale_state) {
        this.presale_state = presale_state;
    }

    public String getPre_developer() {
        return pre_developer;
    }

    public void setPre_developer(String pre_developer) {
        this.pre_developer = pre_developer;
    }

    public String getProduct_info() {
        return product_info;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public String getProduct_matching() {
        return product_matching;
    }

    public void setProduct_matching(String product_matching) {
        this.product_matching = product_matching;
    }

    public String getRelate_message() {
        return relate_message;
    }

    public void setRelate_message(String relate_message) {
        this.relate_message = relate_message;
    }

    public String getManage_image_1() {
        return manage_image_1;
    }

    public void setManage_image_1(String manage_image_1) {
        this.manage_image_1 = manage_image_1;
    }

    public String getManage_image_2() {
        return manage_image_2;
    }

    public void setManage_image_2(String manage_image_2) {
        this.manage_image_2 = manage_image_2;
    }

    public String getManage_image_3() {
        return manage_image_3;
    }

    public void setManage_image_3(String manage_image_3) {
        this.manage_image_3 = manage_image_3;
    }

    public String getManage_image_4() {
        return manage_image_4;
    }

    public void setManage_image_4(String manage_image_4) {
        this.manage_image_4 = manage_image_4;
    }

    public String getManage_image_5() {
        return manage_image_5;
    }

    /**
     * Setting null clears only this slot; no other image field shifts to fill the gap.
     */
    public void setManage_image_5(String manage_image_5) {
        this.manage_image_5 = manage_image_5;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getProperty_address() {
        return property_address;
    }

    public void setProperty_address(String property_address) {
        this.property_address = property_address;
    }

    public String getProject_characteristics() {
        return project_characteristics;
    }

    public void setProject_characteristics(String project_characteristics) {
        this.project_characteristics = project_characteristics;
    }

    public String getDecoration_status() {
        return decoration_status;
    }

    public void setDecoration_status(String decoration_status) {
        this.decoration_status = decoration_status;
    }
}
