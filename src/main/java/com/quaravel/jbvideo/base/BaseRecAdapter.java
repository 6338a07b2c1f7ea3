/*
 * RecyclerView adapter base whose subclasses build holders in onCreateHolder and fill them in
 * onHolder. onCreateViewHolder stores the parent before calling onCreateHolder, so getViewByRes
 * can inflate rows with that parent's layout params. onBindViewHolder fetches the item, sets the
 * click listener when one was given, then calls onHolder. The two-argument constructor also sizes
 * cover images from the screen width.
 */
package com.quaravel.jbvideo.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.jbvideo.ui.utils.ImageUtil;
import com.quaravel.jbvideo.ui.view.screcyclerview.SCOnItemClickListener;
import com.quaravel.jbvideo.utils.ScreenSizeUtils;

import java.util.List;

/**
 * 列表适配器：子类给出 onCreateHolder / onHolder；给了监听时点击条目回调 OnItemClickListener(0, 位置, 数据)
 */
public abstract class BaseRecAdapter<T, V extends BaseRecViewHolder> extends RecyclerView.Adapter<V> {
    public Activity activity;
    public List<T> list;
    protected SCOnItemClickListener scOnItemClickListener;
    //不显示下划线的条目
    public int NoLinePosition = -1;
    public int itemWidth, itemHeight;
    //封面图尺寸
    public int imageWidth, imageHeight;
    public long ClickTime;
    /**
     * Set by each onCreateViewHolder call; getViewByRes relies on it, so rows should be inflated
     * from within onCreateHolder.
     */
    private ViewGroup parent;

    /**
     * Leaves list and activity null and the image sizes at 0.
     */
    public BaseRecAdapter() {
    }

    public BaseRecAdapter(List<T> list, Activity activity) {
        this.list = list;
        this.activity = activity;
        // The cover is 208/705 of the screen width minus 20 dp. For example, on a 1080 px screen
        // where 20 dp is 60 px: (1080 − 60) × 208 / 705 = 300 px wide, and 300 × 4 / 7 = 171 px
        // high.
        imageWidth = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 20)) * 208 / 705;
        imageHeight = imageWidth * 4 / 7;
    }

    public BaseRecAdapter(List<T> list, Activity activity, SCOnItemClickListener scOnItemClickListener) {
        this(list, activity);
        this.scOnItemClickListener = scOnItemClickListener;
    }

    public abstract V onCreateHolder();

    public abstract void onHolder(V holder, T bean, int position);

    public View getViewByRes(int layoutRes) {
        return LayoutInflater.from(activity).inflate(layoutRes, parent, false);
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, final int position) {
        final T bean = list.get(position);
        // Without a listener no click handler is set here, so onHolder may set its own.
        if (scOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scOnItemClickListener.OnItemClickListener(0, position, bean);
                }
            });
        }
        onHolder(holder, bean, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
