/*
 * Slide-in reading menu with a top toolbar and a bottom panel, laid over the reading screen. The
 * constructor inflates the layout, sets up the buttons, the bookrack checkbox and both seek bars,
 * and sends their events to one OnMenuCallBack. After the first window layout it moves both panels
 * off screen and hides the view. show() makes the view visible, then slides the panels in.
 * dismiss() slides them out, then hides everything. isShowing is true only between the end of the
 * show animation and the end of the dismiss animation, and a tap on the bare overlay uses it to
 * decide whether to close the menu.
 */
package com.telriza.zhuishu.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import com.telriza.zhuishu.R;
import com.telriza.zhuishu.base.event.Event;
import com.telriza.zhuishu.base.event.EventBusUtlis;

public class BookReadMenuView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public static final String TAG = "BookReadMenuView";
    public static final int ANIMATION_DURATION = 200;
    /**
     * Copy of isShowing taken at ACTION_DOWN. A tap that starts while the menu is still sliding in
     * therefore does not dismiss it on release.
     */
    public boolean tempShowing;
    /**
     * Set true only when the show animation ends and false only when the dismiss animation ends,
     * so it stays false while the panels are still moving in.
     */
    public boolean isShowing;
    public OnMenuCallBack callBack = null;
    /**
     * Both animator sets are built on first use and reused afterwards, so they keep the panel
     * heights measured at that moment.
     */
    public AnimatorSet mShowAnim;
    public AnimatorSet mDismissAnim;
    public LinearLayout mToolbar;
    public RelativeLayout mBottomMenu;
    public TextView mBookNameTextView;
    public TextView mBookChapterNameTextView;
    public TextView mBookChapterProgressNameTextView;
    public SeekBar mBookSeekBarProgress;//章节进度
    public SeekBar mBookSeekBarTypefaceProgress;//字体大小进度
    public LinearLayout mTypefaceSeekBarBox;//字体进度条的容器
    public LinearLayout mBookModeChangeBox;
    public ImageView mBookModeChangeBoxItemImg;
    public TextView mBookModeChangeBoxItemName;
    public CheckBox mBookAddBookrack;


    public BookReadMenuView(@NonNull Context context) {
        this(context, null);
    }

    public BookReadMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because it is cast to reach the window's decor view.
     */
    public BookReadMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_book_reading_menu, this);
        mToolbar = (LinearLayout) findViewById(R.id.book_reading_title_bar_box);
        mBottomMenu = (RelativeLayout) findViewById(R.id.book_reading_bottom_box);
        mBookNameTextView = (TextView) findViewById(R.id.title_bar_title_reading);
        mBookModeChangeBox = (LinearLayout) findViewById(R.id.book_reading_mode_change_box);
        mBookModeChangeBoxItemImg = (ImageView) findViewById(R.id.book_reading_mode_change_img);
        mBookModeChangeBoxItemName = (TextView) findViewById(R.id.book_reading_mode_change_tv);
        mBookAddBookrack = (CheckBox) findViewById(R.id.book_reading_add_bookrack);
        // A setChecked call from setBookrack that changes the state also fires this listener, so
        // the callback sees those changes as well as taps.
        mBookAddBookrack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callBack!=null){
                callBack.onCheckedChanged(isChecked);
            }
        });

        // The mode box goes through the same onClick as the other buttons, so the callback tells
        // them apart by view id.
        mBookModeChangeBox.setOnClickListener(this::onClick);

        // The font-size button only shows or hides the font seek bar box here and never notifies
        // the callback.
        findViewById(R.id.book_reading_typeface_tv).setOnClickListener(v -> {
            if (mTypefaceSeekBarBox.getVisibility() == VISIBLE) {
                mTypefaceSeekBarBox.setVisibility(GONE);
            } else {
                mTypefaceSeekBarBox.setVisibility(VISIBLE);
            }
        });
        // Each of these is passed to callBack.onClick, where the view id tells the buttons apart.
        findViewById(R.id.read_chapter_last_chapter).setOnClickListener(this);
        findViewById(R.id.read_chapter_next_chapter).setOnClickListener(this);
        findViewById(R.id.book_reading_title_bar_ll).setOnClickListener(this);
        findViewById(R.id.read_chapter_minus_typeface).setOnClickListener(this);
        findViewById(R.id.read_chapter_add_typeface).setOnClickListener(this);
        findViewById(R.id.book_reading_catalogue_tv).setOnClickListener(this);
        findViewById(R.id.book_reading_change_source_box).setOnClickListener(this);
        mBookChapterNameTextView = (TextView) findViewById(R.id.read_chapter_name_tv);//当前章节名字
        mBookChapterProgressNameTextView = (TextView) findViewById(R.id.read_chapter_progress_tv);//当前进度
        mBookSeekBarProgress = (SeekBar) findViewById(R.id.read_sb_chapter_progress);//进度条
        mBookSeekBarTypefaceProgress = (SeekBar) findViewById(R.id.read_sb_typeface_progress);//进度条
        mTypefaceSeekBarBox = (LinearLayout) findViewById(R.id.read_sb_typeface_box);
        mBookSeekBarTypefaceProgress.setOnSeekBarChangeListener(this);
        mBookSeekBarProgress.setOnSeekBarChangeListener(this);
        // Font progress runs from 0 to 100. The chapter bar's maximum is set later through
        // setSeekBarMaxProgress.
        mBookSeekBarTypefaceProgress.setMax(100);
        ((Activity) context).getWindow()
                .getDecorView()
                .addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    // Panel heights are zero until layout has run, so the off-screen offsets are
                    // set here. The listener removes itself, so this runs only once.
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ((Activity) context).getWindow()
                                .getDecorView()
                                .removeOnLayoutChangeListener(this);
                        //初始化
                        mToolbar.setTranslationY(-mToolbar.getHeight());
                        mBottomMenu.setTranslationY(mBottomMenu.getHeight());
                        BookReadMenuView.this.setVisibility(GONE);
                    }
                });
        // Besides blocking touches to the reader below, being clickable makes super.onTouchEvent
        // return true on ACTION_DOWN, which is needed for ACTION_UP to reach onTouchEvent.
        setClickable(true);//不让穿透
        // The starting icon and label come from the boolean preference "open_night_style", which
        // defaults to false and then gives the high-mode icon and label.
        Glide.with(getContext())
                .load(SPUtils.getInstance().
                        getBoolean("open_night_style",false)?R.mipmap.icon_read_night_mode:R.mipmap.icon_read_high_mode)
        .into(mBookModeChangeBoxItemImg);
        mBookModeChangeBoxItemName.setText(getResources().
                getString(SPUtils.getInstance().
                        getBoolean("open_night_style",false)?R.string.night_mode:R.string.high_mode));
    }

    /**
     * Both panels move to translation 0 together. The start values are the heights read when the
     * set is first built.
     */
    private void showAnim() {
        if (mShowAnim == null) {
            ObjectAnimator toolbar = ObjectAnimator.ofFloat(mToolbar, "translationY", -mToolbar.getHeight(), 0);
            ObjectAnimator bottom = ObjectAnimator.ofFloat(mBottomMenu, "translationY", mBottomMenu.getHeight(), 0);
            mShowAnim = new AnimatorSet();
            mShowAnim.play(toolbar).with(bottom);
            mShowAnim.setDuration(ANIMATION_DURATION);
            mShowAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isShowing = true;
                }
            });
        }
        // If the animation is already running it is not restarted, so repeated show calls do
        // nothing until it ends.
        if (!mShowAnim.isRunning()) {
            mShowAnim.start();
        }
    }

    public SeekBar getBookSeekBarProgress() {
        return mBookSeekBarProgress;
    }

    public SeekBar getBookSeekBarTypefaceProgress() {
        return mBookSeekBarTypefaceProgress;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The single-value ofFloat animates from the panel's current translation. A dismiss that
     * starts partway through showing therefore continues from where the panels are.
     */
    public void dismiss() {
        if (mDismissAnim == null) {
            ObjectAnimator toolbar = ObjectAnimator.ofFloat(mToolbar, "translationY", -mToolbar.getHeight());
            ObjectAnimator bottom = ObjectAnimator.ofFloat(mBottomMenu, "translationY", mBottomMenu.getHeight());
            mDismissAnim = new AnimatorSet();
            mDismissAnim.play(toolbar).with(bottom);
            mDismissAnim.setDuration(ANIMATION_DURATION);
            mDismissAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    EventBusUtlis.sendEvent(new Event<>(200, false));
                    mTypefaceSeekBarBox.setVisibility(View.GONE);
                    BookReadMenuView.this.setVisibility(GONE);
                    isShowing = false;
                }
            });
        }
        // A dismiss while the animation is already running is ignored. The end listener does the
        // hiding, so the view stays visible until the animation ends.
        if (!mDismissAnim.isRunning()) {
            mDismissAnim.start();
        }
    }

    public void setCallBack(OnMenuCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The event goes out first, and the view becomes visible before the animation. Posting the
     * animation lets it start after the now-visible view has been laid out.
     */
    public void show() {
        EventBusUtlis.sendEvent(new Event<>(200, true));
        setVisibility(VISIBLE);
        post(() -> showAnim());
    }

    public void setBookChapterName(String chapterName) {
        // An empty name is ignored and the current text is kept. A null argument throws at equals.
        if (chapterName.equals("")) return;
        if (mBookChapterNameTextView != null) {
            mBookChapterNameTextView.setText(chapterName);
        }
    }

    public void setBookChapterProgress(String progress) {
        if (progress.equals("")) return;
        if (mBookChapterProgressNameTextView != null) {
            mBookChapterProgressNameTextView.setText(progress);
        }
    }

    /**
     * While loading is true the checkbox cannot be tapped. Its checked state, text colour and
     * label all follow isInbookRack.
     */
    public void setBookrack(boolean loading, boolean isInbookRack) {
        if (mBookAddBookrack != null) {
            mBookAddBookrack.setChecked(isInbookRack);
            mBookAddBookrack.setEnabled(!loading);
            mBookAddBookrack.setTextColor(getResources()
                    .getColor(
                            isInbookRack ? R.color.colorWhite_06 : R.color.colorWhite_05));
            mBookAddBookrack.setText(getResources()
                    .getString(
                            isInbookRack ? R.string.book_dateils_jion_bookrack : R.string.book_dateils_un_jion_bookrack));

        }
    }

    public void setBookName(String bookName) {
        if (bookName.equals("")) return;
        if (mBookNameTextView != null) {
            mBookNameTextView.setText(bookName);
        }
    }

    public void setSeekBarProgress(int progress) {
        if (mBookSeekBarProgress != null) {
            mBookSeekBarProgress.setProgress(progress);
        }
    }

    /**
     * The maximum is one less than the count. For example max=10 gives positions 0..9, and max=0
     * or max=1 gives 0 because of the clamp.
     */
    public void setSeekBarMaxProgress(int max, int progress) {
        if (mBookSeekBarProgress != null) {
            mBookSeekBarProgress.setMax(Math.max(0, max - 1));
            mBookSeekBarProgress.setProgress(progress);
        }
    }

    public void setSeekBarTypefaceProgress(int progress) {
        if (mBookSeekBarTypefaceProgress != null) {
            mBookSeekBarTypefaceProgress.setProgress(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (callBack != null) {
            callBack.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tempShowing = isShowing;
                break;
            case MotionEvent.ACTION_UP:
                if (tempShowing && isShowing) {
                    dismiss();
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Changes only the label and icon. The stored "open_night_style" preference is left as it is.
     */
    public void onBookNightMode() {
        mBookModeChangeBoxItemName.setText(getResources().
                getString(R.string.night_mode));
        Glide.with(getContext())
                .load(R.mipmap.icon_read_night_mode)
                .into(mBookModeChangeBoxItemImg);
    }

    public void onBookHightMode() {
        mBookModeChangeBoxItemName.setText(getResources().
                getString(R.string.high_mode));
        Glide.with(getContext())
                .load(R.mipmap.icon_read_high_mode)
                .into(mBookModeChangeBoxItemImg);
    }

    @Override
    public void onClick(View v) {
        if(callBack !=null){
            callBack.onClick(v);
        }
    }

    /**
     * Receives every interaction from the menu. Callers must set it with setCallBack, or events
     * are dropped.
     */
    public interface OnMenuCallBack {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onClick(View v);

        void onCheckedChanged(boolean isChecked);
    }
}
