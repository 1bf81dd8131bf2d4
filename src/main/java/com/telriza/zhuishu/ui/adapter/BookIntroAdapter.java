package com.telriza.zhuishu.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.utils.DatabaseManager;
import com.telriza.zhuishu.utils.DefaultBookrackManager;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import java.util.List;

/**
 * Book cards with a join-bookrack button. The button's look and text depend on whether the book is
 * already stored in the bookrack database.
 */
public class BookIntroAdapter extends BaseQuickAdapter<BookDetailsBean, BaseViewHolder> {
    public OnClickListener onClickListener = null;
    public List<BookDetailsBean> data;
    public Context mConetxt;
    public String searchContent = null;
    public boolean isSearchData = false;

    public BookIntroAdapter(int layoutResId, @Nullable List<BookDetailsBean> data, Context context) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_book_intro_box);
        mConetxt = context;
        this.data = data;
    }


    public interface OnClickListener {
        /**
         * isJoinBook is true when the book was already in the bookrack at the time the row was bound.
         */
        void onClick(BookDetailsBean data, int position, boolean isJoinBook);
    }

    public void setData(List<BookDetailsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Copies only the add-book flag from data onto the item at position and keeps the stored item.
     * The copy is skipped for a null or empty list, but the row is still refreshed. position is the
     * row's adapter position (as reported by the join button), so a header row is taken off before
     * it indexes the list.
     */
    public void addBookrack(int position, BookDetailsBean data) {
        if (this.data != null && this.data.size() != 0) {
            this.data.get(position - getHeaderLayoutCount()).setAddBook(data.isAddBook());
        }
        notifyItemChanged(position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSearchData(boolean searchData) {
        isSearchData = searchData;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BookDetailsBean item) {
        // The database is queried on every bind, so the button reflects what is stored, not the
        // item's add-book flag.
        List<BookDetailsBean> data = DatabaseManager.getInstance().queryBookrackData(BookDetailsBean.class, item.getBookId());
        new GlideManageBuilder.Builder(getContext(), helper.getView(R.id.item_book_intro_img), item.getCoverImg()).build().loadRadiusPicture();
        // The join button is hidden for books that belong to the default bookrack.
        helper.setBackgroundResource(
                R.id.item_book_intro_join_btn,
                (data != null && data.size() != 0) ? R.drawable.book_details_reading_bg_g : R.drawable.book_details_reading_bg)
                .setText(R.id.item_book_intro_join_btn, (data != null && data.size() != 0) ?
                        mConetxt.getString(R.string.book_dateils_jion_bookrack) : mConetxt.getString(R.string.book_dateils_un_jion_bookrack))
                .setText(R.id.item_book_intro_author, item.getAuthor())
                .setText(R.id.item_book_intro_desc, item.getIntro())
                .setText(R.id.item_book_intro_name, item.getName())
                .setVisible(R.id.item_book_intro_join_btn, !DefaultBookrackManager.getInstance().getDefaultBookrackBook(item.getBookId()));

        // The click reports the bookrack state captured at bind time and the holder's position at
        // click time. The state only updates after the row is rebound.
        helper.getView(R.id.item_book_intro_join_btn).setOnClickListener(
                v -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(item, helper.getPosition(), data != null && data.size() != 0);
                    }
                }
        );
    }
}
