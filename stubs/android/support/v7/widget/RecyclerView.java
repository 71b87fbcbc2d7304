// Stand-in for the support library's RecyclerView: a scrolling grid (android.widget.GridView inside) that
// creates and binds its item views through the RecyclerView.Adapter / ViewHolder contract.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

public class RecyclerView extends FrameLayout {

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private BaseAdapter bridge;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            if (bridge != null) {
                bridge.notifyDataSetChanged();
            }
        }
    }

    public abstract static class OnScrollListener {
        public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    final GridView grid;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setNumColumns(1);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
        grid.setNumColumns(layoutManager.spanCount);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final Adapter newAdapter) {
        adapter = newAdapter;
        newAdapter.bridge = new BaseAdapter() {
            @Override
            public int getCount() {
                return newAdapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // viewType is always 0 here, while the support library passes the adapter's
                // getItemViewType result.
                ViewHolder holder = convertView == null
                        ? newAdapter.onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                newAdapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        grid.setAdapter(newAdapter.bridge);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return grid.canScrollVertically(direction);
    }

    public void scrollToPosition(int position) {
        grid.setSelection(position);
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        // Each call replaces the earlier listener, unlike the support library, which keeps every
        // listener added.
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // dx and dy are always 0 in this stub, while the support library passes the
                // scrolled distance.
                listener.onScrolled(RecyclerView.this, 0, 0);
            }
        });
    }
}
