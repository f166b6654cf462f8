// Stand-in for SmartRefreshLayout 1.x (not served): a container around one content view that pulls to refresh / load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    public OnRefreshListener mRefreshListener;
    public OnLoadMoreListener mLoadMoreListener;
    public long mLastOpenTime;
    public boolean mEnableRefresh = true;
    public boolean mEnableLoadMore = false;
    public boolean mEnableAutoLoadMore = true;
    public boolean mFooterNoMoreData = false;
    protected boolean mManualLoadMore = false;
    protected RefreshState mState = RefreshState.None;
    protected View mContent, mScrollable;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDownY;
    private boolean mDragging;
    private int mSpinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = indicator(context);
        mFooter = indicator(context);
        addView(mHeader);
        addView(mFooter);
        updateTexts();
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        view.setTextSize(14);
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mHeader || child == mFooter || mContent != null) return;
        mContent = child;
        mScrollable = scrollable(child);
        if (mScrollable instanceof RecyclerView) {
            ((RecyclerView) mScrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !rv.canScrollVertically(1)) autoLoadMore(0);
                }
            });
        }
    }

    /** The content, or the first list or scroll view inside it, is what scrolls (as the library finds it). */
    private static View scrollable(View v) {
        if (v instanceof ScrollingView || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View s = scrollable(((ViewGroup) v).getChildAt(i));
            if (s instanceof ScrollingView) return s;
        }
        return v;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) mContent = mScrollable = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            w = mContent.getMeasuredWidth();
            h = mContent.getMeasuredHeight();
        }
        w = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        h = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        mHeader.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooter.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            bottom = top + mContent.getMeasuredHeight();
            mContent.layout(getPaddingLeft(), top, getPaddingLeft() + mContent.getMeasuredWidth(), bottom);
        }
        mHeader.layout(0, top - mHeaderHeight, r - l, top);
        mFooter.layout(0, bottom, r - l, bottom + mFooterHeight);
    }

    /**
     * In this stub the offset jumps straight to its new value, while SmartRefreshLayout animates
     * the spinner between positions.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        mHeader.setTranslationY(spinner);
        mFooter.setTranslationY(spinner);
        updateTexts();
    }

    private void updateTexts() {
        // This stub shows only these header texts; the library's classic header also shows
        // finished or failed text and the last update time.
        mHeader.setText(mState == RefreshState.Refreshing ? "正在刷新..."
                : mState == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
        mFooter.setText(mFooterNoMoreData ? "没有更多数据了" : mState == RefreshState.Loading ? "正在加载..."
                : mState == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData;
    }

    private boolean startsDrag(float dy) {
        if (mState != RefreshState.None || mContent == null || Math.abs(dy) <= mTouchSlop) return false;
        if (dy > 0) return mEnableRefresh && !mScrollable.canScrollVertically(-1);
        return canLoadMore() && !mScrollable.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = startsDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) mDragging = startsDrag(dy);
                if (mDragging) {
                    int spinner = (int) (dy / 2);
                    if (spinner > 0 && !mEnableRefresh || spinner < 0 && !canLoadMore()) spinner = 0;
                    mState = spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : spinner > 0 ? RefreshState.PullDownToRefresh
                            : spinner <= -mFooterHeight ? RefreshState.ReleaseToLoad : spinner < 0 ? RefreshState.PullUpToLoad : RefreshState.None;
                    moveSpinner(spinner);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                    else if (mState == RefreshState.ReleaseToLoad) startLoadMore();
                    else reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void reset() {
        mState = RefreshState.None;
        moveSpinner(0);
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        mLastOpenTime = System.currentTimeMillis();
        moveSpinner(mHeaderHeight);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        else finishRefresh(3000);
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        mLastOpenTime = System.currentTimeMillis();
        moveSpinner(-mFooterHeight);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        else finishLoadMore(2000);
    }

    private int openDelay() {
        return Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - mLastOpenTime)), 300) << 16;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.None) startRefresh();
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        return autoLoadMore(0);
    }

    @Override
    public boolean autoLoadMore(int delayed) {
        if (mState != RefreshState.None || !canLoadMore()) return false;
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.None) startLoadMore();
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(openDelay(), true, Boolean.FALSE);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, Boolean.FALSE);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return success ? finishRefresh(openDelay(), true, Boolean.FALSE) : finishRefresh(0, false, null);
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(openDelay(), true, Boolean.TRUE);
    }

    // The high 16 bits of delayed are the rest of the opening animation, the low 16 bits the caller's delay.
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        // In this stub success is never read, while in SmartRefreshLayout it decides whether the
        // header shows finished or failed text.
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Refreshing) reset();
            if (noMoreData != null) setNoMoreData(noMoreData);
        }, Math.max(0, delayed << 16 >> 16) + (delayed >> 16));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(openDelay(), true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(success ? openDelay() : 0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(openDelay(), true, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        // As in finishRefresh, this stub ignores success, so the footer never shows a failed state
        // the way the library's can.
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Loading) reset();
            if (noMoreData) setNoMoreData(true);
        }, Math.max(0, delayed << 16 >> 16) + (delayed >> 16));
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
