/*
 * Builds one child view per adapter row, places the children left to right at their own measured
 * widths, and lets a sideways drag scroll the whole strip with scrollTo. Adapter changes reach
 * fillViews through the data-set observer, which rebuilds every child and requests a new layout.
 * onLayout then records the total content width that bounds scrolling. Touch handling is split in
 * two: onInterceptTouchEvent lets taps reach the rows until the finger passes the touch slop, and
 * onTouchEvent moves the scroll offset by each step of the finger.
 */
package com.bramerel.idcard.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows out side by side and scrolls sideways. A tap on a row goes
 * to the OnItemClickListener with the row's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How far in pixels a finger may move before the touch counts as a drag, scaled for the
     * screen's density.
     */
    private final int touchSlop;
    /**
     * downX is where the gesture began and decides when the slop is passed; lastX is the last
     * position used for a scroll step; dragging stays set until the finger lifts.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Right edge of the last child plus the right padding; onLayout writes it and scrollToClamped
     * reads it.
     */
    private int contentWidth;

    /**
     * Both notifications rebuild every row, because the list keeps no row views it could update in
     * place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is detached first, so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillViews();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Rows are not selectable. */
    @Override
    public void setSelection(int position) {
    }

    /** One child per row; each row reports its own tap as an item click. */
    private void fillViews() {
        // Children are dropped and re-created on each call, and the null convertView below makes
        // the adapter build a new row every time.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Final copy, so each listener reports the position of the row it was built for.
                final int position = i;
                View child = adapter.getView(i, null, this);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performItemClick(v, position, adapter.getItemId(position));
                    }
                });
                LayoutParams lp = child.getLayoutParams();
                // A row without its own layout params gets wrap-content width and parent height.
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // The true flag stops addViewInLayout from requesting a layout for each row; the
                // single requestLayout below covers all of them.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width in the row's params is used exactly; otherwise the row's width is
            // unbounded and it takes its natural size.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most parent width win. For example, three 80 px rows
        // with 8 px padding on each side want 256 px, an EXACTLY 200 spec gives 200, and 56 px are
        // left to scroll.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // Clamps the offset again, so a shorter list or a wider view never leaves it past the new
        // end.
        scrollToClamped(getScrollX());
    }

    private void scrollToClamped(int x) {
        // At the largest offset the last pixel sits at the right edge; content narrower than the
        // view gives 0, so the list cannot scroll.
        int max = Math.max(0, contentWidth - getWidth());
        scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    /** Takes the gesture from the rows once the finger has moved sideways past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts, so vertical movement never starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
        }
        // Returning true takes the rest of the gesture from the row, so the row's click does not
        // fire after a drag.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is checked here as well, because moves reach this method without the
                // intercept step when no row took the down event.
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // A finger moving left raises the offset: going from lastX 300 to 280 scrolls
                    // 20 px to the right, and the result is then clamped.
                    scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Consuming every event keeps the later moves of the gesture coming here.
        return true;
    }
}
