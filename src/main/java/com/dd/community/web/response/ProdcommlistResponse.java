/*
 * Holds seven String fields and a List of ProdcommlistMode entries, with plain get/set pairs and
 * no logic. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * renaming, adding or retyping a field changes it.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ProdcommlistMode;

import java.io.Serializable;
import java.util.List;

/**
 * 获取商品评论列表
 */
public class ProdcommlistResponse implements Serializable{
    /**
     * 商品评论品数
     */
    private String comments;
    private String droptime;
    private String keepernickname;
    private String keeperphoto;
    private String keeperid;
    /**
     * This count is kept as text, so callers must parse it and cope with null or non-numeric
     * values.
     */
    private String allnum;
    /**
     * 更新时间
     */
    private String newtime;
    /**
     * Typed as List, unlike the ArrayList fields in the other responses, so setList accepts any
     * List implementation and stores it by reference.
     */
    private List<ProdcommlistMode> list;

    public String getKeeperid() {
        return keeperid;
    }

    public void setKeeperid(String keeperid) {
        this.keeperid = keeperid;
    }

    public String getAllnum() {
        return allnum;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public String getNewtime() {
        return newtime;
    }

    public void setNewtime(String newtime) {
        this.newtime = newtime;
    }

    public String getKeeperphoto() {
        return keeperphoto;
    }

    public void setKeeperphoto(String keeperphoto) {
        this.keeperphoto = keeperphoto;
    }

    public String getKeepernickname() {
        return keepernickname;
    }

    public void setKeepernickname(String keepernickname) {
        this.keepernickname = keepernickname;
    }

    public String getDroptime() {
        return droptime;
    }

    public void setDroptime(String droptime) {
        this.droptime = droptime;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored list itself, so edits made through it change this response.
     */
    public List<ProdcommlistMode> getList() {
        return list;
    }

    public void setList(List<ProdcommlistMode> list) {
        this.list = list;
    }
}
