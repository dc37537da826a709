/*
 * Pools detached item views for a PickerView. removeInvalidViews strips children whose item index
 * is out of range and sorts each one into a reusable cached pool, or into a garbage pool for
 * out-of-bounds indices on a non-cyclic picker. The getters hand pooled views back oldest first.
 * Both lists are created lazily.
 */
package it.h3g.areaclienti3.customview.datepicker;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {

	private List<View> cachedViews;
	private List<View> garbageViews;
	private PickerView pickerView;

	public ViewRecycler(PickerView pickerView) {
		this.pickerView = pickerView;
	}

	/**
	 * first tracks each child's item index, and offset advances once for each view removed from
	 * the front. For example, with first 5, range 6 to 8 and three children, child 5 is removed
	 * and 6 is returned.
	 */
	public int removeInvalidViews(LinearLayout container, int first, IntRange range) {
		int offset = first;
		for (int i = 0; i < container.getChildCount();) {
			if (!range.contains(first)) {
				View view = container.getChildAt(i);
				recycleView(view, first);
				container.removeViewAt(i);
				if (i == 0) {
					offset++;
				}
			} else {
				i++;
			}
			first++;
		}
		return offset;
	}

	public View getCachedView() {
		return pollView(cachedViews);
	}

	public View getGarbageView() {
		return pollView(garbageViews);
	}

	public void clearViews() {
		if (cachedViews != null) {
			cachedViews.clear();
		}
		if (garbageViews != null) {
			garbageViews.clear();
		}
	}

	private List<View> appendView(View view, List<View> collection) {
		if (collection == null) {
			collection = new LinkedList<View>();
		}
		collection.add(view);
		return collection;
	}

	private void recycleView(View view, int index) {
		int count = pickerView.getViewAdapter().getItemsCount();
		if ((index < 0 || index >= count) && !pickerView.isCyclic()) {
			// view is invalid
			garbageViews = appendView(view, garbageViews);
		} else {
			// On a cyclic picker, negative indices wrap by adding the count, so -1 with 5 items
			// becomes 4.
			while (index < 0) {
				index = count + index;
			}
			int itemId = index % count;
			cachedViews = appendView(view, cachedViews);
		}
	}

	private View pollView(List<View> collection) {
		View view = null;
		if (collection != null && collection.size() > 0) {
			view = collection.get(0);
			collection.remove(0);
		}
		return view;
	}
}
