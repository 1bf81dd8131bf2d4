/*
 * Lists a book's chapters as numbered titles and highlights one in green: the chapter whose id
 * matches chapterId, or the first row while chapterId is empty. onCatalogCilck and setCheckPostion
 * both store the id and redraw every row, so the old highlight clears.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BookChapterBean;

import java.util.List;

public class DetailsCatalogAdapter extends BaseQuickAdapter<BookChapterBean, BaseViewHolder> {

    public List<BookChapterBean> data;
    public Context mContext;
    /**
     * Empty means no chapter has been chosen yet. It must not be null, because convert calls
     * equals on it.
     */
    public String chapterId = "";
    public TextView textViewName;

    public DetailsCatalogAdapter(int layoutResId, @Nullable List<BookChapterBean> data, Context context) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_details_catalog_name);
        this.mContext = context;
    }

    public void setData(List<BookChapterBean> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookChapterBean item) {
        // Holds the view of whichever row was bound last, not any fixed row.
        textViewName = helper.getView(R.id.item_details_catalog_name);
        // The addition is done before the string join because it comes first, so position 4 with
        // title Prologue shows "5.  Prologue".
        helper.setText(R.id.item_details_catalog_name, helper.getPosition() + 1 + ".  " + item.getTitle());

        if (chapterId.equals("")) {
            helper.setTextColor(R.id.item_details_catalog_name, (helper.getPosition() == 0 ? mContext.getResources().getColor(R.color.colorGreen) : mContext.getResources().getColor(R.color.colorBlack)));
        } else {
            // Matching is by chapter id, so if no item has the stored id, no row turns green.
            if (chapterId.equals(item.getChapterId())) {
                helper.setTextColor(R.id.item_details_catalog_name, mContext.getResources().getColor(R.color.colorGreen));
            } else {
                helper.setTextColor(R.id.item_details_catalog_name, mContext.getResources().getColor(R.color.colorBlack));
            }
        }


    }

    /**
     * Only forwards to setCheckPostion, so tapping a chapter highlights it the same way.
     */
    public void onCatalogCilck(String chapterId) {
        setCheckPostion(chapterId);
    }


    public void setCheckPostion(String chapterId) {
        this.chapterId = chapterId;
        notifyDataSetChanged();
    }

}
