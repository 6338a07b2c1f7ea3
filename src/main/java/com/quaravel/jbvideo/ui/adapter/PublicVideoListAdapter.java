/*
 * Binds a list of BaseVideo items into RecyclerView rows whose layout, sizing and click behaviour
 * depend on an integer style fixed at construction. The main constructor derives the cover width
 * and height, corner radius and paddings from the screen width once. onCreateHolder then picks one
 * of three row layouts by style, and onHolder fills each ViewHolder with sizes, rank badge, score,
 * name, cover, tag and meta text, and attaches a click handler. Clicks are debounced through a
 * click-time field shared by all rows. Each click either reaches the SCOnItemClickListener or
 * opens VideoInfoLookActivity with the video as an extra.
 */
package com.quaravel.jbvideo.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseRecAdapter;
import com.quaravel.jbvideo.base.BaseRecViewHolder;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.ui.activity.VideoInfoLookActivity;
import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.utils.MyGlide;
import com.quaravel.jbvideo.ui.utils.MyShape;
import com.quaravel.jbvideo.ui.utils.MyToash;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

public class PublicVideoListAdapter extends BaseRecAdapter<BaseVideo, PublicVideoListAdapter.ViewHolder> {

    /**
     * Selector for layout, sizing and behaviour. Values 1, 2, 3, 4, 5, 16, 19 and 20 get special
     * handling, and the thresholds >10, >=10 and <=10 also split the cases.
     */
    private final int style;
    public View activity_recycleview_maxfoot;
    private boolean showISMaxCount;

    private final int spacing;//间距
    /**
     * Cover width in px. Every constructor branch assigns it, and onHolder also applies it to the
     * bottom bar and, except in style 16, to the name and watch-count text.
     */
    private final int imgWidth;
    /**
     * Cover height in px. Style 19 leaves it at 0.
     */
    private int imgHeight;
    /**
     * Styles 1 and 5 set cornerRadius, topPadding and leftPadding, and style 19 sets only
     * cornerRadius. Every other style keeps all three at 0.
     */
    private int cornerRadius;
    private int topPadding;
    private int leftPadding;

    /**
     * Only the listener constructors set this field. While it is null, clicks fall through to
     * opening the detail screen directly.
     */
    private SCOnItemClickListener myscOnItemClickListener;

    /**
     * The three-argument constructor computes all the sizes first, and only then is the listener
     * stored.
     */
    public PublicVideoListAdapter(Activity activity, int style, List<BaseVideo> baseVideoList, SCOnItemClickListener onItemClickListener) {
        this(activity, style, baseVideoList);
        this.myscOnItemClickListener = onItemClickListener;
    }

    /**
     * Maps style to layout: 19 gets the search layout, 11–18 and 20 and above get the vertical
     * layout, and 10 or below (10 included) gets the default layout.
     */
    @Override
    public ViewHolder onCreateHolder() {

        if (style > 10) {
            if (style == 19) {
                return new ViewHolder(getViewByRes(R.layout.item_serachindex));
            } else {
                return new ViewHolder(getViewByRes(R.layout.item_public_video_list_adapter_vertical));
            }
        } else {
            return new ViewHolder(getViewByRes(R.layout.item_publicvideolistadapter));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHolder(ViewHolder holder, final BaseVideo baseVideo, final int position) {
        holder.item_publicvideolistadapter_video.setVisibility(View.VISIBLE);
        // The divider is hidden only for the row whose position equals the inherited
        // NoLinePosition.
        holder.view_03.setVisibility(NoLinePosition == position ? View.GONE : View.VISIBLE);

        // Forces the cover to the size computed once in the constructor. For example, in style 1
        // on a 1080 px screen where 40dp is 120 px, the cover is 320 x 426.
        ViewGroup.LayoutParams params = holder.itemPublicvideolistadapterImg.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        holder.itemPublicvideolistadapterImg.setLayoutParams(params);

        params = holder.item_video_list_bottom.getLayoutParams();
        params.width = imgWidth;
        // The bottom bar matches the cover width and is 20dp tall.
        params.height = ImageUtil.dp2px(activity, 20);
        holder.item_video_list_bottom.setLayoutParams(params);

        // Style 1 lays rows out as a three-column grid. Position 3 (3 % 3 == 0) gets no left
        // padding, position 4 ((4-1) % 3 == 0) gets leftPadding, and position 5 gets topPadding as
        // its left padding.
        if (style == 1) {
            if (position % 3 == 0) {
                holder.item_publicvideolistadapter_layout.setPadding(0, topPadding, 0, 0);
            } else if ((position - 1) % 3 == 0) {
                holder.item_publicvideolistadapter_layout.setPadding(leftPadding, topPadding, 0, 0);
            } else {
                holder.item_publicvideolistadapter_layout.setPadding(topPadding, topPadding, 0, 0);
            }
        } else if ((style == 16 && position < 20) || (style == 19 && position < 3)) {
            holder.item_publicvideolistadapter_rank.setVisibility(View.VISIBLE);
            // position + 1 is added as integers before the string concatenation, so position 0
            // shows "1".
            holder.item_publicvideolistadapter_rank.setText(position + 1 + "");

            if (style == 16) {
                int rankImg;
                // Positions 0–2 get their own rank images, and positions 3–19 share the default
                // one.
                if (position == 0) {
                    rankImg = R.mipmap.img_rank_one;
                } else if (position == 1) {
                    rankImg = R.mipmap.img_rank_two;
                } else if (position == 2) {
                    rankImg = R.mipmap.img_rank_three;
                } else {
                    rankImg = R.mipmap.img_rank_default;
                }
                holder.item_publicvideolistadapter_rank.setBackgroundResource(rankImg);
            } else {
                // Because this branch is entered only below position 3, the final else here covers
                // position 2 alone.
                int color;
                if (position == 0) {
                    color = R.color.rank_1;
                } else if (position == 1) {
                    color = R.color.rank_2;
                } else {
                    color = R.color.rank_3;
                }
                holder.item_publicvideolistadapter_rank.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, color)));
            }
        } else if (style == 19) {
            holder.item_publicvideolistadapter_rank.setText(position + 1 + "");
            holder.item_publicvideolistadapter_rank.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.gray_A3)));
        } else {
            holder.item_publicvideolistadapter_rank.setVisibility(View.GONE);
        }
        // flag takes precedence over score; non-numeric values are shown as they are
        try {
            // "8" is shown as "8.0". String.format uses the default locale, so the decimal
            // separator can be a comma. If both fields are empty, the view is emptied.
            if (!TextUtils.isEmpty(baseVideo.flag)) {
                holder.itemPublicvideolistadapterScore.setText(String.format("%.1f", Double.valueOf(baseVideo.flag)));
            } else if (!TextUtils.isEmpty(baseVideo.score)) {
                holder.itemPublicvideolistadapterScore.setText(String.format("%.1f", Double.valueOf(baseVideo.score)));
            } else {
                holder.itemPublicvideolistadapterScore.setText("");
            }
        } catch (NumberFormatException exc) {
            exc.printStackTrace();
            if (!TextUtils.isEmpty(baseVideo.flag)) {
                holder.itemPublicvideolistadapterScore.setText(baseVideo.flag);
            } else if (!TextUtils.isEmpty(baseVideo.score)) {
                holder.itemPublicvideolistadapterScore.setText(baseVideo.score);
            }
        }
        // The name takes the cover width in every style except 16, which keeps the width set by
        // its layout.
        if (!TextUtils.isEmpty(baseVideo.video_name)) {
            MyToash.Log("liuyue7--", "video_name--" + baseVideo.video_name);
            params = holder.itemPublicvideolistadapterName.getLayoutParams();
            if (style != 16)
                params.width = imgWidth;
            holder.itemPublicvideolistadapterName.setLayoutParams(params);
            holder.itemPublicvideolistadapterName.setText(baseVideo.video_name);
        } else {
            holder.itemPublicvideolistadapterName.setText("");
        }
        // A new listener is attached on each bind, capturing this row's position and item.
        holder.item_publicvideolistadapter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the previous accepted tap are ignored. For example, a tap
                // 500 ms after the last one does nothing. Because ClickTime is not local to the
                // row, a tap on another row blocks it too.
                long now = System.currentTimeMillis();
                if (now - ClickTime <= 800)
                    return;
                ClickTime = now;
                // With a listener set, style 19 gets OnItemClickListener and every other style
                // except 20 gets OnItemLongClickListener. Styles 4 and 16 notify the listener and
                // then also open the detail screen below.
                if (style != 20 && myscOnItemClickListener != null) {
                    if (style != 19) {
                        myscOnItemClickListener.OnItemLongClickListener(0, position, baseVideo);
                    } else {
                        myscOnItemClickListener.OnItemClickListener(0, position, baseVideo);
                    }
                } else if (style != 4 && style != 16) {
                    if (baseVideo.video_id != -1) {
                        Intent intent = new Intent(activity, VideoInfoLookActivity.class);
                        intent.putExtra("baseVideo", baseVideo);
                        activity.startActivity(intent);
                    }
                }
                // Styles 4 and 16 open the detail screen here, once (not for video_id -1), and style
                // 4 also finishes the current activity.
                if ((style == 4 || style == 16) && baseVideo.video_id != -1) {
                    Intent intent = new Intent(activity, VideoInfoLookActivity.class);
                    intent.putExtra("baseVideo", baseVideo);
                    activity.startActivity(intent);
                    if (style == 4)
                        activity.finish();
                }

            }
        });
        // Style 19 rows stop here, so their cover, tag and meta views are left untouched.
        if (style != 19) {
            //横图
            if (style == 2 || style == 3) {
                // Styles 2 and 3 prefer the horizontal cover and fall back to cover. If both are
                // empty, the image is cleared.
                if (!TextUtils.isEmpty(baseVideo.horizontal_cover)) {
                    MyGlide.GlideImageNoSize(activity, baseVideo.horizontal_cover, holder.itemPublicvideolistadapterImg);
                } else if (!TextUtils.isEmpty(baseVideo.cover))
                    MyGlide.GlideImageNoSize(activity, baseVideo.cover, holder.itemPublicvideolistadapterImg);
                else
                    Glide.with(activity).clear(holder.itemPublicvideolistadapterImg);
            } else {
                // Every style other than 2 and 3 uses only cover.
                if (!TextUtils.isEmpty(baseVideo.cover))
                    MyGlide.GlideImageNoSize(activity, baseVideo.cover, holder.itemPublicvideolistadapterImg);
                else
                    Glide.with(activity).clear(holder.itemPublicvideolistadapterImg);
            }
            // The tag block below decides the badge visibility. When a tag exists it also replaces
            // this text, and when there is no tag the badge is hidden.
            if (!TextUtils.isEmpty(baseVideo.buytype)) {
                holder.itemPublicvideolistadapterVip.setText(baseVideo.buytype);
                holder.itemPublicvideolistadapterVip.setBackgroundResource(R.mipmap.video_vip_bg);
            }
            // Meta lines exist for styles 10 and up. Style 10 runs both this block and the style
            // <= 10 block below.
            if (style >= 10) {
                if (style != 20 && style != 16) {
                    String year = "";
                    if (!TextUtils.isEmpty(baseVideo.year)) {
                        year = baseVideo.year;
                    }
                    // Example: with an empty year and category "Drama", the area text is " Drama",
                    // with a leading space.
                    year = year + " " + (!TextUtils.isEmpty(baseVideo.category) ? baseVideo.category : "");
                    holder.itemPublicVideoListAdapterArea.setText(year);
                    holder.itemPublicVideoListAdapterAuthor.setText(!TextUtils.isEmpty(baseVideo.director) ? baseVideo.director : "");
                    holder.itemPublicVideoListAdapterActors.setText(!TextUtils.isEmpty(baseVideo.artist) ? baseVideo.artist : "");
                } else {
                    // Styles 16 and 20 hide the area line and reuse the other two lines for intro
                    // and cats.
                    holder.itemPublicVideoListAdapterArea.setVisibility(View.GONE);
                    holder.itemPublicVideoListAdapterAuthor.setText(!TextUtils.isEmpty(baseVideo.intro) ? baseVideo.intro : "");
                    holder.itemPublicVideoListAdapterActors.setText(!TextUtils.isEmpty(baseVideo.cats) ? baseVideo.cats : "");
                }
            }
            if (!TextUtils.isEmpty(baseVideo.tag)) {
                holder.itemPublicvideolistadapterVip.setVisibility(View.VISIBLE);
                holder.itemPublicvideolistadapterVip.setText(baseVideo.tag);
                holder.itemPublicvideolistadapterVip.setBackgroundResource(R.mipmap.video_vip_bg);
            } else {
                holder.itemPublicvideolistadapterVip.setVisibility(View.GONE);
            }
            // The watch-count line follows the same width rule as the name.
            if (style <= 10) {
                MyToash.Log("liuyue7--", "sub_title--" + baseVideo.sub_title);
                params = holder.item_publicvideolistadapter_watchnum.getLayoutParams();
                if (style != 16)
                    params.width = imgWidth;
                holder.item_publicvideolistadapter_watchnum.setLayoutParams(params);
                // When sub_title is empty, the text is not changed.
                if (!TextUtils.isEmpty(baseVideo.sub_title)) {
                    holder.item_publicvideolistadapter_watchnum.setText(baseVideo.sub_title);
                }
            }
        }
    }

    /**
     * The fields are filled by the generated ViewBinding class in this package, which looks each
     * one up by the id in its annotation.
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_publicvideolistadapter_img)
        ImageView itemPublicvideolistadapterImg;
        @BindView(R.id.item_publicvideolistadapter_vip)
        TextView itemPublicvideolistadapterVip;
        @BindView(R.id.item_publicvideolistadapter_score)
        TextView itemPublicvideolistadapterScore;
        @BindView(R.id.item_publicvideolistadapter_ShadowLayout)
        FrameLayout itemPublicvideolistadapterShadowLayout;
        @BindView(R.id.item_publicvideolistadapter_name)
        TextView itemPublicvideolistadapterName;
        @BindView(R.id.item_publicvideolistadapter_layout)
        LinearLayout item_publicvideolistadapter_layout;
        @BindView(R.id.item_video_list_bottom)
        FrameLayout item_video_list_bottom;
        @BindView(R.id.item_public_video_list_adapter_author)
        TextView itemPublicVideoListAdapterAuthor;
        @BindView(R.id.item_public_video_list_adapter_actors)
        TextView itemPublicVideoListAdapterActors;
        @BindView(R.id.item_public_video_list_adapter_area)
        TextView itemPublicVideoListAdapterArea;
        @BindView(R.id.item_publicvideolistadapter_rank)
        TextView item_publicvideolistadapter_rank;
        @BindView(R.id.view_03)
        View view_03;
        @BindView(R.id.item_publicvideolistadapter_video)
        View item_publicvideolistadapter_video;
        @BindView(R.id.item_publicvideolistadapter_watchnum)
        TextView item_publicvideolistadapter_watchnum;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Chains to the listener constructor, then sets showISMaxCount to true.
     */
    public PublicVideoListAdapter(boolean showISMaxCount, Activity activity, int style, List<BaseVideo> baseVideoList, SCOnItemClickListener scOnItemClickListener) {
        this(activity, style, baseVideoList, scOnItemClickListener);
        this.showISMaxCount = true;
    }

    /**
     * Same as the previous constructor, but without a listener.
     */
    public PublicVideoListAdapter(boolean showISMaxCount, Activity activity, int style, List<BaseVideo> baseVideoList) {
        this(activity, style, baseVideoList);
        this.showISMaxCount = true;
    }

    /**
     * Computes every pixel size once from the screen width and style, so later changes to style or
     * screen size are not reflected.
     */
    public PublicVideoListAdapter(Activity activity, int style, List<BaseVideo> baseVideoList) {
        super(baseVideoList, activity);
        this.style = style;

        // Converts 3dp to px.
        spacing = ImageUtil.dp2px(activity, 3);
        int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        if (style == 1) {
            cornerRadius = ImageUtil.dp2px(activity, 10);
            topPadding = ImageUtil.dp2px(activity, 2);
            leftPadding = ImageUtil.dp2px(activity, 1);
            // Three columns with 40dp of total margin. For example, (1080 - 120) / 3 = 320 wide,
            // and 320 * 4 / 3 = 426 tall with integer division.
            imgWidth = (screenWidth - ImageUtil.dp2px(activity, 40)) / 3;
            imgHeight = imgWidth * 4 / 3;
        } else if (style == 2) {
            imgWidth = screenWidth - ImageUtil.dp2px(activity, 20);
            // Full width minus 20dp, with a 688:400 aspect ratio. For example, 1020 * 400 / 688 =
            // 593.
            imgHeight = imgWidth * 400 / 688;
        } else if (style == 3) {
            // Two columns with 30dp of margin. For example, (1080 - 90) / 2 = 495 wide and 495 *
            // 400 / 688 = 287 tall.
            imgWidth = (screenWidth - ImageUtil.dp2px(activity, 30)) / 2;
            imgHeight = imgWidth * 400 / 688;
        } else if (style == 5) {
            // Style 5 uses the same sizing as style 1.
            cornerRadius = ImageUtil.dp2px(activity, 10);
            topPadding = ImageUtil.dp2px(activity, 2);
            leftPadding = ImageUtil.dp2px(activity, 1);
            imgWidth = (screenWidth - ImageUtil.dp2px(activity, 40)) / 3;
            imgHeight = imgWidth * 4 / 3;
        } else if (style == 19) {
            // Style 19 sets only the width and a 2dp corner radius, which is used for its rank
            // shape.
            imgWidth = screenWidth - ImageUtil.dp2px(activity, 70);
            cornerRadius = ImageUtil.dp2px(activity, 2);

        } else {
            // The default is three columns with 60dp of margin. For example, (1080 - 180) / 3 =
            // 300 wide and 400 tall.
            imgWidth = (screenWidth - ImageUtil.dp2px(activity, 60)) / 3;
            imgHeight = imgWidth * 4 / 3;
            MyToash.Log("http1--", style + "  " + imgWidth + "   " + imgHeight);
        }
    }

}
