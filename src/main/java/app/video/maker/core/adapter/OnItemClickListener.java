package app.video.maker.core.adapter;

import android.view.View;

/**
 * Told of a tap on an adapter's item, after the adapter has made its own change.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item);
}
