/*
 * Fills price cards, each about a third of the screen wide, from PayListBean items: a title, the
 * current price with its first character enlarged, a struck-through original price, an optional
 * tag badge, and a stroked background that depends on isChoose. BaseRecAdapter calls
 * onCreateHolder to inflate item_recharge_vip and onHolder to bind each position. A click passes
 * its position to the onRechargeClick callback.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.PayListBean;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

public class PayHeadBarAdapter extends BaseRecAdapter<PayListBean,PayHeadBarAdapter.ViewHolder> {

    /**
     * This stays null until setOnRechargeClick is called, so a card clicked before then throws
     * NullPointerException.
     */
    public PayHeadBarAdapter.onRechargeClick onRechargeClick;
    /**
     * The same list given to the base class. Here it is read only for its size, to detect the last
     * card.
     */
    public List<PayListBean> list;
    public PayHeadBarAdapter(List<PayListBean> list, Activity activity){
        super(list,activity);
        this.list=list;
    }

    public void setOnRechargeClick(PayHeadBarAdapter.onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    @Override
    public PayHeadBarAdapter.ViewHolder onCreateHolder() {
        return new PayHeadBarAdapter.ViewHolder(getViewByRes(R.layout.item_recharge_vip));
    }

    @Override
    public void onHolder(PayHeadBarAdapter.ViewHolder holder, PayListBean payListBean, int position) {
        holder.payItemDate.setText(payListBean.title);
        // Enlarges only character 0 to 15dp, so current_price must hold at least one character:
        // setSpan over 0..1 fails on an empty string.
        SpannableString offerSS= new SpannableString(payListBean.current_price);
        offerSS.setSpan(new AbsoluteSizeSpan(ImageUtil.dp2px(activity, 15)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.payItemTitle.setText(offerSS);

        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        spannableStringBuilder.append(payListBean.original_price);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strikethrough spans the whole original price, whatever its length.
        spannableStringBuilder.setSpan(strikethroughSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.payItemDesc.setText(spannableStringBuilder);
        MyToash.Log("PayHeadBarAdapter",""+ TextUtils.isEmpty(payListBean.tag));
        if(!TextUtils.isEmpty(payListBean.tag)){
            holder.item_pay_head_layout.setVisibility(View.VISIBLE);
            holder.item_pay_head_tv.setText(payListBean.tag);
            // A two-character tag gets a fixed width of twice 20dp and a short badge image. If
            // dp2px returns 60, the width is 60*170/85 = 120px. Multiplying before dividing keeps
            // the integer result exact.
            if(payListBean.tag.length()==2){
                ViewGroup.LayoutParams layoutParams=holder.item_pay_head_layout.getLayoutParams();
                layoutParams.width=ImageUtil.dp2px(activity,20)*170/85;
                holder.item_pay_head_layout.setLayoutParams(layoutParams);
                holder.item_pay_head_layout.setBackgroundResource(R.mipmap.img_head_discount_short);
            } else {
                // Other tags get the layout's own width and background back.
                ViewGroup.LayoutParams layoutParams=holder.item_pay_head_layout.getLayoutParams();
                layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.item_pay_head_layout.setLayoutParams(layoutParams);
                holder.item_pay_head_layout.setBackgroundResource(R.color.red);
            }
        }else {
            // A null or empty tag hides the badge. The left margin below is still written to its
            // layout params.
            holder.item_pay_head_layout.setVisibility(View.GONE);
        }
        // The cast assumes the badge sits in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams payHeadLayoutPL= (FrameLayout.LayoutParams) holder.item_pay_head_layout.getLayoutParams();
        payHeadLayoutPL.leftMargin=ImageUtil.dp2px(activity,10);
        holder.item_pay_head_layout.setLayoutParams(payHeadLayoutPL);

        FrameLayout.LayoutParams paramsLayout=(FrameLayout.LayoutParams) holder.itemRechargeLayout.getLayoutParams();
        // For example, a 1080px screen with dp2px(20) = 60 gives 1080/3 - 60 = 300px per card.
        paramsLayout.width= ScreenSizeUtils.getInstance(activity).getScreenWidth()/3-ImageUtil.dp2px(activity,20);
        // setMargins resets the right margin to 0 on every bind. A recycled holder that last
        // showed the final item therefore loses its extra right margin unless it is again last.
        paramsLayout.setMargins(ImageUtil.dp2px(activity,10),ImageUtil.dp2px(activity,10),0,0);
        if(position==list.size()-1){
            paramsLayout.rightMargin=ImageUtil.dp2px(activity,10);
        }
        holder.itemRechargeLayout.setLayoutParams(paramsLayout);
        // Both branches set the background and two text colours, so a recycled holder keeps
        // nothing from its previous item. payItemTitle's colour is left unchanged.
        if(payListBean.isChoose){
            holder.itemRechargeLayout.setBackground(MyShape.setMyshapeStroke(activity,4, 1, ContextCompat.getColor(activity,R.color.recharge_line), ContextCompat.getColor(activity,R.color.recharge_bg)));
            holder.payItemDate.setTextColor(ContextCompat.getColor(activity,R.color.recharge_movieticket_article));
            holder.payItemDesc.setTextColor(ContextCompat.getColor(activity,R.color.recharge_movieticket_date));
        }
        else {
            // The fill is transparent, so an unselected card shows only its stroke.
            holder.itemRechargeLayout.setBackground(MyShape.setMyshapeStroke(activity,4, 1, ContextCompat.getColor(activity,R.color.lightgray), Color.TRANSPARENT));
            holder.payItemDate.setTextColor(ContextCompat.getColor(activity,R.color.gray5));
            holder.payItemDesc.setTextColor(ContextCompat.getColor(activity,R.color.gray1));

        }
        // A new listener is attached on each bind, capturing the position the holder was bound
        // with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRechargeClick.onRecharge(position);
            }
        });
    }

    public interface onRechargeClick{
        public void onRecharge(int position);
    }

    /**
     * Its fields are filled by PayHeadBarAdapter$ViewHolder_ViewBinding, which throws if any of
     * the six views is missing from item_recharge_vip.
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.pay_item_date)
        TextView payItemDate;
        @BindView(R.id.pay_item_title)
        TextView payItemTitle;
        @BindView(R.id.pay_item_desc)
        TextView payItemDesc;
        @BindView(R.id.item_recharge_layout)
        LinearLayout itemRechargeLayout;
        @BindView(R.id.item_pay_head_tv)
        TextView item_pay_head_tv;
        @BindView(R.id.item_pay_head_layout)
        LinearLayout item_pay_head_layout;
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
