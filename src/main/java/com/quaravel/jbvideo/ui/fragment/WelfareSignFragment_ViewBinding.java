/*
 * Connects the twelve annotated view fields of WelfareSignFragment to the views with matching ids
 * under the given root view, and sets them back to null on unbind.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.jbvideo.R;

public class WelfareSignFragment_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; a null value marks the bindings as already cleared.
	 */
	private WelfareSignFragment target;

	/**
	 * findRequiredViewAsType throws, naming the field, when an id is absent or the view has a
	 * different type. A layout that drops one of these ids therefore fails at binding time rather
	 * than on first use.
	 */
	@UiThread
	public WelfareSignFragment_ViewBinding(WelfareSignFragment target, View source) {
		this.target = target;

		target.welfare_recycleview = Utils.findRequiredViewAsType(source, R.id.welfare_recycleview, "field 'welfare_recycleview'", RecyclerView.class);
		target.welfare_sign_recycleview = Utils.findRequiredViewAsType(source, R.id.welfare_sign_recycleview, "field 'welfare_sign_recycleview'", RecyclerView.class);
		target.welfare_jifen_num = Utils.findRequiredViewAsType(source, R.id.welfare_jifen_num, "field 'welfare_jifen_num'", TextView.class);
		target.welfare_huafei_num = Utils.findRequiredViewAsType(source, R.id.welfare_huafei_num, "field 'welfare_huafei_num'", TextView.class);
		target.welfare_sign_bt = Utils.findRequiredViewAsType(source, R.id.welfare_sign_bt, "field 'welfare_sign_bt'", TextView.class);
		target.welfare_sign_title = Utils.findRequiredViewAsType(source, R.id.welfare_sign_title, "field 'welfare_sign_title'", TextView.class);
		target.welfare_sign_sub_title = Utils.findRequiredViewAsType(source, R.id.welfare_sign_sub_title, "field 'welfare_sign_sub_title'", TextView.class);
		target.welfare_jifen_layout = Utils.findRequiredViewAsType(source, R.id.welfare_jifen_layout, "field 'welfare_jifen_layout'", RelativeLayout.class);
		target.welfare_huafei_layout = Utils.findRequiredViewAsType(source, R.id.welfare_huafei_layout, "field 'welfare_huafei_layout'", RelativeLayout.class);
		target.welfare_jifen_record = Utils.findRequiredViewAsType(source, R.id.welfare_jifen_record, "field 'welfare_jifen_record'", TextView.class);
		target.welfare_huafei_charge = Utils.findRequiredViewAsType(source, R.id.welfare_huafei_charge, "field 'welfare_huafei_charge'", TextView.class);
		target.welfare_rule = Utils.findRequiredViewAsType(source, R.id.welfare_rule, "field 'welfare_rule'", TextView.class);
	}

	/**
	 * Calling this a second time throws, because target was nulled on the first call. Nulling the
	 * fields stops the fragment from holding its old views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		WelfareSignFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.welfare_recycleview = null;
		target.welfare_sign_recycleview = null;
		target.welfare_jifen_num = null;
		target.welfare_huafei_num = null;
		target.welfare_sign_bt = null;
		target.welfare_sign_title = null;
		target.welfare_sign_sub_title = null;
		target.welfare_jifen_layout = null;
		target.welfare_huafei_layout = null;
		target.welfare_jifen_record = null;
		target.welfare_huafei_charge = null;
		target.welfare_rule = null;
	}
}
