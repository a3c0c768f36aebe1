// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ViewPager: pages side by side, one screen wide, of which the
 * current one and its neighbours exist. A horizontal drag moves them and settles on the nearest
 * page, or the next one when dragged past a third of the width; a page that can scroll in the
 * drag's direction (canScroll) keeps the drag.
 */
public class ViewPager extends ViewGroup {

    /**
     * Told of scrolling, of the page selected and of changes of the scroll state.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>();
    private int current;
    private OnPageChangeListener listener;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < items.size(); i++) {
            this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
        }
        items.clear();
        this.adapter = adapter;
        current = 0;
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        current = item;
        populate();
        scrollTo(current * getWidth(), 0);
        if (listener != null) {
            listener.onPageScrolled(current, 0f, 0);
            listener.onPageSelected(current);
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - current) > 1) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int position = current - 1; position <= current + 1; position++) {
            if (position >= 0 && position < adapter.getCount() && items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            child.layout(position * width, 0, position * width + width, b - t);
        }
        if (!dragging) {
            scrollTo(current * width, 0);
        }
    }

    /**
     * Whether v, or a view under (x, y) inside it, can scroll horizontally by dx itself.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(), y - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                if (Math.abs(event.getX() - downX) > touchSlop
                        && !canScroll(this, false, (int) dx, (int) event.getX(), (int) event.getY())) {
                    startDrag(event.getX());
                }
                return dragging;
            default:
                return false;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (listener != null) {
            listener.onPageScrollStateChanged(1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || getWidth() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(event.getX());
                }
                int max = (adapter.getCount() - 1) * getWidth();
                int target = (int) Math.max(0, Math.min(max, getScrollX() - (event.getX() - lastX)));
                scrollTo(target, 0);
                lastX = event.getX();
                if (listener != null) {
                    listener.onPageScrolled(target / getWidth(), (target % getWidth()) / (float) getWidth(), target % getWidth());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getX() - downX;
                int page = current;
                if (moved < -getWidth() / 3f) {
                    page++;
                } else if (moved > getWidth() / 3f) {
                    page--;
                }
                dragging = false;
                setCurrentItem(page);
                if (listener != null) {
                    listener.onPageScrollStateChanged(0);
                }
                return true;
            default:
                return true;
        }
    }
}
