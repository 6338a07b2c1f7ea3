/*
 * Turns a navigation target that arrives as data into an Android Intent and starts it from the
 * given Activity. There are two entry points, and each reads a different selector field: intentTo
 * switches on skip_type, and intentBannerTo switches on action. Both read their payload from
 * content and title. Depending on the case, that payload is a URL, a keyword that names an in-app
 * screen, or a video id paired with a chapter id. Both log the object through toString before
 * building the intent.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.content.Intent;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.ui.activity.FeedBackActivity;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.PublicActivity;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.SettingActivity;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.activity.WebViewActivity;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.LanguageUtil;

public class PublicIntent {
	/**
	 * Read only by intentTo to choose the target screen.
	 */
	public int skip_type;
	/**
	 * Read only by intentBannerTo to choose the target screen.
	 */
	public int action;
	public int num;
	public int actionBanner;
	public String ad_android_key;

	public String content;
	public String image;
	public String color;
	/**
	 * Defaults to an empty string rather than null, so the title extra is non-null unless a setter
	 * passes null.
	 */
	public String title = "";
	public String icon;
	public String desc;

	public PublicIntent() {
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}


	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The whole body is inside the try, so any exception, including one thrown by startActivity,
	 * is printed and not passed to the caller.
	 */
	public void intentTo(Activity activity) {
		try {
			MyToash.Log("intentTo", this.toString());
			Intent intent = new Intent();
			// Case 3 opens the web view in its other-browser mode, case 2 opens it with a title,
			// and case 1 opens the video screen. Any other skip_type leaves the intent with no
			// target class.
			switch (skip_type) {
				case 3:
					intent.setClass(activity, WebViewActivity.class);
					intent.putExtra("url", content);
					intent.putExtra("is_otherBrowser", true);
					intent.putExtra("flag", "yinsi");
					break;
				case 2:
					intent.setClass(activity, WebViewActivity.class);
					intent.putExtra("url", content);
					intent.putExtra("title", title);
					intent.putExtra("flag", "yinsi");
					break;
				case 1:// 专题播放
					intent.setClass(activity, VideoInfoLookActivity.class);
					// For video targets, content holds the video id and title holds the chapter
					// id, so both fields are reused as ids here.
					intent.putExtra("video_id", content);
					intent.putExtra("chapter_id", title);
					break;
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike intentTo, this method has a default case, so an unknown action still opens the web
	 * view in its other-browser mode with content as the URL.
	 */
	public void intentBannerTo(Activity activity) {

		MyToash.Log("intentBannerTo", this.toString());
		Intent intent = new Intent();
		switch (action) {
			case 3:
				intent.setClass(activity, WebViewActivity.class);
				intent.putExtra("url", content);
				intent.putExtra("title", title);
				intent.putExtra("flag", "yinsi");
				break;
			case 2:
				// A null content throws NullPointerException here, outside any try, so the
				// exception reaches the caller. An unknown keyword sets no target class.
				switch (getContent()) {
					// The "sigin" and "task" keywords build the same intent: PublicActivity with
					// OPTION 22 and the task center title.
					case "sigin":
						intent.setClass(activity, PublicActivity.class)
								.putExtra("OPTION", 22)
								.putExtra("title",
										LanguageUtil.getString(activity,
												R.string.activity_taskcenter));
						break;
					case "feedback"://反馈
						intent.setClass(activity, FeedBackActivity.class);
						break;
					case "setting"://设置
						intent.setClass(activity, SettingActivity.class);
						break;
					case "vip"://vip
					// "vip" falls through to "recharge", so both keywords open RechargeActivity
					// with no extras.
					case "recharge"://充值
						intent.setClass(activity, RechargeActivity.class);
						break;
					case "task"://任务中心
						intent.setClass(activity, PublicActivity.class)
								.putExtra(
										"OPTION",
										22)
								.putExtra(
										"title",
										LanguageUtil.getString(activity,
												R.string.activity_taskcenter));
						break;
					case "login"://登录
						intent.setClass(activity, LoginActivity.class);
						break;
				}
				break;
			case 1:// 专题播放
				intent.setClass(activity, VideoInfoLookActivity.class);
				intent.putExtra("video_id", content);
				intent.putExtra("chapter_id", title);
				break;
			default:
				intent.setClass(activity, WebViewActivity.class);
				intent.putExtra("url", content);
				intent.putExtra("is_otherBrowser", true);
				intent.putExtra("flag", "yinsi");
				break;
		}
		// Only failures from startActivity are caught here, and they are dropped without logging.
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public String toString() {
		// The string omits num, ad_android_key, icon and desc.
		return "PublicIntent{" +
				"skip_type=" + skip_type +
				", action=" + action +
				", actionBanner=" + actionBanner +
				", content='" + content + '\'' +
				", image='" + image + '\'' +
				", color='" + color + '\'' +
				", title='" + title + '\'' +
				'}';
	}
}
