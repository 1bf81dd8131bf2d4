package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.b.a.a.h_2;
import b.c.a.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BaseDetaBean;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.utils.BaseAppUtils;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Bookrack list. showCheckBox switches rows between reading mode and a selection mode that shows
 * check images.
 */
public class BookrackAdapter extends BaseQuickAdapter<BookDetailsBean, BaseViewHolder> {

    public List<BookDetailsBean> data;
    public boolean showCheckBox = false;
    public Context mContext;

    public BookrackAdapter(int layoutResId, @Nullable List<BookDetailsBean> data, Context context, boolean showCheckBox) {
        super(layoutResId, data);
        this.showCheckBox = showCheckBox;
        this.mContext = context;
    }

    public void setData(List<BookDetailsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public List<BookDetailsBean> getData() {
        return data;
    }

    public void selectAllItem(boolean isAll) {
        notifyDataSetChanged();
    }

    /**
     * Toggles one item's checked flag. position must be a valid index into the list given to
     * setData.
     */
    public void setItemChecked(int position) {
        data.get(position).setCheck(!data.get(position).isCheck());
        notifyItemChanged(position);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookDetailsBean item) {
        new GlideManageBuilder.Builder(mContext, helper.getView(R.id.item_bookrack_img), item.getCoverImg()).build().loadRadiusPicture();
        c_2.c(mContext).a(item.isCheck() ? R.mipmap.icon_selector_s : R.mipmap.icon_selector_n).a((ImageView) helper.getView(R.id.item_bookrack_check_img));
        long updateTime = item.getUpdateTime();
        // Reuse the thread-local formatter, creating it on first use
        SimpleDateFormat format = h_2.a.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            h_2.a.set(format);
        } else {
            // The pattern is applied again because this thread-local formatter is shared and may
            // hold another pattern.
            format.applyPattern("yyyy-MM-dd HH:mm:ss");
        }
        // Turns the update time into an amount and a unit, shown as time + type + "更新".
        BaseDetaBean baseDetaBean = BaseAppUtils.timeDifference(h_2.a(updateTime, format), mContext);
        // A missing read count shows as "0/0". With showCheckBox set, the check image, read count
        // and delete-mode description are visible and the chapter box and plain description are
        // gone. Without it, the reverse holds.
        helper.addOnLongClickListener(R.id.item_bookrack_box).addOnClickListener(R.id.item_bookrack_box)
                .setText(R.id.item_bookrack_name, item.getName())
                .setText(R.id.item_bookrack_delete_desc, mContext.getString(R.string.bookrack_new) + item.getLastChapter())
                .setText(R.id.item_bookrack_no_delete_desc, mContext.getString(R.string.bookrack_new) + item.getLastChapter())
                .setText(R.id.item_bookrack_update_time, baseDetaBean.getTime() + baseDetaBean.getType() + "更新")
                .setText(R.id.item_bookrack_delete_read, "已读：" + (item.getReadCount() == null ? "0/0" : item.getReadCount()) + "章")
                .setText(R.id.item_bookrack_read_chapter_tv, item.getReadCount() == null ? "0/0" : item.getReadCount())
                .setGone(R.id.item_bookrack_check_img, showCheckBox)
                .setGone(R.id.item_bookrack_read_chapter_box, !showCheckBox)
                .setGone(R.id.item_bookrack_delete_read, showCheckBox)
                .setGone(R.id.item_bookrack_delete_desc, showCheckBox)
                .setGone(R.id.item_bookrack_no_delete_desc, !showCheckBox)
                .setChecked(R.id.item_bookrack_read_chapter_box, item.isCheck());

    }
}
