/*
 * Renders a list of category names with one highlighted row at selectPostion. The highlight
 * changes the text color, the background and the indicator's visibility. The colors come from a
 * day or night palette chosen by the open_night_style preference, which is read again for each row
 * bound.
 */
package com.telriza.zhuishu.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telriza.zhuishu.R;

import java.util.List;

public class ClassifyNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context mContext;
    /**
     * Compared with each holder's position; starts at the first row. A value outside the list
     * highlights no row.
     */
    public int selectPostion = 0;

    public ClassifyNameAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.item_classify_bg);
        this.mContext = context;
    }

    /**
     * Redraws every row, because both the previously highlighted row and the new one must change.
     */
    public void setSelectPostion(int selectPostion) {
        this.selectPostion = selectPostion;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        View view = helper.getView(R.id.item_classify_name_view);
        // Because the preference is read for each row, a theme switch appears only after the rows
        // are redrawn. The selected row gets the green text and the colorBg background. The others
        // get the black text and the gray background.
        helper.setTextColor(R.id.item_classify_name_tv,
                SPUtils.getInstance().getBoolean("open_night_style", false) ?
                        (helper.getPosition() == selectPostion ? mContext.getResources().getColor(R.color.colorGreen_night) : mContext.getResources().getColor(R.color.colorBlack_02_night))
                        :
                        (helper.getPosition() == selectPostion ? mContext.getResources().getColor(R.color.colorGreen) : mContext.getResources().getColor(R.color.colorBlack_02))
        ).setText(R.id.item_classify_name_tv, item)
                .setBackgroundColor(R.id.item_classify_bg,
                        SPUtils.getInstance().getBoolean("open_night_style", false) ?
                                (helper.getPosition() == selectPostion ? mContext.getResources().getColor(R.color.colorBg_night) : mContext.getResources().getColor(R.color.colorGray_03_night))
                                :
                                (helper.getPosition() == selectPostion ? mContext.getResources().getColor(R.color.colorBg) : mContext.getResources().getColor(R.color.colorGray_03)));
        // INVISIBLE, not GONE, keeps the indicator's space, so the text does not shift when the
        // selection moves.
        view.setVisibility(helper.getPosition() == selectPostion ? View.VISIBLE : View.INVISIBLE);
    }


}
