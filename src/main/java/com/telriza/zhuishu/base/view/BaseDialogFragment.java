/*
 * Dialog fragment base that inflates the subclass layout, binds views in onViewCreated, and then
 * runs initPresenter and initView. onDestroyView calls removePresenter and releases the binding.
 * Full-screen dialogs get a translucent status bar once the activity is created. show removes this
 * fragment from the manager before showing it again.
 */
package com.telriza.zhuishu.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {

    public boolean isDialogFullScreen() {
        return false;
    }

    public abstract int getLayoutId();

    public void initPresenter() {

    }

    public abstract void removePresenter();

    public abstract void initView();

    public Context mContext;

    public Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is made translucent only when a subclass overrides isDialogFullScreen to
        // return true.
        if (isDialogFullScreen()) {
            QMUIStatusBarHelper.translucent(getDialog().getWindow());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removePresenter();
        // mUnbinder is set in onViewCreated; unbind clears the view fields bound there.
        mUnbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The separate remove transaction keeps a repeated show from adding a fragment that is
        // already added. Any exception from either step is printed and swallowed, so a failed show
        // leaves no dialog and does not crash.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
