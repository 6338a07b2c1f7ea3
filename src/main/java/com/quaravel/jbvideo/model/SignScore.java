/*
 * A getter and setter holder for one sign-in day. All four fields, score and issignup included,
 * are Strings, so callers must compare or parse text rather than read numbers or booleans
 * directly.
 */
package com.quaravel.jbvideo.model;

public class SignScore {

	private String day;
	private String score;
	private String issignup;
	private String crit;

	public void setDay(String day) {
		this.day = day;
	}

	public String getDay() {
		return day;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore() {
		return score;
	}

	public void setIssignup(String issignup) {
		this.issignup = issignup;
	}

	public String getIssignup() {
		return issignup;
	}

	public void setCrit(String crit) {
		this.crit = crit;
	}

	public String getCrit() {
		return crit;
	}
}
