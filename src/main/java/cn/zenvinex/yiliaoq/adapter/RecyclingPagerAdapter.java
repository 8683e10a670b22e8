package cn.zenvinex.yiliaoq.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that reuses page views like list rows: views removed in destroyItem are kept as
 * scrap and passed back as convertView to createPageView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycler = viewRecycler;
        // Called from the constructor before subclass fields are set, so overrides must not depend
        // on instance state.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of view that will be created by
     * {@link #createPageView(int, android.view.View, android.view.ViewGroup)}
     * for the specified item.
     * 
     * @param position
     *            The item position.
     * @return An integer whose value is between 0 and (getViewTypeCount() - 1) if the view type should be recycled,
     *         or -1 if the view should not be recycled.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Create a view for the specified position in pager.
     * 
     * @param position
     *            The item position.
     * @param convertView
     *            A recycled view, or <code>null</code>.
     * @param container
     *            The containing pager.
     * @return The view at the specified position.
     */
    public abstract View createPageView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        // A view type of -1 keeps the page out of the scrap pool; it is only removed.
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        // With no scrap of this type, convertView is null and createPageView must build a new
        // view.
        final View scrap = viewType == -1 ? null : recycler.getScrapView(position, viewType);
        final View view = createPageView(position, scrap, container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page object is its view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Collects active views so when a view is collected in destroyItem, it can be reused
        recycler.scrapActiveViews();
        // Must run before the super call, which can make the pager destroy and recreate items.
        super.notifyDataSetChanged();
    }
}
