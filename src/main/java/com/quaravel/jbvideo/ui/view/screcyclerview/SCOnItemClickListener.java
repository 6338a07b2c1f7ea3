/*
 * Click and long-click callbacks for list items, typed by the item data.
 */
package com.quaravel.jbvideo.ui.view.screcyclerview;

/**
 * 列表item点击回调：第一个参数是被点的控件或父级位置，第二个是item位置，第三个是item数据
 */
public interface SCOnItemClickListener<T> {

    void OnItemClickListener(int parentPosition, int position, T item);

    void OnItemLongClickListener(int parentPosition, int position, T item);
}
