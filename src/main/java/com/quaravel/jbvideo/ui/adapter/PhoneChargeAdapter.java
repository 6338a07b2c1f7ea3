/*
 * Lists ScoreExchange entries as a points figure and a formatted credit, giving the entry at
 * mPosition the selected background. Row clicks go to the PhoneChargeActivity listener with the
 * row's position. The adapter never changes mPosition itself; callers set it through setPosition,
 * and the highlight moves only when rows are rebound.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.ScoreExchange;
import com.quaravel.jbvideo.ui.activity.PhoneChargeActivity;
import com.quaravel.jbvideo.ui.utils.SignUtils;

import java.util.List;

public class PhoneChargeAdapter extends RecyclerView.Adapter<PhoneChargeAdapter.ViewHolder> {
	public Activity activity;

	/**
	 * Starts at 0, so the first entry is highlighted until setPosition changes it.
	 */
	public int mPosition = 0;
	public List<ScoreExchange> list;
	public PhoneChargeActivity.OnItemClickListener onItemClickListener;

	public PhoneChargeAdapter(Activity activity, List<ScoreExchange> list,PhoneChargeActivity.OnItemClickListener onItemClickListener) {
		this.activity = activity;
		this.list = list;
		this.onItemClickListener=onItemClickListener;
	}
	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Only stores the index and notifies nothing, so rows already on screen keep their old
	 * background until rebound.
	 */
	public void setPosition(int position) {
		this.mPosition = position;
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		ScoreExchange phoneCharge = list.get(position);

		// Appends a fixed suffix to the score; a score of 500 shows as "500积分".
		holder.item_phone_num_coin.setText(phoneCharge.getScore() + "积分");
		// The credit is turned into a string before SignUtils.formatIntegral formats it.
		holder.item_phone_num_money.setText(SignUtils.formatIntegral(phoneCharge.getCredit() + ""));
		holder.item_phone_money_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClickListener.onItemClick(v,position);
			}
		});


		// Both branches set a background so a recycled row never keeps a stale highlight.
		if (mPosition == position) {
			holder.item_phone_money_layout.setBackgroundResource(R.drawable.welfare_phone_num_bg_select);
		} else {
			holder.item_phone_money_layout.setBackgroundResource(R.drawable.welfare_phone_num_bg);
		}
	}

	@Override
	@NonNull
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(activity).inflate(R.layout.item_phone_charge, parent, false);
		return new ViewHolder(inflate);
	}



	class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.item_phone_num_coin)
		TextView item_phone_num_coin;
		@BindView(R.id.item_phone_num_money)
		TextView item_phone_num_money;
		@BindView(R.id.item_phone_money_layout)
		RelativeLayout item_phone_money_layout;
		ViewHolder(View inflate){
			super(inflate);
			// The ButterKnife call fills the @BindView fields from the inflated item view.
			ButterKnife.bind(this,inflate);
		}
	}

}
