/*
 * Adds every adapter view as a child, page after page, and handles all touches itself. A tap, a
 * page swipe and a long-press drag are told apart by how far and how long the finger moves. Paging
 * scrolls the whole group by multiples of its width, and the Scroller animates a release to the
 * chosen page. scrollState is 0 at rest, 1 while the pages are dragged and 2 while they settle.
 */
package ua.ex.exmail.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A grid of the adapter's views, COLUMNS by ROWS to a page, with the pages side by side. A
 * sideways swipe turns the page; a tap clicks a tile; a long press and a drag move a tile onto
 * another tile's place, which the rearrange listener is told.
 */
public class DraggableGridViewPager extends ViewGroup {

    /**
     * Told that the tile at oldIndex was dropped on the place of newIndex.
     */
    public interface OnRearrangeListener {
        void onRearrange(int oldIndex, int newIndex);
    }

    static final int COLUMNS = 2;
    static final int ROWS = 3;
    /**
     * Six tiles per page: index i sits on page i / 6, in row (i % 6) / 2 and column i % 2.
     */
    static final int PAGE_SIZE = COLUMNS * ROWS;

    private ListAdapter adapter;
    private final DataSetObserver observer = new PagerDataObserver(this);
    private AdapterView.OnItemClickListener clickListener;
    private OnRearrangeListener rearrangeListener;
    private final Scroller scroller;
    private final int touchSlop;
    private final long longPressTimeout;
    private int currentPage;
    private int scrollState;
    private float downX;
    private float downY;
    private float lastX;
    private long downTime;
    private boolean moved;
    /**
     * -1 when no tile is being dragged; otherwise the index of the child lifted by a long press.
     */
    private int draggedIndex = -1;

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is taken off the old adapter, so a replaced adapter no longer reaches this
        // pager.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refreshItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        rearrangeListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    void refreshItems() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    private int pageCount() {
        // Ceiling division with a floor of one page: 7 tiles give (7 + 5) / 6 = 2 pages, and no
        // tiles give 1.
        return Math.max(1, (getChildCount() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly a half-width, third-height cell; any remainder is dropped,
            // so a pager 1081 pixels wide gives 540-pixel cells.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int page = i / PAGE_SIZE;
            // Pages sit one full width apart. In a 1080-wide pager, tile 7 is on page 1, column 1,
            // row 0, so its left edge is 1080 + 540 = 1620.
            int left = page * (r - l) + (i % COLUMNS) * cellWidth;
            int top = (i % PAGE_SIZE / COLUMNS) * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
        // Only at rest does layout jump to the current page, so a drag or a settle in progress is
        // left alone.
        if (scrollState == 0) {
            scrollTo(currentPage * (r - l), 0);
        }
    }

    /**
     * The index of the tile under a point of the page shown, or -1.
     */
    private int indexAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        // For a 1080 by 1800 pager on page 1, the point (600, 700) gives row 700 / 600 = 1 and
        // column 600 / 540 = 1, so the index is 6 + 2 + 1 = 9.
        int index = currentPage * PAGE_SIZE + (int) (y / (getHeight() / ROWS)) * COLUMNS
                + (int) (x / (getWidth() / COLUMNS));
        return index < getChildCount() ? index : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is taken by this group, so the tiles never get their own touch events, and
        // clicks reach the click listener instead.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                downTime = event.getEventTime();
                moved = false;
                draggedIndex = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag starts on the first move event after the long-press timeout, and only if
                // the pages have not already been scrolled. A lift after the timeout with no such
                // move counts as neither a drag nor a tap.
                if (draggedIndex < 0 && !moved && event.getEventTime() - downTime >= longPressTimeout) {
                    draggedIndex = indexAt(downX, downY);
                }
                if (draggedIndex >= 0) {
                    getChildAt(draggedIndex).setTranslationX(x - downX);
                    getChildAt(draggedIndex).setTranslationY(y - downY);
                } else if (moved || Math.abs(x - downX) > touchSlop) {
                    moved = true;
                    setScrollState(1);
                    int max = (pageCount() - 1) * getWidth();
                    // The scroll follows the finger's change since the last event and is clamped
                    // between the first and the last page; with 2 pages at 1080 wide, the range is
                    // 0 to 1080.
                    scrollTo((int) Math.max(0, Math.min(max, getScrollX() + lastX - x)), 0);
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (draggedIndex >= 0) {
                    getChildAt(draggedIndex).setTranslationX(0);
                    getChildAt(draggedIndex).setTranslationY(0);
                    int target = indexAt(x, y);
                    // Dropping outside any tile, or on the tile's own place, clears the
                    // translation without a rearrange.
                    if (target >= 0 && target != draggedIndex && rearrangeListener != null) {
                        rearrangeListener.onRearrange(draggedIndex, target);
                    }
                    draggedIndex = -1;
                } else if (moved) {
                    // A swipe longer than a quarter of the width moves one page: more than 270
                    // pixels to the left on a 1080-wide pager goes to the next page. Shorter
                    // swipes settle back on the same page.
                    if (x - downX < -getWidth() / 4f) {
                        currentPage = Math.min(currentPage + 1, pageCount() - 1);
                    } else if (x - downX > getWidth() / 4f) {
                        currentPage = Math.max(currentPage - 1, 0);
                    }
                    setScrollState(2);
                    scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0);
                    invalidate();
                } else if (event.getEventTime() - downTime < longPressTimeout) {
                    int index = indexAt(x, y);
                    if (index >= 0 && clickListener != null) {
                        // Called with a null parent, and the index doubles as the id.
                        clickListener.onItemClick(null, getChildAt(index), index, index);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        } else if (scrollState == 2) {
            // When the animation ends, the scroll snaps exactly to the page and the reset of the
            // state is posted to run later.
            scrollTo(currentPage * getWidth(), 0);
            post(new ScrollResetRunnable(this));
        }
    }
}
