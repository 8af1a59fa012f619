/*
 * Lays out every adapter item side by side in one row, offset left by mScrollX. A data change or a
 * change in item count rebuilds the children from the adapter, and each layout pass clamps the
 * scroll to the row's width. A GestureDetector receives every touch: a drag changes mScrollX and
 * asks for a new layout, and a tap finds the child under the finger and reports it as an item
 * click.
 */
package garnotix.couplephotosuit.editor.Touch;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in one row, scrolls sideways with a drag and hands a tap on an
 * item to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Pixels scrolled from the row's start, kept between 0 and the content width minus the view
     * width by onLayout.
     */
    private int mScrollX;
    private boolean mDataChanged;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only a flag: the rebuild itself happens in the next layout pass.
            mDataChanged = true;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so dragging left scrolls
                // further along the row. A drag of 120 px adds 120.
                mScrollX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only x is compared, and children already sit at their scrolled places, so
                    // the index found is also the adapter position.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        return performItemClick(child, i, mAdapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter's observer is removed so its changes no longer relayout this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Old children go away and the scroll resets, so the new adapter's items start at the
        // row's start.
        removeAllViewsInLayout();
        mScrollX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the row so that the item at this position comes first. */
    @Override
    public void setSelection(int position) {
        // Sums the widths of the children before position; a position past the last child stops at
        // the total width, and onLayout clamps it.
        mScrollX = 0;
        for (int i = 0; i < position && i < getChildCount(); i++) {
            mScrollX += getChildAt(i).getWidth();
        }
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector and none reaches the children, so clicks set on
        // item views never fire here.
        return mGesture.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged || getChildCount() != mAdapter.getCount()) {
            // Each item view is asked for again, the one already shown handed back for reuse.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Returns null past the current child count, so the adapter inflates a new view
                // for that position.
                View old = getChildAt(i);
                View child = mAdapter.getView(i, old, this);
                if (child != old) {
                    if (old != null) {
                        removeViewInLayout(old);
                    }
                    LayoutParams params = child.getLayoutParams();
                    // The returned view is put at index i, which keeps the child index equal to
                    // the adapter position.
                    addViewInLayout(child, i, params != null ? params : generateDefaultLayoutParams(), true);
                }
            }
            // Removes children left over from a longer list; the count is zero when nothing is
            // left over.
            removeViewsInLayout(mAdapter.getCount(), getChildCount() - mAdapter.getCount());
            mDataChanged = false;
        }
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child picks its own width, and its height is limited to the row's height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
            width += child.getMeasuredWidth();
        }
        // With 500 px of items in a 300 px view, the scroll is held between 0 and 200. When the
        // items are narrower than the view, the upper bound is negative and the outer max forces
        // 0.
        mScrollX = Math.max(0, Math.min(mScrollX, width - (right - left)));
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}
