/*
 * Shows book categories in two panes: a vertical list of two channel names and a two-column grid
 * of the categories the presenter returns for the selected channel. mType carries the selection, 1
 * for the first channel name and 2 otherwise, into every getCategory call: the first lazy load, a
 * channel tap, a retry and a pull-to-refresh. It is also written onto a category before that
 * category is passed to the detail screen. mClassifyList backs the grid, and a channel tap empties
 * it before requesting, which also lets showLoading bring up the full loading view.
 */
package com.telriza.zhuishu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPFragment;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mvp.concrat.ClassifyConcrat;
import com.telriza.zhuishu.request.mvp.persenter.ClassifyPersenter;
import com.telriza.zhuishu.ui.activity.ClassifyDetailsActivity;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.adapter.ClassifyDetailsAdapter;
import com.telriza.zhuishu.ui.adapter.ClassifyNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseMVPFragment<ClassifyPersenter> implements ClassifyConcrat.view, OnRefreshListener {
    public static final String TAG = "ClassifyFragment";
    public TextView mBarTitle;
    public RecyclerView mRecyclerViewName;//名称
    public RecyclerView mRecyclerViewDetails;//其中名称包含的或内容相关
    public SmartRefreshLayout mClassifySrl;
    public LinearLayout mClassifyBox;

    /**
     * Channel names, filled in initView; the first one is matched by its text to choose mType 1.
     */
    public List<String> mClassifyNemaList = new ArrayList<>();
    public ClassifyNameAdapter mNameAdapter;
    public ClassifyDetailsAdapter mClassifyDetailsAdapter;

    public ClassifyPersenter mPersenter;

    public List<ClassifyBean> mClassifyList = new ArrayList<>();
    /**
     * Starts at 1, so the first load asks for the first channel; it is sent to the presenter as a
     * string, e.g. "1".
     */
    public int mType = 1;
    public RefreshLayout mRefreshLayout;
    public LoadingManageBuilder mManageBuilder;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_classify;
    }

    @Override
    public ClassifyPersenter createPresenter() {
        mPersenter = new ClassifyPersenter();
        return mPersenter;
    }

    @Override
    public void initView() {
        initLoadingLayout();
        mClassifySrl.setEnableLoadMore(false);
        mClassifySrl.setOnRefreshListener(this);
        mBarTitle.setText(getResources().getString(R.string.index_classfiy));
        mClassifyNemaList.add("男频");
        mClassifyNemaList.add("女频");
        mRecyclerViewName.setLayoutManager(new LinearLayoutManager(mContext));
        mNameAdapter = new ClassifyNameAdapter(R.layout.item_classify_name_layout, mClassifyNemaList, mContext);
        mNameAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid is cleared and redrawn before the request, so the old channel's
                // categories disappear at once while the new ones load.
                mNameAdapter.setSelectPostion(position);
                mClassifyList.clear();
                mClassifyDetailsAdapter.notifyDataSetChanged();
                // Any name other than the first channel's maps to 2.
                mType = mClassifyNemaList.get(position).equals("男频") ? 1 : 2;
                mPersenter.getCategory(mType + "");
            }
        });
        mRecyclerViewName.setAdapter(mNameAdapter);
        // Categories are laid out two per row.
        mRecyclerViewDetails.setLayoutManager(new GridLayoutManager(mContext, 2));
        mClassifyDetailsAdapter = new ClassifyDetailsAdapter(R.layout.item_classify_details_layout, mClassifyList, mContext);
        mClassifyDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyBean bean = mClassifyList.get(position);
                // The selected channel is written onto the category so the detail screen receives
                // both together.
                bean.setGender(mType);
                ClassifyDetailsActivity.startIntentActivity(getActivity(), bean, 1);
            }
        });
        mRecyclerViewDetails.setAdapter(mClassifyDetailsAdapter);
    }

    private void initLoadingLayout() {
        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mClassifyBox)
                .setOnClick(new LoadingManageBuilder.noNetworkClickRetry() {
                    @Override
                    public void retry() {
                        // Retry repeats the request for whichever channel is currently selected.
                        mPersenter.getCategory(mType + "");
                    }
                }).build();
    }

    @Override
    public void lazyLoadShow() {
        // Fetches only while the grid is empty, so coming back to this tab keeps the categories
        // already loaded.
        if (mClassifyList != null && mClassifyList.size() != 0) {
            return;
        }
        mPersenter.getCategory(mType + "");
    }

    @Override
    public void lazyLoadHide() {

    }

    @Override
    public void showLoading(String message) {
        if (mManageBuilder != null) {
            mManageBuilder.dismissLoading();
            // The full loading view appears only while the grid is empty, e.g. right after a
            // channel tap; a refresh over shown categories keeps them visible.
            if (mClassifyList != null && mClassifyList.size() == 0) {
                mManageBuilder.showLoading();
            }
        }
    }


    @Override
    public void hideLoading(String message) {
        // mRefreshLayout is set only by onRefresh, so this ends a pull only if one has started.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (mManageBuilder != null) {
            mManageBuilder.dismissLoading();
        }
    }

    @Override
    public void onNetWorkError(String message) {
        if (mManageBuilder != null) {
            mManageBuilder.showNoNetwork();
        }
    }

    @Override
    public void onError(String message, int code) {
    }

    @Override
    public void onSuccess(List<ClassifyBean> bean) {
        // A null or empty result keeps whatever the grid showed, which after a channel tap means
        // it stays empty.
        if (bean != null && bean.size() != 0) {
            // replace old entries so a pull-to-refresh does not duplicate them
            mClassifyList.clear();
            mClassifyList.addAll(bean);
            if (mClassifyDetailsAdapter != null) {
                mClassifyDetailsAdapter.setData(mClassifyList);
            }
        }
    }

    public void onViewClicked() {
        // Opens page 2 of OtherActivity; the view binding calls this for taps on the right title
        // box.
        OtherActivity.startIntentPager(getActivity(), 2);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mNameAdapter!=null) {
            // Redraws the channel list on every resume so its selected state is painted again.
            mNameAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout smartRefreshLayout) {
        // Refreshes the categories of the currently selected channel.
        mRefreshLayout = smartRefreshLayout;
        mPersenter.getCategory(mType + "");
    }
}
