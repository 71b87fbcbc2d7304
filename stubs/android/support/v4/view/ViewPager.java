// Stand-in for the support library's ViewPager:
// a frame that creates a page when it is first selected and shows the selected one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<Object> items = new SparseArray<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && items.size() > 0) {
            for (int k = 0; k < items.size(); k++) {
                adapter.destroyItem(this, items.keyAt(k), items.valueAt(k));
            }
            adapter.finishUpdate(this);
        }
        items.clear();
        adapter = newAdapter;
        current = 0;
        if (adapter != null && adapter.getCount() > 0) {
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    public void addOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listeners.add(pageChangeListener);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Out-of-range items are ignored in this stub; the library's ViewPager clamps them to the
        // first or last page.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            if (listener != null) {
                listener.onPageSelected(item);
            }
            for (OnPageChangeListener each : listeners) {
                each.onPageSelected(item);
            }
        }
    }

    /**
     * Only the current page is created here; the library also keeps neighbouring pages created,
     * one on each side by default.
     */
    private void populate() {
        Object item = items.get(current);
        if (item == null) {
            item = adapter.instantiateItem(this, current);
            items.put(current, item);
        }
        adapter.setPrimaryItem(this, current, item);
        adapter.finishUpdate(this);
    }
}
