/*
 * Paging counters that list responses such as ScoreBean and TopicList inherit.
 */
package com.quaravel.jbvideo.model;

public class PublicPage {
	public int current_page;
	public int page_size;
	public int total_count;
	public int total_page;
}
