/*
 * A getter and setter holder for a sign day and its award, both stored as Strings.
 */
package com.quaravel.jbvideo.model;

public class SignUpBean {
	
	private String signDay;
	private String award;
	
	public String getSignDay() {
		return signDay;
	}
	public void setSignDay(String signDay) {
		this.signDay = signDay;
	}
	public String getAward() {
		return award;
	}
	public void setAward(String award) {
		this.award = award;
	}

}
