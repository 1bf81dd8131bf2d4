/*
 * Shows the locally stored, non-default books in a checkable list and deletes the selected ones
 * from the LitePal database. initView puts the title bar into delete mode, builds the adapter over
 * bookDateBeanList and fills that list from the database. Row taps and the check-all toggle keep
 * mDeleteBookDate, the delete button's count and the left title text in step with each book's
 * check flag. Deletion is driven by those check flags: it starts one async delete per checked book
 * and prunes both lists as each delete finishes.
 */
package com.telriza.zhuishu.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.view.BaseSupportFragment;
import com.telriza.zhuishu.request.mode.BookDetailsBean;
import com.telriza.zhuishu.request.mode.BookReadingRecordBean;
import com.telriza.zhuishu.ui.activity.OtherActivity;
import com.telriza.zhuishu.ui.adapter.BookrackAdapter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * 删除书架 当前Fragment渲染的视图View
 */
public class DeleteBookrackFargment extends BaseSupportFragment {

    /**
     * The view fields below are set by DeleteBookrackFargment_ViewBinding and nulled by its
     * unbind.
     */
    public RecyclerView mRecyclerView;
    public TextView mBarTitle;
    public Button mDeleteBookrackBtn;
    public TextView mBarCheckAll;
    public TextView mBarComplete;
    public ImageView titleBarSetting;
    public ImageView titleBarSearch;
    public FrameLayout mBarLeftBox;
    //书架内容整体数据集合
    public List<BookDetailsBean> bookDateBeanList = new ArrayList<>();
    //待删除的书籍集合
    public List<BookDetailsBean> mDeleteBookDate = new ArrayList<>();
    //书架列表适配器
    public BookrackAdapter mDetailsAdapter;
    /**
     * Both are reset to 0 on each delete; indexTemp then holds the position of the checked book
     * the loop last reached.
     */
    public int index;
    public int indexTemp;

    /**
     * 当前视图View加载的布局资源文件
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_delect_bookrack;
    }

    /**
     * 当前视图View初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        // Switches the shared title bar into delete mode before the list is built; mBarLeftBox is
        // then made visible to act as the check-all toggle.
        showDeleteLayout();
        mBarLeftBox.setVisibility(View.VISIBLE);
        //初始化线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置线性布局的滚动方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置书架列表的布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //初始化书架列表适配器
        mDetailsAdapter = new BookrackAdapter(R.layout.item_bookrack_layout, bookDateBeanList, mContext, true);
        // Flips the row's check flag first, then reads it back to decide whether the book joins or
        // leaves mDeleteBookDate; the button is disabled at zero selections and otherwise shows
        // the count, e.g. two picks give the delete label followed by (2).
        mDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mDetailsAdapter.setItemChecked(position);
            BookDetailsBean bean = mDetailsAdapter.getData().get(position);
            if (bean.isCheck()) {
                mDeleteBookDate.add(bookDateBeanList.get(position));
            } else {
                mDeleteBookDate.remove(bookDateBeanList.get(position));
            }
            if (mDeleteBookDate.size() == 0) {
                mDeleteBookrackBtn.setEnabled(false);
                mDeleteBookrackBtn.setText(getResources().getString(R.string.delete));
            } else {
                mDeleteBookrackBtn.setEnabled(true);
                mDeleteBookrackBtn.setText(getResources().getString(R.string.delete) + "(" + mDeleteBookDate.size() + ")");
            }
            // Once every book is selected, the left text becomes cancel, and check all otherwise.
            // onViewClicked checks this text to decide whether the next tap selects all or clears all.
            if (mDeleteBookDate.size() == bookDateBeanList.size()) {
                mBarCheckAll.setText(getResources().getString(R.string.cancel));
            } else {
                mBarCheckAll.setText(getResources().getString(R.string.check_all));
            }
        });
        mRecyclerView.setAdapter(mDetailsAdapter);
        // Loads the books only after the adapter exists, so getBookrackData can hand it the
        // refreshed list.
        getBookrackData();
    }

    /**
     * 删除选中的书籍
     */
    private void deleteBookrackData() {
        indexTemp = 0;
        index = 0;
        // Selection is read from each book's check flag rather than from mDeleteBookDate, and one
        // async delete by bookId is started for each checked book.
        for (int i = 0; i < bookDateBeanList.size(); i++) {
            if (bookDateBeanList.get(i).isCheck()) {
                indexTemp = i;
                // The callback removes this captured object rather than an index, so it still
                // finds the book after other deletions have shortened the list.
                BookDetailsBean deleteBean = bookDateBeanList.get(indexTemp);
                LitePal.deleteAllAsync(BookDetailsBean.class, "bookId = ?", deleteBean.getBookId()).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        //从列表中移除已删除的书籍
                        mDeleteBookDate.remove(deleteBean);
                        bookDateBeanList.remove(deleteBean);
                        if (mDetailsAdapter != null) {
                            mDetailsAdapter.setData(bookDateBeanList);
                        }
                        // Recomputed after every finished delete: while picks remain, the left
                        // text stays cancel and the button shows how many are left; once
                        // mDeleteBookDate is empty, the button is disabled and the text returns to
                        // check all.
                        if (mDeleteBookDate.size() == 0) {
                            mDeleteBookrackBtn.setEnabled(false);
                            mDeleteBookrackBtn.setText(getResources().getString(R.string.delete));
                            mBarCheckAll.setText(getResources().getString(R.string.check_all));
                        } else {
                            mDeleteBookrackBtn.setEnabled(true);
                            mDeleteBookrackBtn.setText(getResources().getString(R.string.delete) + "(" + mDeleteBookDate.size() + ")");
                            mBarCheckAll.setText(getResources().getString(R.string.cancel));
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置当前视图加载时，第一次显示时加载的属于那些数据
     */
    @Override
    public void lazyLoadShow() {
    }

    /**
     * 设置当前视图第一次不进行加载或隐藏时加载的数据
     */
    @Override
    public void lazyLoadHide() {
    }

    /**
     * 获取数据
     */
    private void getBookrackData() {
        // Cleared first so a repeated load replaces rows instead of appending them.
        bookDateBeanList.clear();
        List<BookDetailsBean> list = LitePal.findAll(BookDetailsBean.class);
        LogUtils.e(list.toString());
        if (list.size() != 0) {
            List<BookReadingRecordBean> bookReadingRecords;
            // Default books are left out of the list, so they can never be selected or deleted
            // here; every other book gets its read progress from the first matching reading
            // record, or 0/0 when there is none.
            for (BookDetailsBean bean : list) {
                //判断是否为默认图书
                if (!bean.isDefault()) {
                    //根据书籍唯一id，查询阅读记录数据
                    bookReadingRecords = LitePal.where("bookId = ?", bean.getBookId()).find(BookReadingRecordBean.class);
                    //判断阅读记录数据是否为空
                    if (bookReadingRecords == null || bookReadingRecords.size() == 0) {
                        //为空，则标记该书未阅读
                        bean.setReadCount("0/0");
                    } else {
                        //不为空,则添加阅读标记说阅读到了第几章
                        bean.setReadCount(bookReadingRecords.get(0).getReadChapterProgress());
                    }
                    bookDateBeanList.add(bean);
                }
            }
        }
        if (mDetailsAdapter != null) {
            mDetailsAdapter.setData(bookDateBeanList);
        }
    }

    /**
     * 全选事件
     *
     * @param check 是否全选
     */
    private void selectAllData(boolean check) {
        // Marks every book at once; mDeleteBookDate is then rebuilt as a full copy or emptied so
        // it matches the flags, e.g. four books give the delete label followed by (4).
        if (bookDateBeanList != null) {
            for (int i = 0; i < bookDateBeanList.size(); i++) {
                bookDateBeanList.get(i).setCheck(check);
            }
        }
        if (check) {
            mDeleteBookDate.clear();
            mDeleteBookDate.addAll(bookDateBeanList);
            mDeleteBookrackBtn.setEnabled(true);
            mDeleteBookrackBtn.setText(getResources().getString(R.string.delete) + "(" + mDeleteBookDate.size() + ")");
        } else {
            mDeleteBookDate.clear();
            mDeleteBookrackBtn.setEnabled(false);
            mDeleteBookrackBtn.setText(getResources().getString(R.string.delete));
        }
    }

    /**
     * 显示删除模式的标题栏和删除按钮
     */
    private void showDeleteLayout() {
        // Hides the normal title icons and shows the check all and complete texts plus the delete
        // button.
        titleBarSetting.setVisibility(View.GONE);
        titleBarSearch.setVisibility(View.GONE);
        mBarCheckAll.setVisibility(View.VISIBLE);
        mBarComplete.setVisibility(View.VISIBLE);
        mDeleteBookrackBtn.setVisibility(View.VISIBLE);
        mBarTitle.setText(getResources().getString(R.string.index_delect_bookrack));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_bookrack_btn:
                //删除书籍
                deleteBookrackData();
                break;
            case R.id.title_bar_left_box:
                // The left text holds the toggle's state: check all selects everything and flips
                // it to cancel, cancel clears everything and flips it back, and any other text
                // opens the other page with type 1.
                if (mBarCheckAll.getText().toString().equals(getResources().getString(R.string.check_all))) {
                    mBarCheckAll.setText(getResources().getString(R.string.cancel));
                    selectAllData(true);
                    if (mDetailsAdapter != null) {
                        mDetailsAdapter.setData(bookDateBeanList);
                    }
                } else if (mBarCheckAll.getText().toString().equals(getResources().getString(R.string.cancel))) {
                    mBarCheckAll.setText(getResources().getString(R.string.check_all));
                    selectAllData(false);
                    if (mDetailsAdapter != null) {
                        mDetailsAdapter.setData(bookDateBeanList);
                    }
                } else {
                    OtherActivity.startIntentPager(getActivity(), 1);
                }
                break;
            // Tapping the right title box closes the host activity.
            case R.id.title_bar_right_box:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
