/*
 * Draws the bookrack, one row per saved book, in two modes chosen by showCheckBox. The normal mode
 * shows a read-count badge. The selection mode shows a check image and delete-style text instead.
 * The check state lives on each BookDetailsBean. setItemChecked flips it and redraws that row, and
 * convert reads it for the check image and for the read-chapter box when that view is Checkable.
 * Each row also shows the latest chapter and how long ago the book was updated.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BaseDetaBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import java.util.List;

public class BookrackAdapter extends BaseQuickAdapter<BookDetailsBean, BaseViewHolder> {

    public List<BookDetailsBean> data;
    /**
     * Picks the mode for every row. It is only read in convert, so after changing it the rows must
     * be redrawn for the change to show.
     */
    public boolean showCheckBox = false;
    public Context mContext;

    public BookrackAdapter(int layoutResId, @Nullable List<BookDetailsBean> data, Context context, boolean showCheckBox) {
        super(layoutResId, data);
        this.showCheckBox = showCheckBox;
        this.data = data;
        this.mContext = context;
        addChildClickViewIds(R.id.item_bookrack_box);
        // The row box reports both taps and long presses to the adapter's child listeners.
        addChildLongClickViewIds(R.id.item_bookrack_box);
    }

    public void setData(List<BookDetailsBean> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    /**
     * Only redraws every row. isAll is not read here, so the items' check flags must already be
     * set before this call.
     */
    public void selectAllItem(boolean isAll) {
        notifyDataSetChanged();
    }

    public void setItemChecked(int position) {
        // position indexes data directly, with no header offset taken off, so it must be a list
        // index in range. The flag flips, so two calls restore it.
        data.get(position).setCheck(!data.get(position).isCheck());
        notifyItemChanged(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookDetailsBean item) {
        new GlideManageBuilder.Builder(mContext, helper.getView(R.id.item_bookrack_img), item.getCoverImg()).build().loadRadiusPicture();
        Glide.with(mContext).load(item.isCheck() ? R.mipmap.icon_selector_s : R.mipmap.icon_selector_n).into((ImageView) helper.getView(R.id.item_bookrack_check_img));
        // The stored time is passed to millis2String as milliseconds. The resulting date string
        // then goes to timeDifference, whose time and type are joined into the update text below.
        long updateTime = item.getUpdateTime();
        BaseDetaBean baseDetaBean = BaseAppUtils.timeDifference(TimeUtils.millis2String(updateTime), mContext);
        // A null read count shows as 0/0 in both the badge and the delete-mode text. When
        // showCheckBox is true, the check image, delete read text and delete description show, and
        // the badge and normal description hide. When it is false, the reverse happens.
        helper.setText(R.id.item_bookrack_name, item.getName())
                .setText(R.id.item_bookrack_delete_desc, mContext.getString(R.string.bookrack_new) + item.getLastChapter())
                .setText(R.id.item_bookrack_no_delete_desc, mContext.getString(R.string.bookrack_new) + item.getLastChapter())
                .setText(R.id.item_bookrack_update_time, baseDetaBean.getTime() + baseDetaBean.getType() + "更新")
                .setText(R.id.item_bookrack_delete_read, "已读：" + (item.getReadCount() == null ? "0/0" : item.getReadCount()) + "章")
                .setText(R.id.item_bookrack_read_chapter_tv, item.getReadCount() == null ? "0/0" : item.getReadCount())
                .setGone(R.id.item_bookrack_check_img, !showCheckBox)
                .setGone(R.id.item_bookrack_read_chapter_box, showCheckBox)
                .setGone(R.id.item_bookrack_delete_read, !showCheckBox)
                .setGone(R.id.item_bookrack_delete_desc, !showCheckBox)
                .setGone(R.id.item_bookrack_no_delete_desc, showCheckBox);
        View readChapterBox = helper.getView(R.id.item_bookrack_read_chapter_box);
        // The read-chapter box is only marked checked when its view implements Checkable. Any
        // other view type is left as it is.
        if (readChapterBox instanceof Checkable) {
            ((Checkable) readChapterBox).setChecked(item.isCheck());
        }

    }
}
