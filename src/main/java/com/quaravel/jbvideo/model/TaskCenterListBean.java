/*
 * One task-center entry. Its task_action string decides what taskCenter does: either start an
 * Activity or post a ToMain event on the default EventBus. The isMain flag is set to true only by
 * the one-argument constructor. The two event actions read it to decide whether to finish the
 * calling Activity before posting. The public fields and the setters write the same state, so
 * either route can fill an entry.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.content.Intent;

import com.quaravel.jbvideo.eventbus.ToMain;
import com.quaravel.jbvideo.ui.activity.AppShareActivity;
import com.quaravel.jbvideo.ui.activity.LoginActivity;
import com.quaravel.jbvideo.ui.activity.RechargeActivity;
import com.quaravel.jbvideo.ui.activity.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterListBean {

	public String task_id;
	public String task_icon;
	public String task_label;
	public String task_desc;
	public String task_action;
	public String task_award;
	public int task_state;
	public int duration;
	public boolean isMain;

	public TaskCenterListBean() {
	}

	/**
	 * Builds an entry that carries only an action, with isMain set to true. With isMain true, the
	 * finish_info and index actions keep the calling Activity open.
	 */
	public TaskCenterListBean(String task_action) {
		this.task_action = task_action;
		isMain = true;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public void setTask_icon(String task_icon) {
		this.task_icon = task_icon;
	}

	public void setTask_label(String task_label) {
		this.task_label = task_label;
	}

	public void setTask_desc(String task_desc) {
		this.task_desc = task_desc;
	}

	public void setTask_action(String task_action) {
		this.task_action = task_action;
	}

	public void setTask_award(String task_award) {
		this.task_award = task_award;
	}

	public void setTask_state(int task_state) {
		this.task_state = task_state;
	}

	public String getTask_id() {
		return task_id;
	}

	public String getTask_icon() {
		return task_icon;
	}

	public String getTask_label() {
		return task_label;
	}

	public String getTask_desc() {
		return task_desc;
	}

	public String getTask_action() {
		return task_action;
	}

	public String getTask_award() {
		return task_award;
	}

	public int getTask_state() {
		return task_state;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * Most cases only set a target class and then reach the single startActivity call at the end.
	 * finish_info and index return early after posting an event, and the default case returns
	 * without starting anything.
	 */
	public void taskCenter(Activity activity) {
		Intent intent = new Intent();
		// A null task_action throws here. An unknown action opens nothing.
		switch (task_action) {
			case "login":
				intent.setClass(activity, LoginActivity.class);
				break;
			case "bind_mobile":
			// bind_mobile and user_info fall through to the same screen, UserInfoActivity, with no
			// extras.
			case "user_info":
				intent.setClass(activity, UserInfoActivity.class);
				break;
			case "finish_info":
				// When isMain is false, finish is called before the ToMain(4) event is posted. For
				// example, an entry built with the no-argument constructor closes the current
				// Activity, and one built with the action constructor does not.
				if (!isMain) {
					activity.finish();
				}
				EventBus.getDefault().post(new ToMain(4));
				return;
			case "recharge":
				intent.setClass(activity, RechargeActivity.class);
				// Action 1 opens RechargeActivity's 观影券 page, as MovieTicke does.
				intent.putExtra("action", 1);
				break;
			case "index":
				if (!isMain) {
					activity.finish();
				}
				EventBus.getDefault().post(new ToMain(1));
				return;
			// vip_center also opens RechargeActivity but, unlike recharge, puts no action extra on
			// the intent.
			case "vip_center":
				intent.setClass(activity, RechargeActivity.class);
				break;
			case "share_app":
				intent.setClass(activity, AppShareActivity.class);
				break;
			default:
				return;
		}
		activity.startActivity(intent);
	}

}
