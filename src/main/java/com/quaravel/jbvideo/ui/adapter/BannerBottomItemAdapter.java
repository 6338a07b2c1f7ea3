/*
 * Fills item_banner_bottom rows from MainTags entries in one of two styles chosen by flag. With
 * flag 0 a row loads the tag's icon through MyGlide and shows its title in 11dip text. With any
 * other flag the text view becomes a full-screen-wide, rounded gray tile holding the tag's name in
 * red 14dip text. The tile height and corner radius are computed once in the constructor from the
 * screen width and display density.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseListAdapter;
import com.quaravel.jbvideo.model.MainTags;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

public class BannerBottomItemAdapter extends BaseListAdapter<MainTags> {

    /**
     * Read on every bind by getOwnView, so after setFlag only rows bound afterwards take the new
     * style; rows already on screen keep theirs until they are rebound.
     */
    private int flag;

    private int cornerRadius;
    private int itemWidth;
    private int itemHeight;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public BannerBottomItemAdapter(Activity activity, int flag, List<MainTags> list) {
        super(activity, list);
        this.flag = flag;
        // Width of one of four columns sharing the screen width minus 50dp. Example: on a 1080px
        // screen where dp2px(activity, 50) gives 150, (1080 - 150) / 4 = 232 with integer
        // division. itemHeight is then 232 * 48 / 96 = 116, a 2:1 shape.
        itemWidth = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity,50))/4;
        itemHeight = itemWidth*48/96;
        cornerRadius = ImageUtil.dp2px(activity,4);

    }

    @Override
    public View getOwnView(int position, MainTags moel, View convertView, ViewGroup parent) {
        BannerBottomItemAdapter.ViewHolder viewHolder = new BannerBottomItemAdapter.ViewHolder(convertView);
        if (flag == 0){
            viewHolder.mItemStoreBannerBottomImg.setVisibility(View.VISIBLE);
            MyGlide.GlideImage(activity,moel.icon,viewHolder.mItemStoreBannerBottomImg);
            viewHolder.mItemStoreBannerBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            viewHolder.mItemStoreBannerBottomText.setText(list.get(position).title);
        }else {
            // The text view's size is rewritten on each bind in this branch: full screen width and
            // the 2:1 height from the constructor, with a rounded background using cornerRadius.
            ViewGroup.LayoutParams layoutParams = viewHolder.mItemStoreBannerBottomText.getLayoutParams();
            layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
            layoutParams.height = itemHeight;
            viewHolder.mItemStoreBannerBottomText.setLayoutParams(layoutParams);
            viewHolder.mItemStoreBannerBottomText.setBackground(MyShape.setMyshape(cornerRadius,ContextCompat.getColor(activity,R.color.graybg)));
            viewHolder.mItemStoreBannerBottomText.setText(list.get(position).name);
            viewHolder.mItemStoreBannerBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
            viewHolder.mItemStoreBannerBottomText.setTextColor(ContextCompat.getColor(activity,R.color.red));
        }
        return convertView;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_banner_bottom;
    }

    class ViewHolder {
        @BindView(R.id.item_store_banner_bottom_img)
        ImageView mItemStoreBannerBottomImg;
        @BindView(R.id.item_store_banner_bottom_text)
        TextView mItemStoreBannerBottomText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
