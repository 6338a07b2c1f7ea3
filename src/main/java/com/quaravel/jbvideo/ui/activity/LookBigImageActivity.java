/*
 * Pages left and right through the image URLs passed in the images extra, starting at the position
 * extra. It shows the title, content and date extras beside a page counter. FeedBackListActivity
 * and FeedBakcPostActivity open it with these extras.
 */
package com.quaravel.jbvideo.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.base.BaseActivity;
import com.quaravel.jbvideo.ui.utils.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 看大图：extra "images" 的图片左右翻页，从 "position" 开始；显示标题 "title"、页码、文字 "content" 和日期 "date"
 */
public class LookBigImageActivity extends BaseActivity {
    @BindView(R.id.activity_lookbigimage_ViewPager2)
    ViewPager2 activity_lookbigimage_ViewPager2;
    @BindView(R.id.activity_lookbigimage_title1)
    TextView activityLookbigimageTitle1;
    @BindView(R.id.activity_lookbigimage_title2)
    TextView activityLookbigimageTitle2;
    @BindView(R.id.activity_lookbigimage_content)
    TextView activityLookbigimageContent;
    @BindView(R.id.activity_lookbigimage_RelativeLayout)
    View activity_lookbigimage_RelativeLayout;
    @BindView(R.id.activity_lookbigimage_active_today)
    TextView activity_lookbigimage_active_today;

    @Override
    public int initContentView() {
        blackStatusBar = true;
        return R.layout.activity_look_big_image;
    }

    @Override
    public void initView() {
        // A missing images extra becomes an empty list, so the pager simply has no pages.
        final List<String> images = getIntent().getStringArrayListExtra("images") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("images");
        // A missing title, content or date extra leaves its text view empty, because
        // getStringExtra then returns null.
        activityLookbigimageTitle1.setText(getIntent().getStringExtra("title"));
        activityLookbigimageContent.setText(getIntent().getStringExtra("content"));
        activity_lookbigimage_active_today.setText(getIntent().getStringExtra("date"));
        activity_lookbigimage_ViewPager2.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a plain ImageView built in code and sized to fill the pager, so no
                // item layout is needed.
                ImageView image = new ImageView(activity);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The page adapter and the page callback share the same final images list, so the
                // page count and the counter's total agree.
                MyGlide.GlideImageNoSize(activity, images.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        activity_lookbigimage_ViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: the third of five images shows 3/5.
                activityLookbigimageTitle2.setText((position + 1) + "/" + images.size());
            }
        });
        // Jumps to the start page without animation; a missing position extra starts at the first
        // image.
        activity_lookbigimage_ViewPager2.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {
    }

    @OnClick(R.id.activity_lookbigimage_back)
    public void onClick(View view) {
        finish();
    }
}
