/*
 * Topic data that extends BaseAd, so a topic carries any BaseAd state alongside its cover, name,
 * id, counts and creation time. play_num and video_num are ints, while create_time is kept as a
 * String. Each field is private and is reached only through its getter and setter pair, which
 * store values without checks.
 */
package com.quaravel.jbvideo.model;

public class Topic extends BaseAd {
	private String cover;
	private String create_time;
	private int play_num;
	private int topic_id;
	private String topic_name;
	private int video_num;

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setPlay_num(int play_num) {
		this.play_num = play_num;
	}

	public int getPlay_num() {
		return play_num;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}

	public int getVideo_num() {
		return video_num;
	}

}
