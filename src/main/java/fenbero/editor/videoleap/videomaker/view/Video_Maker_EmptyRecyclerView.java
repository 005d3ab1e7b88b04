/*
 * Keeps an empty view and the list in opposite visibility. It rechecks the adapter's item count
 * whenever the adapter is replaced, the empty view is set, or the adapter reports a full change,
 * an insertion or a removal. Moves and item changes are not observed, since they leave the count
 * unchanged.
 */
package fenbero.editor.videoleap.videomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view, and hides itself, while its adapter holds nothing.
 */
public class Video_Maker_EmptyRecyclerView extends RecyclerView {
    public View emptyView;

    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public Video_Maker_EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // toggles this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void checkIfEmpty() {
        // Nothing changes until both an empty view and an adapter are set, so setAdapter and
        // setEmptyView work in either order.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
