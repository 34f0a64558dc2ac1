/*
 * Holds one post from the friend circle feed as a serializable bean. The fields fall into groups:
 * common post data, fields used only by bargain posts, fields used only by points-mall posts, and
 * client-side fields split into the current period (ne_) and past periods (ex_). All counts, dates
 * and states are strings, and nothing here parses or validates them, so callers must convert text
 * such as cmmtnum before comparing or adding. The lists of heads and photos are stored and
 * returned by reference.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.List;

// 朋友圈 实体类
public class FriendCircleBean implements Serializable {
	/**
	 * Fixed id, so serialized posts stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String postid;// '主键',
	/**
	 * Null until setHeads is called; each entry is a SupportEntity used for a commenter's picture.
	 */
	private List<SupportEntity> heads;// 评论人图片
	/**
	 * One field serves two uses, a personal tag or a bargain response, so its meaning depends on
	 * the kind of post.
	 */
	private String tagphoto;// 个性标签 或者砍价响应
	private String userid;// '用户',
	private String nickname;// '用户',
	private String potname;// '该贴用户头像的图片名称',
	private String publishdate;// '发布时间',
	/**
	 * Comment and like counts are kept as text, for example "12", and must be parsed before any
	 * numeric use.
	 */
	private String cmmtnum;// '当前评论数',
	private String praise;// '当前点赞',
	private String detail;// '帖子内容',
	/**
	 * Null until setPhotos is called; readers must handle a missing list as well as an empty one.
	 */
	private List<ImageEntity> photos;// -- 帖子图片
	// 砍价 特有
	private String otherid;// '外键,指向Product表',
	private String ptype;// '帖子类型',
	private String topstate;// '是否置顶',

	// 积分商城特有
	private String integrationreward;// '积分值',
	/**
	 * Its codes are strings ("1" or "2"), so compare them with equals and not as numbers.
	 */
	private String state;// '积分商城发帖状态 1 帮砍1及以上 2满多少评论',
	private String surplusday;// 倒计时
	//自定义字段

	private String mypoints;//总积分
	/**
	 * The ne_ fields describe the current period and the ex_ fields below describe past posts; the
	 * two sets are filled independently.
	 */
	private String ne_state; //进行中 状态
    private String ne_surplusday; //本期倒计时
    private String ne_cmmtnum; //本期参与人数
    private String ne_integrationreward;//本期金额
    private String ex_praise;//往期帖子 点赞数
    private String ex_state; //往期帖子 中拍或没有中拍
    private String ex_cmmtnum;//往期帖子 参与人数
	public String getIntegrationreward() {
		return integrationreward;
	}

	public void setIntegrationreward(String integrationreward) {
		this.integrationreward = integrationreward;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSurplusday() {
		return surplusday;
	}

	public void setSurplusday(String surplusday) {
		this.surplusday = surplusday;
	}

	public String getPostid() {
		return postid;
	}

	/**
	 * Returns the stored list itself, so changes made by callers show in this post.
	 */
	public List<SupportEntity> getHeads() {
		return heads;
	}

	public void setHeads(List<SupportEntity> heads) {
		this.heads = heads;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	public String getTagphoto() {
		return tagphoto;
	}

	public void setTagphoto(String tagphoto) {
		this.tagphoto = tagphoto;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public String getCmmtnum() {
		return cmmtnum;
	}

	public void setCmmtnum(String cmmtnum) {
		this.cmmtnum = cmmtnum;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Returns the same list object that setPhotos stored, with no copy made.
	 */
	public List<ImageEntity> getPhotos() {
		return photos;
	}

	public void setPhotos(List<ImageEntity> photos) {
		this.photos = photos;
	}

	public String getOtherid() {
		return otherid;
	}

	public void setOtherid(String otherid) {
		this.otherid = otherid;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getTopstate() {
		return topstate;
	}

	public void setTopstate(String topstate) {
		this.topstate = topstate;
	}

	public String getMypoints() {
		return mypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public String getNe_state() {
		return ne_state;
	}

	public void setNe_state(String ne_state) {
		this.ne_state = ne_state;
	}

	public String getNe_surplusday() {
		return ne_surplusday;
	}

	public void setNe_surplusday(String ne_surplusday) {
		this.ne_surplusday = ne_surplusday;
	}

	public String getNe_cmmtnum() {
		return ne_cmmtnum;
	}

	public void setNe_cmmtnum(String ne_cmmtnum) {
		this.ne_cmmtnum = ne_cmmtnum;
	}

	public String getNe_integrationreward() {
		return ne_integrationreward;
	}

	public void setNe_integrationreward(String ne_integrationreward) {
		this.ne_integrationreward = ne_integrationreward;
	}

	public String getEx_praise() {
		return ex_praise;
	}

	public void setEx_praise(String ex_praise) {
		this.ex_praise = ex_praise;
	}

	public String getEx_state() {
		return ex_state;
	}

	public void setEx_state(String ex_state) {
		this.ex_state = ex_state;
	}

	public String getEx_cmmtnum() {
		return ex_cmmtnum;
	}

	public void setEx_cmmtnum(String ex_cmmtnum) {
		this.ex_cmmtnum = ex_cmmtnum;
	}

}
