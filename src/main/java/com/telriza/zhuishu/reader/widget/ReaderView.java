package com.telriza.zhuishu.reader.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.telriza.zhuishu.reader.ReaderSparseBooleanArray;
import com.telriza.zhuishu.reader.TurnStatus;
import com.telriza.zhuishu.reader.cache.Cache;
import com.telriza.zhuishu.reader.config.ColorsConfig;
import com.telriza.zhuishu.reader.util.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ Description: 阅读器视图
 * Draws the current page of the ReaderManager (chapter name on top, text, battery and
 * "page/pageSum" below) and turns pages on a swipe or a tap on the left or right third, through
 * the PageChangedCallback. A tap in the middle third is left to the activity. Children added with
 * addView(View, ChildInPage) lie over the page.
 */
public class ReaderView extends FrameLayout {

    public static final String TAG = "ReaderView";

    public enum ChildInPage {
        EVERY_PAGE
    }

    public ReaderManager mReaderManager;
    public Adapter mAdapter;
    public PageChangedCallback mPageChangedCallback;
    public PageEffect mEffect;
    public Paint mBodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mBgPaint = new Paint();
    public int mLineSpace;
    /**
     * left, top, right, bottom around the text; the top and bottom bands hold the tags.
     */
    public int[] mBodyTextPadding = new int[4];
    public int[] mBatteryWidthAndHeight = new int[2];
    public int mBatteryLevel = 100;
    public int mBackgroundColor = Color.WHITE;

    // a turn on screen: from / to pages, its direction and how far it has gone (0..1)
    public TextPaginator.Page mFromPage;
    public TextPaginator.Page mToPage;
    public boolean isTurnNext;
    public float mProgress;
    public ValueAnimator mAnimator;
    // touch state
    public float mDownX;
    public float mDownY;
    public float mLastX;
    public float mLastDelta;
    public boolean isDragging;
    public int mTouchSlop;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBodyPaint.setTextSize(18 * density);
        mTagPaint.setTextSize(12 * density);
        mLineSpace = (int) (8 * density);
        int padding = (int) (20 * density);
        mBodyTextPadding = new int[]{padding, padding * 2, padding, padding * 2};
        mBatteryWidthAndHeight = new int[]{(int) (13 * density), (int) (8 * density)};
        setColorsConfig(new ColorsConfig(Color.BLACK, Color.DKGRAY));
    }

    /******************** 设置 *********************/

    public void setReaderManager(ReaderManager readerManager) {
        mReaderManager = readerManager;
        mReaderManager.mReaderView = this;
        if (mAdapter != null) mReaderManager.setAdapter(mAdapter);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        if (mReaderManager != null) mReaderManager.setAdapter(adapter);
    }

    public void setLineSpace(int lineSpace) {
        mLineSpace = lineSpace;
        relayout();
    }

    /**
     * Text size of the chapter body, in pixels.
     */
    public void setTextSize(int textSize) {
        mBodyPaint.setTextSize(Math.max(1, textSize));
        relayout();
    }

    public int getTextSize() {
        return (int) mBodyPaint.getTextSize();
    }

    public void setEffect(PageEffect effect) {
        mEffect = effect;
    }

    public void setColorsConfig(ColorsConfig colorsConfig) {
        mBodyPaint.setColor(colorsConfig.getBodyTextColor());
        mTagPaint.setColor(colorsConfig.getTagTextColor());
        invalidate();
    }

    public void setBatteryWidthAndHeight(int[] widthAndHeight) {
        mBatteryWidthAndHeight = widthAndHeight;
        invalidate();
    }

    public void setBodyTextPadding(int[] padding) {
        mBodyTextPadding = padding;
        relayout();
    }

    public void setPageChangedCallback(PageChangedCallback pageChangedCallback) {
        mPageChangedCallback = pageChangedCallback;
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        super.setBackgroundColor(color);
    }

    /**
     * Redraws the page on screen, e.g. after a skip or a child removed.
     */
    public void invalidateBothPage() {
        invalidate();
    }

    /**
     * Adds a child shown over every page; its tag is the given constant.
     */
    public void addView(View child, ChildInPage childInPage) {
        child.setTag(childInPage);
        if (child.getParent() == this) return;
        addView(child);
    }

    /******************** 分页与绘制 *********************/

    /**
     * Pages of a chapter for the present size, text size, line space and padding; null while the
     * view has no size yet.
     */
    public List<TextPaginator.Page> paginate(String chapterName, String text) {
        int width = getWidth() - mBodyTextPadding[0] - mBodyTextPadding[2];
        int height = getHeight() - mBodyTextPadding[1] - mBodyTextPadding[3];
        if (width <= 0 || height <= 0) return null;
        return TextPaginator.paginate(chapterName, text, mBodyPaint, width, height, mLineSpace);
    }

    private void relayout() {
        stopTurn();
        if (mReaderManager != null) mReaderManager.onLayoutChanged();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        readBatteryLevel();
    }

    private void readBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            mBatteryLevel = Math.max(0, Math.min(100, batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mReaderManager == null) return;
        if (mFromPage != null && mToPage != null && mEffect != null) {
            mEffect.drawTurn(canvas, this, mFromPage, mToPage, isTurnNext, mProgress);
        } else {
            drawPage(canvas, mReaderManager.getCurrentPage());
        }
    }

    /**
     * Draws one whole page on its background: chapter name, text lines, battery, page number.
     */
    public void drawPage(Canvas canvas, TextPaginator.Page page) {
        int width = getWidth();
        int height = getHeight();
        mBgPaint.setColor(mBackgroundColor);
        canvas.drawRect(0, 0, width, height, mBgPaint);
        if (page == null) return;
        int left = mBodyTextPadding[0];
        int right = width - mBodyTextPadding[2];
        Paint.FontMetrics tagMetrics = mTagPaint.getFontMetrics();
        float tagCenter = -(tagMetrics.ascent + tagMetrics.descent) / 2;
        if (page.chapterName != null) {
            String name = page.chapterName;
            int count = mTagPaint.breakText(name, true, Math.max(1, right - left), null);
            canvas.drawText(count < name.length() ? name.substring(0, count) : name, left, mBodyTextPadding[1] / 2f + tagCenter, mTagPaint);
        }
        float lineHeight = TextPaginator.fontHeight(mBodyPaint) + mLineSpace;
        float y = mBodyTextPadding[1] - mBodyPaint.getFontMetrics().ascent;
        for (String line : page.lines) {
            canvas.drawText(line, left, y, mBodyPaint);
            y += lineHeight;
        }
        float footerCenter = height - mBodyTextPadding[3] / 2f;
        drawBattery(canvas, left, footerCenter);
        if (page.sum > 0) {
            String number = (page.index + 1) + "/" + page.sum;
            canvas.drawText(number, right - mTagPaint.measureText(number), footerCenter + tagCenter, mTagPaint);
        }
    }

    private void drawBattery(Canvas canvas, float left, float centerY) {
        float w = mBatteryWidthAndHeight[0];
        float h = mBatteryWidthAndHeight[1];
        float top = centerY - h / 2;
        float stroke = Math.max(1, h / 8);
        mTagPaint.setStyle(Paint.Style.STROKE);
        mTagPaint.setStrokeWidth(stroke);
        canvas.drawRect(left, top, left + w, top + h, mTagPaint);
        mTagPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left + w, top + h / 4, left + w + stroke * 2, top + h * 3 / 4, mTagPaint);
        float inner = stroke * 2;
        canvas.drawRect(left + inner, top + inner, left + inner + (w - inner * 2) * mBatteryLevel / 100f, top + h - inner, mTagPaint);
    }

    /******************** 触摸翻页 *********************/

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // children (an ad over the page) keep their taps; a horizontal swipe still turns the page
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
            default:
                return false;
        }
    }

    private void onTouchDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mLastX = mDownX;
        mLastDelta = 0;
        isDragging = false;
        if (mAnimator != null && mAnimator.isRunning()) mAnimator.end();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mReaderManager == null) return super.onTouchEvent(event);
        float x = event.getX();
        if (Math.abs(x - mLastX) > 1) {
            // direction of the finger's last move
            mLastDelta = x - mLastX;
            mLastX = x;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    isDragging = true;
                    isTurnNext = x < mDownX;
                    mFromPage = mReaderManager.getCurrentPage();
                    mToPage = mReaderManager.peekPage(isTurnNext);
                }
                if (isDragging && mToPage != null && getWidth() > 0) {
                    float moved = isTurnNext ? mDownX - x : x - mDownX;
                    mProgress = Math.max(0, Math.min(1, moved / getWidth()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // the turn goes through unless the finger came back or last moved backwards
                    boolean backwards = isTurnNext ? mLastDelta > 0 : mLastDelta < 0;
                    boolean moved = isTurnNext ? x < mDownX : x > mDownX;
                    if (moved && !backwards) {
                        turnPage(isTurnNext);
                    } else {
                        settle(0);
                    }
                } else if (mDownX < getWidth() / 3f) {
                    startTurn(false);
                } else if (mDownX > getWidth() * 2 / 3f) {
                    startTurn(true);
                } else {
                    performClick();
                }
                isDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) settle(0);
                isDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startTurn(boolean next) {
        isTurnNext = next;
        mFromPage = mReaderManager.getCurrentPage();
        mToPage = null;
        mProgress = 0;
        turnPage(next);
    }

    /**
     * Asks for the turn; when the reader moved, the effect plays on to the new page, else back.
     */
    private void turnPage(boolean next) {
        TurnStatus status;
        if (mPageChangedCallback != null) {
            status = next ? mPageChangedCallback.toNextPage() : mPageChangedCallback.toPrevPage();
        } else {
            status = next ? mReaderManager.toNextPage() : mReaderManager.toPrevPage();
        }
        if (status == TurnStatus.LOAD_SUCCESS) {
            readBatteryLevel();
            mToPage = mReaderManager.getCurrentPage();
            settle(1);
        } else {
            settle(0);
        }
    }

    /**
     * Animates the turn on screen to 0 (back where it began) or 1 (done).
     */
    private void settle(final float target) {
        if (mFromPage == null || mToPage == null || mEffect == null) {
            stopTurn();
            return;
        }
        ValueAnimator old = mAnimator;
        mAnimator = null;
        if (old != null) old.cancel();
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration((long) (300 * Math.abs(target - mProgress)) + 1);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == mAnimator) stopTurn();
            }
        });
        mAnimator.start();
    }

    private void stopTurn() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) animator.cancel();
        mFromPage = null;
        mToPage = null;
        mProgress = 0;
        invalidate();
    }

    /**
     * @ Description: 阅读管理
     * Keeps the reading position (getReaderResolve), loads chapter text (memory, then Cache, then
     * the adapter's download on a worker thread), fetches cacheAmount chapters either side ahead
     * and turns pages and chapters. State changes on the main thread only, where the listener is
     * called too. A turn into a chapter not loaded yet keeps the page shown and completes when
     * the text arrives.
     */
    @SuppressWarnings("unchecked")
    public static class ReaderManager {

        public ReaderView mReaderView;
        public Adapter mAdapter;
        public Cache mCache;
        public OnReaderWatcherListener mListener;
        public final ReaderResolve mReaderResolve = new ReaderResolve();
        /**
         * Chapters held in memory, by chapter index.
         */
        public final SparseArray<Chapter> mChapters = new SparseArray<>();
        /**
         * Chapters being downloaded.
         */
        public final ReaderSparseBooleanArray mDownloading = new ReaderSparseBooleanArray();
        public final Handler mMainHandler = new Handler(Looper.getMainLooper());
        public ExecutorService mExecutor;
        /**
         * Counts chapter list changes; downloads begun before the last change are dropped.
         */
        public int mGeneration;
        public boolean isStartPending;
        public boolean isDestroyed;
        /**
         * A turn waiting for its chapter: index (-1 none) and char index to open it at.
         */
        public int mPendingChapter = -1;
        public int mPendingCharIndex;

        public static class Chapter {
            public String name;
            public String text;
            public List<TextPaginator.Page> pages;

            public Chapter(String name, String text) {
                this.name = name;
                this.text = text;
            }
        }

        public ReaderManager(Context context) {
        }

        public void setCache(Cache cache) {
            mCache = cache;
        }

        public void setOnReaderWatcherListener(OnReaderWatcherListener listener) {
            mListener = listener;
        }

        public ReaderResolve getReaderResolve() {
            return mReaderResolve;
        }

        public void setAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.mReaderManager = this;
            mReaderResolve.chapterSum = adapter.getCount();
        }

        /******************** 翻页 *********************/

        public TurnStatus toNextPage() {
            Chapter chapter = currentChapter();
            if (chapter == null) return waitForCurrent();
            if (mReaderResolve.pageIndex + 1 < chapter.pages.size()) {
                setPage(chapter, mReaderResolve.pageIndex + 1);
                return TurnStatus.LOAD_SUCCESS;
            }
            if (mReaderResolve.chapterIndex + 1 >= chapterCount()) return TurnStatus.NO_NEXT_CHAPTER;
            return goToChapter(mReaderResolve.chapterIndex + 1, 0);
        }

        public TurnStatus toPrevPage() {
            Chapter chapter = currentChapter();
            if (chapter == null) return waitForCurrent();
            if (mReaderResolve.pageIndex > 0) {
                setPage(chapter, mReaderResolve.pageIndex - 1);
                return TurnStatus.LOAD_SUCCESS;
            }
            if (mReaderResolve.chapterIndex <= 0) return TurnStatus.NO_PREV_CHAPTER;
            // the previous chapter opens at its last page
            return goToChapter(mReaderResolve.chapterIndex - 1, Integer.MAX_VALUE);
        }

        public void toSkipPage(int pageIndex) {
            Chapter chapter = currentChapter();
            if (chapter == null) return;
            setPage(chapter, Math.max(0, Math.min(pageIndex, chapter.pages.size() - 1)));
        }

        /**
         * The previous chapter, opened at charIndex.
         */
        public TurnStatus toPrevChapter(int charIndex) {
            if (mReaderResolve.chapterIndex <= 0) return TurnStatus.NO_PREV_CHAPTER;
            return goToChapter(mReaderResolve.chapterIndex - 1, charIndex);
        }

        public TurnStatus toNextChapter() {
            if (mReaderResolve.chapterIndex + 1 >= chapterCount()) return TurnStatus.NO_NEXT_CHAPTER;
            return goToChapter(mReaderResolve.chapterIndex + 1, 0);
        }

        /**
         * Opens a chapter at charIndex. Without isForce, a chapter already shown only moves to
         * the page of charIndex (or keeps loading).
         */
        public TurnStatus toSpecifiedChapter(int chapterIndex, int charIndex, boolean isForce) {
            if (chapterIndex < 0 || chapterIndex >= chapterCount()) return TurnStatus.LOAD_FAILURE;
            isStartPending = false;
            if (!isForce && chapterIndex == mReaderResolve.chapterIndex && mPendingChapter < 0) {
                Chapter chapter = currentChapter();
                if (chapter == null) return waitForCurrent();
                int pageIndex = TextPaginator.pageOf(chapter.pages, charIndex);
                if (pageIndex != mReaderResolve.pageIndex) setPage(chapter, pageIndex);
                return TurnStatus.LOAD_SUCCESS;
            }
            return goToChapter(chapterIndex, charIndex);
        }

        /**
         * Shows a chapter at once from the text cached under cacheKey, before the chapter list or
         * a download is needed. Without that text only the position is set. A chapter past the
         * end of a known chapter list becomes its last one, whose text is not under cacheKey.
         */
        public void startFromCache(String cacheKey, int chapterIndex, int charIndex, String chapterName, int chapterSum) {
            isStartPending = false;
            if (chapterCount() > 0 && chapterIndex >= chapterCount()) {
                chapterIndex = chapterCount() - 1;
                cacheKey = null;
            }
            mReaderResolve.chapterSum = Math.max(chapterSum, chapterCount());
            String text = mCache != null && cacheKey != null ? mCache.get(cacheKey) : null;
            if (text != null) {
                mChapters.put(chapterIndex, new Chapter(chapterName, text));
                showChapter(chapterIndex, charIndex);
            } else {
                mPendingChapter = -1;
                setPosition(chapterIndex, charIndex);
                refreshView();
            }
        }

        /**
         * Stops reporting: downloads still running are dropped and none is started.
         */
        public void onDestoryDownListener() {
            isDestroyed = true;
            mListener = null;
            mMainHandler.removeCallbacksAndMessages(null);
            if (mExecutor != null) mExecutor.shutdownNow();
        }

        /******************** 内部 *********************/

        /**
         * The chapter list changed: texts in memory are dropped and the current chapter reloads
         * at its char index, unless a position is set first.
         */
        void onDataSetChanged() {
            mGeneration++;
            mChapters.clear();
            mDownloading.clear();
            mPendingChapter = -1;
            int count = chapterCount();
            mReaderResolve.chapterSum = count;
            mReaderResolve.chapterIndex = Math.max(0, Math.min(mReaderResolve.chapterIndex, count - 1));
            mReaderResolve.pageSum = 0;
            isStartPending = true;
            mMainHandler.post(() -> {
                if (isStartPending && chapterCount() > 0) {
                    showChapter(mReaderResolve.chapterIndex, mReaderResolve.charIndex);
                }
            });
            refreshView();
        }

        /**
         * Text size, line space, padding or view size changed: pages are made again and the
         * position is kept by char index.
         */
        void onLayoutChanged() {
            for (int i = 0; i < mChapters.size(); i++) {
                mChapters.valueAt(i).pages = null;
            }
            if (currentChapter() != null) announce();
        }

        public TextPaginator.Page getCurrentPage() {
            Chapter chapter = currentChapter();
            if (chapter != null) return chapter.pages.get(Math.min(mReaderResolve.pageIndex, chapter.pages.size() - 1));
            // not loaded yet: a page with the chapter name alone
            TextPaginator.Page page = new TextPaginator.Page();
            int index = mReaderResolve.chapterIndex;
            if (index < chapterCount()) page.chapterName = mAdapter.obtainChapterName(mAdapter.getItem(index));
            return page;
        }

        /**
         * The page a turn would show, when its text is at hand; null otherwise.
         */
        public TextPaginator.Page peekPage(boolean isNext) {
            Chapter chapter = currentChapter();
            if (chapter == null) return null;
            int pageIndex = mReaderResolve.pageIndex + (isNext ? 1 : -1);
            if (pageIndex >= 0 && pageIndex < chapter.pages.size()) return chapter.pages.get(pageIndex);
            Chapter other = obtainChapter(mReaderResolve.chapterIndex + (isNext ? 1 : -1));
            List<TextPaginator.Page> pages = other == null ? null : pagesOf(other);
            if (pages == null) return null;
            return isNext ? pages.get(0) : pages.get(pages.size() - 1);
        }

        private int chapterCount() {
            return mAdapter == null ? 0 : mAdapter.getCount();
        }

        /**
         * The shown chapter when its text is loaded and paginated, else null.
         */
        private Chapter currentChapter() {
            Chapter chapter = mChapters.get(mReaderResolve.chapterIndex);
            return chapter == null || pagesOf(chapter) == null ? null : chapter;
        }

        private List<TextPaginator.Page> pagesOf(Chapter chapter) {
            if (chapter.pages == null && mReaderView != null) {
                chapter.pages = mReaderView.paginate(chapter.name, chapter.text);
            }
            return chapter.pages;
        }

        /**
         * The chapter from memory or the Cache; null when it must be downloaded.
         */
        private Chapter obtainChapter(int index) {
            Chapter chapter = mChapters.get(index);
            if (chapter != null) return chapter;
            if (index < 0 || index >= chapterCount()) return null;
            Object item = mAdapter.getItem(index);
            String key = mAdapter.obtainCacheKey(item);
            if (mCache == null || key == null) return null;
            String text = mCache.get(key);
            if (text == null) return null;
            chapter = new Chapter(mAdapter.obtainChapterName(item), text);
            mChapters.put(index, chapter);
            return chapter;
        }

        private TurnStatus waitForCurrent() {
            if (chapterCount() == 0 || mChapters.get(mReaderResolve.chapterIndex) != null) return TurnStatus.IDLE;
            request(mReaderResolve.chapterIndex);
            return TurnStatus.DOWNLOADING;
        }

        /**
         * Shows the chapter when its text is at hand or nothing is shown yet; otherwise the page
         * shown stays until the download ends.
         */
        private TurnStatus goToChapter(int index, int charIndex) {
            isStartPending = false;
            if (obtainChapter(index) != null || currentChapter() == null) {
                return showChapter(index, charIndex);
            }
            mPendingChapter = index;
            mPendingCharIndex = charIndex;
            request(index);
            return TurnStatus.DOWNLOADING;
        }

        private TurnStatus showChapter(int index, int charIndex) {
            isStartPending = false;
            mPendingChapter = -1;
            setPosition(index, charIndex);
            TurnStatus status;
            if (obtainChapter(index) != null) {
                announce();
                status = TurnStatus.LOAD_SUCCESS;
            } else {
                request(index);
                refreshView();
                status = TurnStatus.DOWNLOADING;
            }
            prefetch(index);
            return status;
        }

        private void setPosition(int index, int charIndex) {
            mReaderResolve.chapterIndex = index;
            mReaderResolve.charIndex = charIndex;
            mReaderResolve.pageIndex = 0;
            mReaderResolve.pageSum = 0;
        }

        /**
         * Places the position on the page of its char index and reports the chapter and page.
         */
        private void announce() {
            Chapter chapter = currentChapter();
            if (chapter == null) return;
            int pageIndex = TextPaginator.pageOf(chapter.pages, mReaderResolve.charIndex);
            mReaderResolve.pageSum = chapter.pages.size();
            mReaderResolve.pageIndex = pageIndex;
            mReaderResolve.charIndex = chapter.pages.get(pageIndex).start;
            if (mListener != null) mListener.onChapterChanged(mReaderResolve.chapterIndex, mReaderResolve.pageSum);
            if (mListener != null) mListener.onPageChanged(pageIndex);
            refreshView();
        }

        private void setPage(Chapter chapter, int pageIndex) {
            // the user moved on: a turn still waiting for its chapter is dropped
            mPendingChapter = -1;
            mReaderResolve.pageIndex = pageIndex;
            mReaderResolve.charIndex = chapter.pages.get(pageIndex).start;
            if (mListener != null) mListener.onPageChanged(pageIndex);
            refreshView();
        }

        private void refreshView() {
            if (mReaderView != null) mReaderView.invalidate();
        }

        /**
         * Fetches the neighbours ahead and lets go of the chapters further away.
         */
        private void prefetch(int index) {
            int amount = mCache == null ? 1 : mCache.getCacheAmount();
            for (int i = index - amount; i <= index + amount; i++) {
                if (i != index && obtainChapter(i) == null) request(i);
            }
            for (int i = mChapters.size() - 1; i >= 0; i--) {
                if (Math.abs(mChapters.keyAt(i) - index) > amount + 1) mChapters.removeAt(i);
            }
        }

        /**
         * The chapter the reader waits for: a pending turn, or the shown chapter without text.
         */
        private int waitedChapter() {
            if (mPendingChapter >= 0) return mPendingChapter;
            return mChapters.get(mReaderResolve.chapterIndex) == null ? mReaderResolve.chapterIndex : -1;
        }

        private void request(final int index) {
            if (isDestroyed || index < 0 || index >= chapterCount()) return;
            if (index == waitedChapter() && mListener != null) mListener.onChapterDownloadStart(index);
            if (mDownloading.contains(index)) return;
            mDownloading.put(index, true);
            final Adapter adapter = mAdapter;
            final Object item = adapter.getItem(index);
            final int generation = mGeneration;
            if (mExecutor == null) {
                mExecutor = Executors.newFixedThreadPool(2, runnable -> {
                    Thread thread = new Thread(runnable, "reader-download");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            mExecutor.execute(() -> {
                String text = null;
                try {
                    text = adapter.loadChapterContent(item);
                } catch (Exception e) {
                    Log.w(TAG, "chapter " + index + " download failed", e);
                }
                final String content = text;
                mMainHandler.post(() -> onDownloaded(generation, index, item, content));
            });
        }

        private void onDownloaded(int generation, int index, Object item, String text) {
            if (isDestroyed || generation != mGeneration) return;
            mDownloading.delete(index);
            boolean isWaited = index == waitedChapter();
            if (text == null) {
                if (isWaited) {
                    if (mPendingChapter == index) mPendingChapter = -1;
                    if (mListener != null) mListener.onChapterDownloadError(index);
                }
                return;
            }
            String key = mAdapter.obtainCacheKey(item);
            if (mCache != null && key != null) mCache.put(key, text);
            mChapters.put(index, new Chapter(mAdapter.obtainChapterName(item), text));
            if (!isWaited) return;
            if (mListener != null) mListener.onChapterDownloadSuccess(index);
            if (mPendingChapter == index) {
                showChapter(index, mPendingCharIndex);
            } else {
                announce();
                prefetch(index);
            }
        }
    }

    /**
     * @ Description: 章节内容适配器
     * K is a chapter of the list, V the answer of its download. A chapter's text comes from
     * downLoad(K) or, when that gives null, from sending requestParams(K) and reading the JSON
     * answer as V (the subclass's second type argument); obtainChapterContent(V) gives the text.
     */
    public static abstract class Adapter<K, V> {

        public List<K> mChapterList = new ArrayList<>();
        public ReaderManager mReaderManager;
        public Gson mGson = new Gson();

        public abstract Request requestParams(K k);

        /**
         * Loads the chapter itself, off the UI thread; null lets the reader send requestParams.
         */
        public abstract V downLoad(K k);

        public abstract String obtainCacheKey(K k);

        public abstract String obtainChapterName(K k);

        public abstract String obtainChapterContent(V v);

        public void setChapterList(List<K> chapterList) {
            mChapterList = chapterList == null ? new ArrayList<>() : new ArrayList<>(chapterList);
        }

        public void notifyDataSetChanged() {
            if (mReaderManager != null) mReaderManager.onDataSetChanged();
        }

        public int getCount() {
            return mChapterList.size();
        }

        public K getItem(int index) {
            return mChapterList.get(index);
        }

        /**
         * The text of one chapter, or null. Blocks: called on the reader's worker thread.
         */
        public String loadChapterContent(K k) throws Exception {
            V value = downLoad(k);
            if (value == null) {
                Request request = requestParams(k);
                if (request == null) return null;
                value = mGson.fromJson(request.execute(), valueType());
            }
            return value == null ? null : obtainChapterContent(value);
        }

        /**
         * V as the subclass fixes it, e.g. BaseObjcet<BookContentBean>.
         */
        public Type valueType() {
            Class<?> type = getClass();
            while (type.getSuperclass() != Adapter.class) {
                type = type.getSuperclass();
            }
            Type superType = type.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                throw new IllegalStateException(getClass() + " does not give the type arguments of Adapter");
            }
            return ((ParameterizedType) superType).getActualTypeArguments()[1];
        }
    }
}
