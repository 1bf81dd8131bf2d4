/*
 * Shows a list of categories, each row with its category name and a rounded cover loaded from the
 * item's image URL. setData swaps in a new list and redraws all rows.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.utils.glide.GlideManageBuilder;

import java.util.List;

public class ClassifyDetailsAdapter extends BaseQuickAdapter<ClassifyBean, BaseViewHolder> {

    public List<ClassifyBean> data;
    public Context mContext;

    public ClassifyDetailsAdapter(int layoutResId, @Nullable List<ClassifyBean> data, Context context) {
        super(layoutResId, data);
        // Taps on the row box are reported to the adapter's child-click listener.
        addChildClickViewIds(R.id.item_classify_details_box);
        this.data = data;
        this.mContext = context;
    }

    public void setData(List<ClassifyBean> data) {
        this.data = data;
        setNewInstance(data);
        notifyDataSetChanged();
    }

    /**
     * The annotation declares that convert needs API level 21 (Lollipop) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassifyBean item) {
        helper.setText(R.id.item_classify_details_name, item.getCategory());
        // The cover goes through the shared rounded-image helper, the same one the other cover
        // lists here use.
        new GlideManageBuilder.Builder(mContext, helper.getView(R.id.item_classify_details_img), item.getImgUrl()).build().loadRadiusPicture();
    }
}
