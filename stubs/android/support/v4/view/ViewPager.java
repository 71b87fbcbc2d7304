// Stand-in for the support library's ViewPager (obfuscated names: a(int,boolean) setCurrentItem, listener f):
// a frame that creates a page when it is first selected and shows the selected one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** OnPageChangeListener: a(int) scroll state, a(int,float,int) scrolled, b(int) selected */
    public interface f {
        void a(int state);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int position);
    }

    private PagerAdapter adapter;
    private int current;
    private f listener;
    private final List<f> listeners = new ArrayList<>();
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

    public void setOnPageChangeListener(f pageChangeListener) {
        listener = pageChangeListener;
    }

    public void addOnPageChangeListener(f pageChangeListener) {
        listeners.add(pageChangeListener);
    }

    /** setCurrentItem */
    public void a(int item, boolean smoothScroll) {
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            if (listener != null) {
                listener.b(item);
            }
            for (f each : listeners) {
                each.b(item);
            }
        }
    }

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
