/*
 * Serializable holder for a single delay-time string, read and written through its getter and
 * setter, with a fixed serialVersionUID.
 */
package com.dd.community.web.request;

import java.io.Serializable;

/**
 * 缺数据的结构
 */
public class NoDataResponse implements Serializable{
    private static final long serialVersionUID = 803284979584933813L;

    /**
     * 延迟跳转的时间
     */
    private String delaytime;

    public String getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(String delaytime) {
        this.delaytime = delaytime;
    }
}
