package com.telriza.zhuishu.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.loading.LoadingManageBuilder;
import com.telriza.zhuishu.base.mvp.BaseMVPFragment;
import com.telriza.zhuishu.request.mode.ClassifyBean;
import com.telriza.zhuishu.request.mode.CrunchiesBean;
import com.telriza.zhuishu.request.mvp.concrat.CrunchiesConcrat;
import com.telriza.zhuishu.request.mvp.persenter.CrunchiesPersenter;
import com.telriza.zhuishu.ui.activity.ClassifyDetailsActivity;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.adapter.CrunchiesClassifyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 完结 连载 当前Fragment渲染的视图View
 */
public class CrunchiesFragment extends BaseMVPFragment<CrunchiesPersenter> implements CrunchiesConcrat.view, OnRefreshListener {
    //当前类名
    public static final String TAG = "CrunchiesFragment";
    //标题
    public TextView mBarTitle;
    //列表
    public RecyclerView mRecyclerView;
    //刷新布局
    public SmartRefreshLayout mCrunchiesSrl;
    //加载布局
    public LinearLayout mCrunchiesBox;
    //加载管理
    public LoadingManageBuilder mManageBuilder;
    //分类列表适配器
    public CrunchiesClassifyAdapter mClassifyAdapter;
    //线性布局管理器
    public LinearLayoutManager mLinearLayoutManager;
    //完结 连载 列表
    public List<List<ClassifyBean>> mCrunchiesList = new ArrayList<>();
    //联网请求类库
    public CrunchiesPersenter mPersenter;
    //刷新请求类库
    public RefreshLayout mRefreshLayout;

    /**
     * 当前视图View加载的布局资源文件
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_crunchies;
    }

    /**
     * 当前视图View持有的联网请求类库Persenter
     */
    @Override
    public CrunchiesPersenter createPresenter() {
        // The presenter is kept in a field because lazyLoadShow, onRefresh and the retry click in
        // initLoadingLayout all call it directly.
        mPersenter = new CrunchiesPersenter();
        return mPersenter;
    }

    /**
     * 当前视图View初始化视图
     */
    @Override
    public void initView() {
        //加载条统一管理布局初始化
        initLoadingLayout();
        //关闭上拉加载更多
        mCrunchiesSrl.setEnableLoadMore(false);
        //设置刷新监听
        mCrunchiesSrl.setOnRefreshListener(this);
        //设置标题文字
        mBarTitle.setText(getResources().getString(R.string.index_crunchies));
        //初始化线性布局管理器
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        //设置线性布局的滚动方向
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置列表的布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //初始化分类列表适配器
        mClassifyAdapter = new CrunchiesClassifyAdapter(R.layout.item_classify_crunchies_layout, mCrunchiesList, mContext);
        //设置分类列表适配器行的点击事件
        mClassifyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //获取点击row对应在list中的数据对象model
            ClassifyBean bean = mCrunchiesList.get(position).get(0);
            //跳转到书籍分类页面，并携带分类对象bean和跳转类型2
            ClassifyDetailsActivity.startIntentActivity(getActivity(), setCrunchiesData(bean.getCrunchiesTyp(), bean), 2);
        });
        //设置适配器
        mRecyclerView.setAdapter(mClassifyAdapter);
    }

    /**
     * 设置当前视图加载时，第一次显示时加载的属于那些数据
     */
    @Override
    public void lazyLoadShow() {
        //判断页面数据集合是否为空
        if (mCrunchiesList == null || mCrunchiesList.size() == 0) {
            //联网操作，请求完结连载信息
            mPersenter.getCrunchiesListInfo();
        }
    }

    /**
     * 设置当前视图第一次不进行加载或隐藏时加载的数据
     */
    @Override
    public void lazyLoadHide() {

    }


    /**
     * The outer list is rebuilt from scratch in a fixed order: retained male, retained female,
     * continuous male, continuous female, finish male, finish female. A null group, or a null or
     * empty gender list, is skipped, so the list ends with 0 to 6 rows; each row's first entry keeps
     * its place in that order (0 to 5) as crunchiesTyp, for its labels. Clearing first makes a
     * refresh replace rows instead of appending them. The adapter was built over this same list
     * instance and is handed it again.
     */
    @Override
    public void onSuccess(CrunchiesBean bean) {
        //在获取列表之前，先清除在集合中的原始数据
        mCrunchiesList.clear();
        //比对数据是否为空
        if (bean.getRetainedList() != null) {
            //判断男生列表是否为空
            if (bean.getRetainedList().getMale() != null && bean.getRetainedList().getMale().size() != 0) {
                //不为空，则添加到大列表集合
                mCrunchiesList.add(bean.getRetainedList().getMale());
                bean.getRetainedList().getMale().get(0).setCrunchiesTyp(0);
            }
            //判断女生列表是否为空
            if (bean.getRetainedList().getFemale() != null && bean.getRetainedList().getFemale().size() != 0) {
                //不为空则，添加到大列表集合
                mCrunchiesList.add(bean.getRetainedList().getFemale());
                bean.getRetainedList().getFemale().get(0).setCrunchiesTyp(1);
            }
        }
        //比对数据是否为空
        if (bean.getContinuousList() != null) {
            //判断男生连载列表是否为空
            if (bean.getContinuousList().getMale() != null && bean.getContinuousList().getMale().size() != 0) {
                //不为空则添加到大列表集合中
                mCrunchiesList.add(bean.getContinuousList().getMale());
                bean.getContinuousList().getMale().get(0).setCrunchiesTyp(2);
            }
            //判断女生连载列表是否为空
            if (bean.getContinuousList().getFemale() != null && bean.getContinuousList().getFemale().size() != 0) {
                //不为空则添加到大列表集合中
                mCrunchiesList.add(bean.getContinuousList().getFemale());
                bean.getContinuousList().getFemale().get(0).setCrunchiesTyp(3);
            }
        }
        //比对数据是否为空
        if (bean.getFinishList() != null) {
            //判断男生完结列表是否为空
            if (bean.getFinishList().getMale() != null && bean.getFinishList().getMale().size() != 0) {
                //不为空则添加到大列表集合中
                mCrunchiesList.add(bean.getFinishList().getMale());
                bean.getFinishList().getMale().get(0).setCrunchiesTyp(4);
            }
            //判断女生完结列表是否为空
            if (bean.getFinishList().getFemale() != null && bean.getFinishList().getFemale().size() != 0) {
                //不为空则添加到大列表集合中
                mCrunchiesList.add(bean.getFinishList().getFemale());
                bean.getFinishList().getFemale().get(0).setCrunchiesTyp(5);
            }
        }
        //判断分类列表适配器是否为空
        if (mClassifyAdapter != null) {
            //不为空则，更新数据
            mClassifyAdapter.setData(mCrunchiesList);
        }
    }

    @Override
    public void onError(String error, int status) {
    }

    /**
     * The no-network layout comes from mManageBuilder, whose click action was set in
     * initLoadingLayout to send the request again.
     */
    @Override
    public void onNetWorkError(String error) {
        //显示无网络布局
        mManageBuilder.showNoNetwork();
    }


    /**
     * The loading view is dismissed first and shown again only while no rows exist. A
     * pull-to-refresh over data that is already loaded therefore keeps the list on screen.
     */
    @Override
    public void showLoading(String msg) {
        //判断是否加载统一管理布局是否为空
        if (mManageBuilder != null) {
            //不为空，则隐藏显示加载的布局
            mManageBuilder.dismissLoading();
            //判断大列表数据是否为空
            if (mCrunchiesList != null && mCrunchiesList.size() == 0) {
                //为空则，显示加载中的布局
                mManageBuilder.showLoading();
            }
        }
    }

    /**
     * mRefreshLayout is set only in onRefresh. Before the first pull-to-refresh it is null, and
     * only the loading view is dismissed. Once set, it stays and is called on every later
     * hideLoading too.
     */
    @Override
    public void hideLoading(String msg) {
        //判断刷新对象是否为空
        if (mRefreshLayout != null) {
            //不为空则，结束刷新
            mRefreshLayout.finishRefresh();
        }
        //判断是否加载统一管理布局是否为空
        if (mManageBuilder != null) {
            //不为空，则隐藏显示加载的布局
            mManageBuilder.dismissLoading();
        }
    }

    /**
     * 刷新监听
     *
     * @param refreshlayout 刷新布局
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        //刷新请求类库对象
        mRefreshLayout = refreshlayout;
        //联网操作
        mPersenter.getCrunchiesListInfo();
    }

    /**
     * 右侧文字按钮点击事件
     */
    public void onViewClicked() {
        // Page type 2; DeleteBookrackFargment passes 1 to the same method.
        OtherActivity.startIntentPager(getActivity(), 2);
    }

    /**
     * 设置 完结 连载 类名标题
     *
     * @param position 榜单位置（onSuccess 记下的 crunchiesTyp）
     * @param bean     分类对象
     * @return 设置好性别和类名的分类对象
     */
    private ClassifyBean setCrunchiesData(int position, ClassifyBean bean) {
        // Despite its name, this ends up holding the full category title: gender text followed by
        // group text.
        String gender;
        //设置性别
        if (position % 2 == 0) {
            // Even positions are male (gender 1) and odd positions are female (gender 2), following
            // the male/female order of onSuccess's six groups.
            gender = mContext.getResources().getString(R.string.man);
            bean.setGender(1);
        } else {
            gender = mContext.getResources().getString(R.string.woman);
            bean.setGender(2);
        }
        //判断类名
        switch (position) {
            // There are two rows per group, so positions 0–1 are retained, 2–3 are continuous, and
            // 4 and above are finish. Example: position 3 gives woman + continuous text with
            // gender 2, and position 4 gives man + finish text with gender 1.
            case 0:
            case 1:
                gender = gender + mContext.getResources().getString(R.string.retained);
                break;
            case 2:
            case 3:
                gender = gender + mContext.getResources().getString(R.string.continuous);
                break;
            default:
                gender = gender + mContext.getResources().getString(R.string.finish);
                break;
        }
        //设置类名到对象bean中
        bean.setCategory(gender);
        // This is the same bean instance held in mCrunchiesList, so the gender and category are
        // written into the list's data as well.
        return bean;
    }

    /**
     * 初始化加载条布局初始化显示使用
     */
    private void initLoadingLayout() {
        //设置加载条布局填充的父容器，和加载条管理类默认配置
        mManageBuilder = new LoadingManageBuilder.Builder(mContext, mCrunchiesBox).setOnClick(() -> {
            //默认布局条目点击监听
            //联网操作
            mPersenter.getCrunchiesListInfo();
        }).build();
    }

}
