/*
 * Puts a loading, empty or no-network page in place of a target view inside its parent, and puts
 * the target back later, keeping the same child position and layout params. The Builder collects
 * the context, target view and callbacks. The constructor copies them and init records the parent,
 * the target's params and its index once. Each show method builds its page and hands it to
 * showView, which replaces whatever child sits at that index. dismissLoading returns the original
 * target, so the target must already be attached when build is called.
 */
package com.telriza.zhuishu.base.loading;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;

import com.wang.avi.AVLoadingIndicatorView;
import com.telriza.zhuishu.R;

public class LoadingManageBuilder implements ILoadingManageListener {
    /**
     * Read from the target once in init and given to every view swapped in, so each page takes up
     * the target's space.
     */
    public ViewGroup.LayoutParams params;
    public Context mContext;
    public boolean isShowNetWorkTitleBox;
    public ILoadingManageListener.OnClick onClick;
    public ILoadingManageListener.OnTitleBoxClickListener onTitleBoxClickListener;
    public View loadingTargetView,loadingView,emptyView;
    public ViewGroup parentView;
    public LayoutInflater inflater;
    public AVLoadingIndicatorView loadingAnimView;
    public TextView loadinNetWork;
    /**
     * currentViewIndex is the target's position in parentView; it stays 0 when the target is not
     * found among the children.
     */
    public int loadingDrawable, currentViewIndex;
    public SpannableString emptyText;
    /**
     * Built on the first showNoNetwork and reused on later calls.
     */
    public View loadingNetworkView;

    public static class Builder {
        public Context mContext;
        public View loadingTargetView;
        public int loadingDrawable;
        public SpannableString emptyText;
        public boolean isShowNetWorkTitleBox = false;
        public ILoadingManageListener.OnClick onClick = null;
        public ILoadingManageListener.OnTitleBoxClickListener onTitleBoxClickListener = null;

        public Builder(Context context, View loadingTargetView) {
            this.mContext = context;
            this.loadingTargetView = loadingTargetView;
        }

        public Builder setShowNetWorkTitleBox(boolean showNetWorkTitleBox){
            this.isShowNetWorkTitleBox = showNetWorkTitleBox;
            return this;
        }

        public Builder setLoadingDrawble(int loadingDrawable) {
            this.loadingDrawable = loadingDrawable;
            return this;
        }

        public Builder setEmptyText(SpannableString emptyText){
            this.emptyText = emptyText;
            return this;
        }

        public Builder setOnClick(ILoadingManageListener.OnClick onClick) {
            this.onClick = onClick;
            return this;
        }

        public Builder setTitleBoxClickListener(ILoadingManageListener.OnTitleBoxClickListener onTitleBoxClickListener){
            this.onTitleBoxClickListener = onTitleBoxClickListener;
            return this;
        }

        public LoadingManageBuilder build() {
            return new LoadingManageBuilder(this);
        }
    }

    /**
     * All swap state comes from the builder at this moment, so later changes to the builder have
     * no effect.
     */
    public LoadingManageBuilder(Builder builder) {
        this.mContext = builder.mContext;
        this.loadingTargetView = builder.loadingTargetView;
        this.loadingDrawable = builder.loadingDrawable;
        this.emptyText = builder.emptyText;
        this.onClick = builder.onClick;
        this.isShowNetWorkTitleBox = builder.isShowNetWorkTitleBox;
        this.onTitleBoxClickListener = builder.onTitleBoxClickListener;
        init();
    }

    private void init() {
        // The inflater is created before the null checks, so the show methods can still inflate
        // pages; showView then returns early because parentView is null.
        inflater = LayoutInflater.from(mContext);

        if (loadingTargetView == null)
            return;
        params = loadingTargetView.getLayoutParams();

        // A target with no parent falls back to the android.R.id.content view found from its root
        // view.
        if (loadingTargetView.getParent() != null)
            parentView = (ViewGroup) loadingTargetView.getParent();
        else
            parentView = (ViewGroup) loadingTargetView.getRootView().findViewById(android.R.id.content);
        if (parentView == null)
            return;

        // Example: if the target is the third child, the index becomes 2. If the target is not a
        // child, as can happen with the content fallback, the index stays 0 and swaps replace the
        // first child.
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (loadingTargetView == parentView.getChildAt(i)) {
                currentViewIndex = i;
                break;
            }
        }
    }

    /**
     * 显示view
     */
    private void showView(View view) {
        if (parentView == null)
            return;
        // Showing the view that is already in the slot does nothing, so repeated calls don't
        // remove and re-add it.
        if (parentView.getChildAt(currentViewIndex) != view) {
            // A view can have only one parent, and addView would throw if the view were still
            // attached elsewhere.
            ViewGroup current = (ViewGroup) view.getParent();
            if (current != null)
                current.removeView(view);
            // Removing and adding at the same index keeps the sibling order: children [A, T, B]
            // with index 1 become [A, L, B] when L is shown.
            parentView.removeViewAt(currentViewIndex);
            parentView.addView(view, currentViewIndex, params);
            // The indicator animates only while the loading page is in the slot.
            if (loadingAnimView != null) {
                if (view == loadingView)
                    loadingAnimView.show();
                else
                    loadingAnimView.hide();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // The target was detached by removeViewAt during the earlier swap, so it has no parent and
        // is simply added back at its index.
        showView(loadingTargetView);
    }

    @Override
    public void showEmpty(String errorTip) {
        if (emptyView != null) {
            showView(emptyView);
        }
        // Inflated with a null root, so the XML root's layout params are not applied; addView uses
        // the target's params instead.
        emptyView = inflater.inflate(R.layout.layout_loading_empty, null);
        TextView mTextViewEmpty = emptyView.findViewById(R.id.layout_loading_empty_tv);
        String loadingEmptyTag01 = mContext.getResources().getString(R.string.loading_empty_tag_01);
        String loadingEmptyTag02 = mContext.getResources().getString(R.string.loading_empty_tag_02);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(loadingEmptyTag01);
        // Example: errorTip abc gives "abc" with its quotes, length 5, so the colour span covers
        // indices 0 to 5, quotes included.
        SpannableString spannableString = new SpannableString("\"" + errorTip + "\"");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorGreen));
        spannableString.setSpan(foregroundColorSpan, 0, ("\"" + errorTip + "\"").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(loadingEmptyTag02);
        mTextViewEmpty.setText(spannableStringBuilder);
        showView(emptyView);
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            showView(loadingView);
        }
        loadingView = inflater.inflate(R.layout.layout_loading, null);
        loadingAnimView = loadingView.findViewById(R.id.loading_anim_view);
        // The colour follows the open_night_style flag in SPUtils, which reads false when it was
        // never set.
        if(loadingAnimView != null)
            loadingAnimView.setIndicatorColor(mContext.getResources().getColor(
                    SPUtils.getInstance().getBoolean("open_night_style")?R.color.colorGray_11_night:R.color.colorGray_13));
        showView(loadingView);
    }

    @Override
    public void showNoNetwork() {
        // The cached page's retry text may have been disabled by an earlier tap, so it is enabled
        // again each time the page is shown.
        if (loadingNetworkView != null) {
            if (loadinNetWork != null)
                loadinNetWork.setEnabled(true);
            showView(loadingNetworkView);
            return;
        }
        loadingNetworkView = inflater.inflate(R.layout.layout_loading_network, null);

        RelativeLayout rlBarBox = loadingNetworkView.findViewById(R.id.layout_loading_title_bar_box);
        FrameLayout frameTitleBack = loadingNetworkView.findViewById(R.id.layout_loading_title_bar_left_box);
        /**
         *   设置标题
         */
        TextView titleView = loadingNetworkView.findViewById(R.id.layout_loading_title_bar_title);
        // Both lookups use the same id and return the same view, so the visibility set below on
        // rlBarBox decides what finally shows.
        RelativeLayout barMoreBoxAgain = loadingNetworkView.findViewById(R.id.layout_loading_title_bar_box);
        barMoreBoxAgain.setVisibility(View.INVISIBLE);
        frameTitleBack.setVisibility(View.VISIBLE);
        titleView.setText(mContext.getString(R.string.book_dateils));
        // The back area forwards to onTitleBoxClickListener only when one was set.
        frameTitleBack.setOnClickListener(view->{
            if(onTitleBoxClickListener!=null)
                onTitleBoxClickListener.onClick();
        });
        rlBarBox.setVisibility(isShowNetWorkTitleBox?View.VISIBLE:View.GONE);
        loadinNetWork = loadingNetworkView.findViewById(R.id.layout_loading_no_network_tv_loading);
        loadinNetWork.setEnabled(true);
        // The text is disabled before the callback, so extra taps do nothing until showNoNetwork
        // runs again. If no onClick was set, the tap does nothing and the text stays enabled.
        loadinNetWork.setOnClickListener(view -> {
            if (onClick != null) {
                loadinNetWork.setEnabled(false);
                onClick.onClick();
            }
        });
        showView(loadingNetworkView);
    }


    /**
     * 无网络页面点击重试
     */
    public interface noNetworkClickRetry extends ILoadingManageListener.OnClick {
        /**
         * Callers can implement only retry; the default onClick calls it, so such an object can be
         * passed to setOnClick.
         */
        void retry();

        @Override
        default void onClick() {
            retry();
        }
    }
}
