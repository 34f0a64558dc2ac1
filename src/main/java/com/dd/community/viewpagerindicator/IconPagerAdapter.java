package com.dd.community.viewpagerindicator;

/**
 * Interface for a PagerAdapter to supply icon resources to instances of
 * {@link IconPageIndicator}.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at <code>index</code> in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
