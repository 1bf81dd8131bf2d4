/*
 * Shows fuzzy search matches as a list of book names. setData replaces the list and redraws all
 * rows.
 */
package com.telriza.zhuishu.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BookDetailsBean;

import java.util.List;

public class FuzzySearchAdapter extends BaseQuickAdapter<BookDetailsBean, BaseViewHolder> {

    /**
     * Only assigned by setData; the constructor does not set it, so it is null until then.
     */
    public List<BookDetailsBean> data;

    public FuzzySearchAdapter(int layoutResId, @Nullable List<BookDetailsBean> data) {
        super(layoutResId, data);
        // This adapter reuses the catalog row's box and name ids, so taps on the box come back as
        // child clicks.
        addChildClickViewIds(R.id.item_details_catalog_box);
    }

    public void setData(List<BookDetailsBean> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookDetailsBean item) {
        helper.setText(R.id.item_details_catalog_name, item.getName());
    }


}
