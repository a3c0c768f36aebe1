/*
 * A ListView that, when expanded, measures itself to the full height of all its rows instead of
 * its given height. When not expanded it measures exactly like a plain ListView. Flip setExpanded
 * before layout so the next measure pass uses the chosen mode.
 */
package ua.ex.exmail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class ExpandableHeightListView extends ListView {

	boolean expanded = false;

	public ExpandableHeightListView(Context context) {
		super(context);
	}

	public ExpandableHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ExpandableHeightListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isExpanded()
	{
		return expanded;
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (isExpanded() == true)
		{
		    // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so with AT_MOST the
		    // list may grow as tall as all its rows need.
		    int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);

		    super.onMeasure(widthMeasureSpec, expandSpec);
		    
		    ViewGroup.LayoutParams params = getLayoutParams();
		    // Writes the measured height into the layout params so later layout passes keep the
		    // full content height. This needs non-null layout params, that is, an attached view.
		    params.height = this.getMeasuredHeight();
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
