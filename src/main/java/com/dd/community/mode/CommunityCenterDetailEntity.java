/*
 * Pairs a photo list value with its description for one community-center detail item; both are
 * plain strings that nothing here parses.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CommunityCenterDetailEntity implements Serializable {

    private String pholist;
    /**
     * 图片名称.
     */
    private String pholistdesc;


    public String getPholist() {
        return pholist;
    }

    public void setPholist(String pholist) {
        this.pholist = pholist;
    }

    public String getPholistdesc() {
        return pholistdesc;
    }

    public void setPholistdesc(String pholistdesc) {
        this.pholistdesc = pholistdesc;
    }

}
