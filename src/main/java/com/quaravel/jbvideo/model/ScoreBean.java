/*
 * A paged score response: the score rule and totals, plus one page of ScoreListBean entries.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class ScoreBean extends PublicPage{
	
	public String score_rule;
	public int total_score;
	public int current_score;
	public int today_score;
	
	public List<ScoreListBean> list;

}
