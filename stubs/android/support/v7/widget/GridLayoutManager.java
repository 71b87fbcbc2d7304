// Stand-in for the support library's GridLayoutManager: the column count and visible positions of a RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {

    final int spanCount;
    RecyclerView recyclerView;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView.grid.getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView.grid.getLastVisiblePosition();
    }
}
