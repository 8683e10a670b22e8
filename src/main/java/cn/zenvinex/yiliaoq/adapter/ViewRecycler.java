/*
 * Keeps detached views in SparseArrays keyed by position, with one array per view type, so they
 * can be handed out again for reuse. setViewTypeCount must be called before any other method
 * because it creates those arrays. With a single type, every store and lookup goes to
 * singleTypeScrap and the type argument is ignored. scrapActiveViews moves views from activeViews
 * into scrap and then trims each type's scrap to the length of activeViews.
 */
package cn.zenvinex.yiliaoq.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
	private View[] activeViews = new View[0];
	private int[] activeViewTypes = new int[0];
	private SparseArray<View> singleTypeScrap;
	private SparseArray<View>[] scrapViewsByType;
	private int viewTypeCount;

	/**
	 * With more than one type, an out-of-range viewtype returns null instead of throwing.
	 */
	View getScrapView(int position, int viewtype) {
		return viewTypeCount == 1 ? popFromScrap(singleTypeScrap, position)
				: viewtype >= 0 && viewtype < scrapViewsByType.length ? popFromScrap(
						scrapViewsByType[viewtype], position) : null;
	}

	/**
	 * A view stored under the same position is preferred; otherwise the entry with the largest key
	 * is taken, because SparseArray keeps its keys sorted. For example, with keys {2, 5, 9},
	 * position 5 returns the view at 5 and position 7 returns the view at 9. An empty array
	 * returns null.
	 */
	static View popFromScrap(SparseArray<View> scrap, int position) {
		int size = scrap.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				int key = scrap.keyAt(i);
				View view = scrap.get(key);
				if (key == position) {
					scrap.remove(key);
					return view;
				}
			}
			View view = scrap.valueAt(size - 1);
			scrap.remove(scrap.keyAt(size - 1));
			return view;
		} else {
			return null;
		}
	}

	/**
	 * Walks activeViews from the end, clearing each slot and setting its type to -1. Views of
	 * recycled types go into the matching scrap array under their slot index, and views of other
	 * types are simply dropped.
	 */
	void scrapActiveViews() {
		View[] activeViews = this.activeViews;
		int[] activeViewTypes = this.activeViewTypes;
		boolean multipleScrapHeaps = viewTypeCount > 1;
		SparseArray<View> scrapViews = singleTypeScrap;
		for (int i = activeViews.length - 1; i >= 0; i--) {
			View victim = activeViews[i];
			if (victim != null) {
				final int whichType = activeViewTypes[i];
				activeViews[i] = null;
				activeViewTypes[i] = -1;
				if (shouldRecycleViewType(whichType)) {
					if (multipleScrapHeaps) {
						scrapViews = scrapViewsByType[whichType];
					}
					scrapViews.put(i, victim);
					if (Build.VERSION.SDK_INT >= 14)
						((View) (victim))
								.setAccessibilityDelegate(null);
				}
			}
		}
		trimScrapViews();
	}

	/**
	 * Each type keeps at most activeViews.length entries, and the highest keys are removed first.
	 * For example, with 4 active slots and 6 scrapped views, keys at indices 5 and 4 are removed.
	 * With an empty activeViews array, every scrap entry is removed.
	 */
	private void trimScrapViews() {
		final View[] activeViews = this.activeViews;
		final int typeCount = viewTypeCount;
		final SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;
		final int activeViewsOffset = activeViews.length;
		for (int i = 0; i < typeCount; i++) {
			final SparseArray<View> scrap = scrapViewsByType[i];
			final int scrapSize = scrap.size();
			final int excess = scrapSize - activeViewsOffset;
			for (int j = scrapSize - 1, z = 0; z < excess; j--, z++) {
				scrap.remove(scrap.keyAt(j));
			}
		}
	}

	/**
	 * Values below 1 throw an exception. Calling this again replaces every scrap array and
	 * discards the views stored in them.
	 */
	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException(
					"Can't have a viewTypeCount < 1");
		}
		@SuppressWarnings("unchecked")
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<View>();
		}
		this.viewTypeCount = viewTypeCount;
		singleTypeScrap = scrapViews[0];
		scrapViewsByType = scrapViews;
	}

	/**
	 * viewTypeCount1 is used as the type index, so it must lie within 0 to viewTypeCount - 1 when
	 * there is more than one type.
	 */
	void addScrapView(View scrap, int position, int viewTypeCount1) {
		if (viewTypeCount == 1) {
			singleTypeScrap.put(position, scrap);
		} else {
			scrapViewsByType[viewTypeCount1].put(position,scrap);
		}
		if (Build.VERSION.SDK_INT >= 14)
			scrap.setAccessibilityDelegate(null);
	}

	/**
	 * Negative types are never recycled; a subclass can override this to exclude more types.
	 */
	protected boolean shouldRecycleViewType(int viewType) {
		return viewType >= 0;
	}

}
