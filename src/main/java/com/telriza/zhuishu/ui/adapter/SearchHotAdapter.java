/*
 * Shows popular search terms, one per row, from each item's hot-search text. setData replaces the
 * list and redraws all rows.
 */
package com.telriza.zhuishu.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.OtherSearchBean;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<OtherSearchBean, BaseViewHolder> {

    public List<OtherSearchBean> data;

    public SearchHotAdapter(int layoutResId, @Nullable List<OtherSearchBean> data) {
        super(layoutResId, data);
        // Uses the same row box id as HistoryAdapter, so both lists can share a click handler
        // keyed on that id.
        addChildClickViewIds(R.id.item_search_hot_history_box);
        this.data = data;
    }

    public void setData(List<OtherSearchBean> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OtherSearchBean item) {
        // Only the hot-search field is read; an item's history text is ignored here.
        helper.setText(R.id.item_search_hot_history_tv, item.getHotSearch());
    }
}
