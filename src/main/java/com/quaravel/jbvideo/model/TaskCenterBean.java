/*
 * A task center response made of header info, sign-in state, grouped task menus and an advert. The
 * nested classes are non-static inner classes, so an instance of one needs an enclosing
 * TaskCenterBean. TaskSingInfo holds two separate lists, sign_list and list, of the same element
 * type.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class TaskCenterBean {

	public TaskInfo info;
	public TaskSingInfo sign_info;
	public List<TaskCenterListDate> task_menu;
	public BaseAd advert;

	public class TaskInfo {
		public String rules;
		public String desc;
		public int score;
	}

	public class TaskSingInfo {
		public String lable;
		public int sign_days;
		public int sign_status;
		public List<TaskSingList> sign_list;
		public List<TaskSingList> list;

	}

	public class TaskSingList {
		public String label;
		public String title;
		public String desc;
		public int status;
		public int award;

	}

	/**
	 * Inherits from ISMaxCountBeen and adds a group title and its task entries.
	 */
	public class TaskCenterListDate extends ISMaxCountBeen{
		public String task_title;
		public List<TaskCenterListBean> task_list;
	}

}
