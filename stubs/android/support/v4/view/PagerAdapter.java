// Stand-in for the support library's PagerAdapter: what ViewPager asks of its pages.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Abstract here; the real class has an empty default.
     */
    public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
