/*
 * Holds one community-center post or activity, all as strings: id, group type, title, timing,
 * place, sign-up figures, cost, contact number, engagement counts and community name. The uid
 * field has two accessor pairs, getId/setId and getUid/setUid, so either name reads and writes the
 * same value and the last write wins. toString prints every field for logging.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CommunityCenterEntity implements Serializable {
    private String uid;// 信息ID
    /**
     * Kept as text; compare it against the group codes below with equals, for example "6" for
     * activities, never numerically.
     */
    private String type;// 信息状态
    //GroupList=1社区名流&名人访谈 
    //GroupList=2十大杰出人物 
    //GroupList=3最佳样板间 
    //GroupList=4会员专区 GroupList=5新邻趣闻 
    //GroupList=6精彩活动 GroupList=7幼教资源 
    //GroupList=8开发商推荐一起购
    private String title;// 标题
    private String time;
    private String cmmtnum;
    private String unit;
    private String activitytime;
    private String place;
    /**
     * Numeric-looking values such as applynum and nownum are strings, so parse them before
     * comparing, because as text "10" sorts before "9".
     */
    private String applynum;
    private String nownum;
    private String isintegration;
    /**
     * Stored as received; this class does not decide which value allows sign-up.
     */
    private String isapply;//是否可以报名
    private String begintime;//活动开始时间
    private String activityEndTime;//活动结束时间
    /**
     * Free text with no code set defined here; null when it was never set.
     */
    private String timestatus;//时间状态

	private String tel;
    private String interactive;//评论数
    private String praise; //点赞数
    /**
     * Cost is text and may carry any format the source sends; parse it before any arithmetic.
     */
    private String cost;//费用
    private String overtime;
    private String potname;//小区名


    
    
   

	public String getIsintegration() {
		return isintegration;
	}

	public void setIsintegration(String isintegration) {
		this.isintegration = isintegration;
	}

	public String getIsapply() {
		return isapply;
	}

	public void setIsapply(String isapply) {
		this.isapply = isapply;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(String activityEndTime) {
		this.activityEndTime = activityEndTime;
	}

	public String getTimestatus() {
		return timestatus;
	}

	public void setTimestatus(String timestatus) {
		this.timestatus = timestatus;
	}

	public String getInteractive() {
		return interactive;
	}

	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	/**
	 * Returns uid, so getId() and getUid() always agree.
	 */
	public String getId() {
        return uid;
    }

    /**
     * Writes uid; a later setUid call replaces this value, and the reverse is also true.
     */
    public void setId(String id) {
        this.uid = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCmmtnum() {
        return cmmtnum;
    }

    public void setCmmtnum(String cmmtnum) {
        this.cmmtnum = cmmtnum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getActivitytime() {
        return activitytime;
    }

    public void setActivitytime(String activitytime) {
        this.activitytime = activitytime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getApplynum() {
        return applynum;
    }

    public void setApplynum(String applynum) {
        this.applynum = applynum;
    }

    public String getNownum() {
        return nownum;
    }

    public void setNownum(String nownum) {
        this.nownum = nownum;
    }

    public String getPotname() {
        return potname;
    }

    public void setPotname(String potname) {
        this.potname = potname;
    }

    /**
     * String concatenation prints unset fields as "null" and does not escape values, so the output
     * is not meant to be parsed back.
     */
    @Override
    public String toString() {
        return "CommunityCenterEntity [uid=" + uid + ", type=" + type + ", title=" + title + ", time=" + time
                + ", cmmtnum=" + cmmtnum + ", unit=" + unit + ", activitytime=" + activitytime + ", place=" + place
                + ", applynum=" + applynum + ", nownum=" + nownum + ", isintegration=" + isintegration + ", isapply=" + isapply
                + ", begintime=" + begintime + ", activityEndTime=" + activityEndTime
                + ", timestatus=" + timestatus + ", tel=" + tel
                + ", interactive=" + interactive + ", praise=" + praise + ", cost=" + cost + ", overtime=" + overtime + 
                ", potname=" + potname + "]";
    }


}
