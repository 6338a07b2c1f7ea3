/*
 * Shows a category browse list with filter rows above it. initContentView seeds the filter map
 * from the arguments and sets OPTION 1 for the three-column style. initData sends every stored
 * filter plus page_num to /video/category. initInfo rebuilds the filter rows from page 1's
 * search_box, then lets the base class merge the videos. A tapped value overwrites its field in
 * the shared map and restarts at page 1, so all later pages use the same filters.
 */
package com.quaravel.jbvideo.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaravel.jbvideo.R;
import com.quaravel.jbvideo.model.CategoryItem;
import com.quaravel.jbvideo.model.CategoryMap;
import com.quaravel.jbvideo.model.SearchBox;
import com.quaravel.jbvideo.model.SearchFiledValue;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.ui.utils.ImageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类：/video/category 按筛选条件分页列出视频，并给出筛选行（SearchBox：频道、类型、地区、年份…，checked 为当前选中）。
 * 点一个值就按它重新从第 1 页加载。arguments 可带 channel_id 和 CategoryMap（字段→值）作为初始条件。
 * isShowHead 为 false 时不显示自己的标题栏（发现页、PublicActivity 里）。
 */
public class CategoryFragment extends BaseOptionFragment {

    /**
     * Read in initView, so it must be set before the view is created for the title bar to be
     * hidden.
     */
    public boolean isShowHead = true;
    private LinearLayout filterLayout;
    /**
     * Holds one value per field name. A tap replaces the earlier value for that field, and entries
     * are only ever added or overwritten, never removed.
     */
    private Map<String, String> filters = new HashMap<>();

    @Override
    public int initContentView() {
        // Assigned here so that BaseOptionFragment.initView sees it and picks the three-column
        // span.
        OPTION = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            CategoryMap categoryMap = (CategoryMap) bundle.getSerializable("CategoryMap");
            if (categoryMap != null) {
                filters.putAll(categoryMap.map);
            }
            // channel_id is put after the CategoryMap entries, so it wins when the map carries the
            // same key.
            if (bundle.getString("channel_id") != null) {
                filters.put("channel_id", bundle.getString("channel_id"));
            }
        }
        return R.layout.fragment_category;
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar and the filter container are found through the parent of the base class's
        // recycler container, not through bound fields.
        View root = (View) activity_recycleview_layout.getParent();
        root.findViewById(R.id.public_sns_topbar_layout).setVisibility(isShowHead ? View.VISIBLE : View.GONE);
        ((TextView) root.findViewById(R.id.public_sns_topbar_title)).setText("分类");
        filterLayout = root.findViewById(R.id.fragment_category_filter);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        for (Map.Entry<String, String> entry : filters.entrySet()) {
            readerParams.putExtraParams(entry.getKey(), entry.getValue());
        }
        // page_num is sent as a string, for example "1" for the first page.
        readerParams.putExtraParams("page_num", currentPage + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/category", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String result) {
        // Filter rows are rebuilt only for page 1, which every filter tap returns to.
        // removeAllViews runs first so rows do not pile up across reloads.
        if (currentPage == 1) {
            CategoryItem categoryItem = gson.fromJson(result, CategoryItem.class);
            filterLayout.removeAllViews();
            if (categoryItem.search_box != null) {
                for (SearchBox box : categoryItem.search_box) {
                    addFilterRow(box);
                }
            }
        }
        // The same JSON is parsed again by the base class as a VideoList for the items and paging.
        super.initInfo(result);
    }

    /**
     * Each SearchBox becomes one horizontally scrolling 34dp row. The label comes first in gray,
     * followed by one tappable text per value, with checked == 1 shown in red.
     */
    private void addFilterRow(final SearchBox box) {
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(activity);
        scrollView.addView(row);
        filterLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImageUtil.dp2px(activity, 34)));
        row.addView(filterText(box.label, R.color.gray5));
        for (final SearchFiledValue value : box.list) {
            TextView textView = filterText(value.display, value.checked == 1 ? R.color.red : R.color.black_3);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // box and value are captured as finals, so each listener writes its own
                    // field/value pair into filters.
                    filters.put(box.field, value.value);
                    currentPage = 1;
                    initData();
                }
            });
            row.addView(textView);
        }
    }

    private TextView filterText(String text, int color) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(activity, color));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 10), 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return textView;
    }
}
