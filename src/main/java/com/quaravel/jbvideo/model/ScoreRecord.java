/*
 * A getter and setter holder for one score history entry. phone, recharge_status and type start as
 * non-null empty strings, while article, date and desc start as null. detail_type and score
 * default to 0. The setters store whatever they receive, null included, and do no validation.
 */
package com.quaravel.jbvideo.model;

public class ScoreRecord {
	// 标题
	private String article;
	// 日期
	private String date;
	// 描述
	private String desc;
	// 详细类型
	private int detail_type;
	// 详细积分
	private int score;
	// 手机号码
	private String phone = "";
	// 充值状态
	private String recharge_status = "";
	// 类型
	private String type = "";

	public void setArticle(String article) {
		this.article = article;
	}

	public String getArticle() {
		return article;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setDetail_type(int detail_type) {
		this.detail_type = detail_type;
	}

	public int getDetail_type() {
		return detail_type;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setRecharge_status(String recharge_status) {
		this.recharge_status = recharge_status;
	}

	public String getRecharge_status() {
		return recharge_status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
