/*
 * Draws ranking rows where each row is a group of books. The first three entries of the group give
 * the three covers and three names. The group's first entry gives the crunchiesTyp value that
 * picks the tag text. The cover, tag and name steps all read the group by index 0 to 2, so every
 * group needs at least three entries.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import java.util.List;

public class CrunchiesClassifyAdapter extends BaseQuickAdapter<List<ClassifyBean>, BaseViewHolder> {

    /**
     * Set only by setData. The constructor passes its list to the base adapter alone, so this
     * field stays null until setData is called.
     */
    public List<List<ClassifyBean>> data;
    public Context mContext;

    public CrunchiesClassifyAdapter(int layoutResId, @Nullable List<List<ClassifyBean>> data, Context context) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_classify_crunchies_item_box);
        this.mContext = context;
    }

    public void setData(List<List<ClassifyBean>> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, List<ClassifyBean> item) {
        setCoverImg(item, helper);
        // Only the first entry's crunchiesTyp is read; the other entries' values are never used
        // for the tag.
        setCrunchiesTagText(helper, item.get(0).getCrunchiesTyp());
        setCrunchiesNameText(helper, item);
    }

    private void setCrunchiesNameText(BaseViewHolder helper, List<ClassifyBean> item) {
        // The names for ranks one to three come from entries 0, 1 and 2. A group with fewer than
        // three entries throws IndexOutOfBoundsException here.
        helper.setText(R.id.item_classify_crunchies_one_name, item.get(0).getName())
                .setText(R.id.item_classify_crunchies_two_name, item.get(1).getName())
                .setText(R.id.item_classify_crunchies_three_name, item.get(2).getName());
    }

    /**
     * position is the row's group as CrunchiesFragment recorded it (crunchiesTyp), so a skipped
     * group shifts no label. Odd positions use the woman label and even positions the man label.
     * 0-1 add retained, 2-3 add continuous, and later ones add finish. For example, position 3
     * gives woman + continuous and position 4 gives man + finish.
     */
    private void setCrunchiesTagText(BaseViewHolder helper, int position) {
        // The parity test is % 2 != 0, so in Java a negative odd value such as -3 (where -3 % 2 is
        // -1) also gets the woman label.
        String type = position % 2 != 0 ?
                mContext.getResources().getString(R.string.woman) :
                mContext.getResources().getString(R.string.man);
        // Values above 3, and negative ones, fall through to the finish label; for example -1
        // gives woman plus finish.
        helper.setText(R.id.item_classify_crunchies_tag_text, position == 0 || position == 1 ?
                type + mContext.getResources().getString(R.string.retained) :
                (
                        position == 2 || position == 3 ?
                                type + mContext.getResources().getString(R.string.continuous) :
                                type + mContext.getResources().getString(R.string.finish)
                ));
    }

    private void setCoverImg(List<ClassifyBean> item, BaseViewHolder helper) {
        // Each cover is loaded by its own builder into the matching rank image. Entries after
        // index 2 are never shown.
        new GlideManageBuilder.Builder(mContext,
                helper.getView(R.id.item_classify_crunchies_number_one),
                item.get(0).getCoverImg()).build().loadRadiusPicture();
        new GlideManageBuilder.Builder(mContext,
                helper.getView(R.id.item_classify_crunchies_number_two),
                item.get(1).getCoverImg()).build().loadRadiusPicture();
        new GlideManageBuilder.Builder(mContext,
                helper.getView(R.id.item_classify_crunchies_number_three),
                item.get(2).getCoverImg()).build().loadRadiusPicture();
    }

}
