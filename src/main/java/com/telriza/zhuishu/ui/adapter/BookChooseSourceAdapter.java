/*
 * Lists the candidate sources for a book, each row showing the source's latest chapter name and
 * site plus a tag image. selectBookSource marks the tapped row selected and clears the others. It
 * then redraws every row, so convert picks the selected or default icon from each item's selected
 * flag.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BookSourceBean;

import java.util.List;

public class BookChooseSourceAdapter extends BaseQuickAdapter<BookSourceBean, BaseViewHolder> {

    public Context mContext;
    public List<BookSourceBean> data;

    public BookChooseSourceAdapter(int layoutResId, @Nullable List<BookSourceBean> data, Context context) {
        super(layoutResId, data);
        // Taps on the row box go to the child-click listener, which gives the caller the row
        // position to pass to selectBookSource.
        addChildClickViewIds(R.id.item_book_choose_source_box);
        mContext = context;
        this.data = data;
    }

    public void setData(List<BookSourceBean> data) {
        this.data = data;
        // The field is kept pointing at the list the base adapter draws, because selectBookSource
        // changes the items through this field.
        setNewInstance(data);
        notifyDataSetChanged();
    }

    /**
     * Sets selected on the item at position and clears it on all the others, so at most one row is
     * selected. A position outside 0 to size-1 clears every item.
     */
    public void selectBookSource(int position) {
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelected(true);
            } else {
                data.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookSourceBean item) {
        helper.setText(R.id.item_book_choose_source_desc, item.getLast_chapter_name())
                .setText(R.id.item_book_choose_source_link, item.getSite());

        // The icon comes only from the item's selected flag, so a row changes only when it is
        // rebound after the flag changes.
        Glide.with(mContext)
                .load(item.isSelected() ? R.mipmap.icon_book_choose_source_s : R.mipmap.icon_book_choose_source_d)
                .into((ImageView) helper.getView(R.id.item_book_choose_source_img_tag));

    }

}
