/*
 * A plain holder with private fields and a getter and setter for each one. credit and the two tips
 * are strings, while id and score are ints that default to 0 until set. Nothing here relates
 * credit to score or checks any value.
 */
package com.quaravel.jbvideo.model;

// 积分兑换 的实体类
public class ScoreExchange {
	/**
	 * credit is a String and score is an int, so comparing the two needs parsing first.
	 */
	private String credit;
	private int id;
	private String bottom_tips;
	private String phone_recharge_tips;
	private int score;

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getCredit() {
		return credit;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setBottom_tips(String bottom_tips) {
		this.bottom_tips = bottom_tips;
	}

	public String getBottom_tips() {
		return bottom_tips;
	}

	public void setPhone_recharge_tips(String phone_recharge_tips) {
		this.phone_recharge_tips = phone_recharge_tips;
	}

	public String getPhone_recharge_tips() {
		return phone_recharge_tips;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

}
