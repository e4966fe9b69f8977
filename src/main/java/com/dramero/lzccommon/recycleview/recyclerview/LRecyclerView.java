/*
 * Builds the refresh header and load-more footer in code and hands them to an
 * LRecyclerViewAdapter, which puts them first and last. Both views always stay in the list and are
 * shown or hidden only through their layout height. Touch moves grow the header by half the
 * finger's travel, and the header state drives its arrow, spinner and hint. A refresh or load
 * stays open until refreshComplete, which on the next frame compares the inner row count with
 * pageSize to set the no-more flag that stops further loads.
 */
package com.dramero.lzccommon.recycleview.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dramero.lzccommon.R;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh and load-more, used with an {@link LRecyclerViewAdapter}.
 * Pulling the top down past the header's height and letting go (or {@link #refresh()}) calls
 * onRefresh; coming to rest at the end calls onLoadMore. {@link #refreshComplete(int)} ends
 * either; a load that brought fewer than pageSize rows means there is no more.
 */
public class LRecyclerView extends RecyclerView {
    /**
     * The header's three states: pulled short of the threshold, pulled past it, and waiting for
     * refreshComplete.
     */
    private static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2;

    private final FrameLayout mHeader;
    private final ImageView mArrow;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final LinearLayout mFooter;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterHint;
    /**
     * Converted from dp to pixels once, at construction: 60dp of header content, and 50dp of
     * footer while it is shown.
     */
    private final int mHeaderContentHeight, mFooterHeight;

    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mRefreshState = STATE_NORMAL;
    /**
     * mLoadingMore is true from the load trigger until refreshComplete; mNoMore blocks further
     * loads and is cleared only when a refresh starts.
     */
    private boolean mLoadMoreEnabled = true, mLoadingMore, mNoMore;
    /**
     * The inner row count when the load started, so that refreshComplete can tell how many rows
     * the load added.
     */
    private int mCountBeforeLoad;
    /**
     * -1 means no finger position is recorded.
     */
    private float mLastY = -1;
    private ValueAnimator mHeaderAnimator;
    private String mLoadingHint = "正在加载...", mNoMoreHint = "没有更多数据了";

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        mHeaderContentHeight = (int) (60 * dp);
        mFooterHeight = (int) (50 * dp);

        mHeader = new FrameLayout(context);
        mHeader.setId(R.id.lzc_refresh_header);
        // The header starts at height 0, which hides it; pulling grows this height, and the
        // content is pinned to the header's bottom so it slides in from above.
        mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        mHeader.addView(headerContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderContentHeight, Gravity.BOTTOM));
        mArrow = new ImageView(context);
        headerContent.addView(mArrow, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        mHeaderProgress = new ProgressBar(context);
        headerContent.addView(mHeaderProgress, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        mHeaderHint = new TextView(context);
        mHeaderHint.setId(R.id.lzc_refresh_hint);
        mHeaderHint.setPadding((int) (10 * dp), 0, 0, 0);
        headerContent.addView(mHeaderHint);
        // Gives the arrow, spinner and hint their idle look before the header is first shown.
        setRefreshState(STATE_NORMAL);

        mFooter = new LinearLayout(context);
        mFooter.setId(R.id.lzc_load_footer);
        mFooter.setGravity(Gravity.CENTER);
        // The footer also starts at height 0 and gets mFooterHeight only through updateFooter.
        mFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mFooterProgress = new ProgressBar(context);
        mFooter.addView(mFooterProgress, new LinearLayout.LayoutParams((int) (20 * dp), (int) (20 * dp)));
        mFooterHint = new TextView(context);
        mFooterHint.setId(R.id.lzc_load_hint);
        mFooterHint.setPadding((int) (10 * dp), 0, 0, 0);
        mFooter.addView(mFooterHint);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only the wrapping adapter gets the header and footer. With any other adapter,
        // pull-to-refresh and load-more never trigger, because the header is never attached and
        // innerCount is 0; refresh() still calls onRefresh.
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            // Set before super.setAdapter, so the first onCreateViewHolder for the header or
            // footer finds the views.
            mWrapAdapter.setHeaderAndFooter(mHeader, mFooter);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        // Disabling hides the footer at once.
        updateFooter();
    }

    /** The header and footer show the platform spinner whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The header and footer show the platform spinner whatever the style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    /** Colour resources of the spinner, the hint text and the background. */
    public void setHeaderViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        // The arguments are colour resource ids, resolved through color(), not colour values.
        mHeaderProgress.setIndeterminateTintList(ColorStateList.valueOf(color(indicatorColorRes)));
        mHeaderHint.setTextColor(color(hintColorRes));
        mHeader.setBackgroundColor(color(backgroundColorRes));
    }

    /** Colour resources of the spinner, the hint text and the background. */
    public void setFooterViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        mFooterProgress.setIndeterminateTintList(ColorStateList.valueOf(color(indicatorColorRes)));
        mFooterHint.setTextColor(color(hintColorRes));
        mFooter.setBackgroundColor(color(backgroundColorRes));
    }

    /**
     * Texts of the footer while loading and when there is no more. The list is never told that a
     * load failed, so it has no state for noNetwork.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        // Takes effect at once, so a footer on screen shows the new text straight away.
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateFooter();
    }

    /** Shows the refreshing header at the top and calls onRefresh. */
    public void refresh() {
        // Ignored during a refresh, so onRefresh is not called twice for one refresh; without a
        // listener there is nothing to call.
        if (mRefreshState == STATE_REFRESHING || mRefreshListener == null) {
            return;
        }
        // Jumps to the top so the header, at position 0, is on screen while it grows.
        scrollToPosition(0);
        startRefresh();
    }

    /**
     * Ends the refresh or load-more in progress. The caller hands its rows to the adapter right
     * after this call, so the rows are counted once they are in.
     */
    public void refreshComplete(final int pageSize) {
        // Read before the flag is cleared, because the posted check runs later and must know
        // whether this call ended a load or a refresh.
        final boolean loadedMore = mLoadingMore;
        if (mRefreshState == STATE_REFRESHING) {
            setRefreshState(STATE_NORMAL);
            // The header is collapsed only if a refresh was running; ending a load leaves it
            // alone.
            animateHeader(0);
        }
        mLoadingMore = false;
        updateFooter();
        // Posted so the count is read after the caller has handed its rows to the adapter. For
        // example, with pageSize 10 and 20 rows before a load that adds 4, 24 - 20 = 4 < 10, so
        // there is no more. After a refresh the whole count is compared, so 7 rows with pageSize
        // 10 also means no more.
        post(new Runnable() {
            @Override
            public void run() {
                int added = innerCount() - (loadedMore ? mCountBeforeLoad : 0);
                mNoMore = added < pageSize;
                updateFooter();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers the first event after an up or cancel, so dy starts from this event and not from
        // -1.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so the measured distance is not changed by the list's own
                // scrolling.
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                int height = mHeader.getLayoutParams().height;
                // A downward move starts a pull; once the header has height, upward moves shrink
                // it as well.
                if (canPull() && (dy > 0 || height > 0)) {
                    // Half the finger's travel is applied, so a 40px move grows the header by
                    // 20px; setHeaderHeight stops it at 0.
                    setHeaderHeight((int) (height + dy / 2));
                    // Past the content height, letting go will refresh.
                    setRefreshState(mHeader.getLayoutParams().height > mHeaderContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                    if (mHeader.getLayoutParams().height > 0) {
                        // super.onTouchEvent is skipped while the header shows, so the list does
                        // not scroll during the pull.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture starts from its own first position.
                mLastY = -1;
                if (canPull()) {
                    // Letting go past the threshold refreshes and settles the header at the
                    // content height; a shorter pull slides it back to 0.
                    if (mRefreshState == STATE_RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        animateHeader(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The footer is attached only when the end of the list is on screen.
        if (state == SCROLL_STATE_IDLE && mLoadMoreListener != null && mLoadMoreEnabled && !mLoadingMore && !mNoMore
                && mRefreshState != STATE_REFRESHING && innerCount() > 0 && mFooter.getParent() != null) {
            // The flag and the count are set before the listener runs, so a listener that calls
            // refreshComplete at once still finds them set.
            mLoadingMore = true;
            mCountBeforeLoad = innerCount();
            updateFooter();
            mLoadMoreListener.onLoadMore();
        }
    }

    private boolean canPull() {
        // Pulling is refused without a listener, during a refresh, and while the header is not
        // attached to the list.
        return mRefreshListener != null && mRefreshState != STATE_REFRESHING && mHeader.getParent() != null;
    }

    private void startRefresh() {
        setRefreshState(STATE_REFRESHING);
        animateHeader(mHeaderContentHeight);
        // A refresh reloads from the start, so an earlier no-more state no longer holds; the
        // footer stays hidden until refreshComplete decides again.
        mNoMore = false;
        updateFooter();
        mRefreshListener.onRefresh();
    }

    private void setRefreshState(int state) {
        mRefreshState = state;
        // The arrow turns 180 degrees once letting go will refresh, and the spinner replaces it
        // while refreshing.
        mArrow.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        mArrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mHeaderHint.setText(state == STATE_REFRESHING ? "正在刷新..." : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Held at 0 or above, because a negative layout height would mean MATCH_PARENT or
        // WRAP_CONTENT.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    private void animateHeader(int to) {
        // Cancels any running slide so two animators do not fight over the height; the new one
        // starts from the current height.
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        mHeaderAnimator = ValueAnimator.ofInt(mHeader.getLayoutParams().height, to).setDuration(300);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mHeaderAnimator.start();
    }

    /** The footer takes room only while loading, or to say there is no more. */
    private void updateFooter() {
        // Shown only while rows are present; the hint text is set even while hidden, so it is
        // already right when the footer next appears.
        boolean shown = mLoadMoreEnabled && innerCount() > 0 && (mLoadingMore || mNoMore);
        mFooterProgress.setVisibility(mLoadingMore ? VISIBLE : GONE);
        mFooterHint.setText(mLoadingMore ? mLoadingHint : mNoMoreHint);
        ViewGroup.LayoutParams lp = mFooter.getLayoutParams();
        lp.height = shown ? mFooterHeight : 0;
        mFooter.setLayoutParams(lp);
    }

    private int innerCount() {
        // Counts only the inner adapter's rows, without the header and footer; gives 0 when there
        // is no wrapping adapter.
        return mWrapAdapter == null ? 0 : mWrapAdapter.getInnerItemCount();
    }

    private int color(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}
