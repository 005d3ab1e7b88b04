/*
 * Lists the shared selection read straight from GlobalClass, so its order is the video's order and
 * changes made elsewhere show on the next rebind. Every item uses the remove drawable as its mark,
 * set once per holder, while panelExpanded decides whether that mark is visible. A tap removes the
 * image at the holder's current position, refreshes the whole list, and then hands the removed
 * image to the listener.
 */
package app.video.maker.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.video.maker.core.model.ImageData;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

/**
 * The selection in video order. A tap removes that image; the remove mark shows only while the
 * panel holding this list is expanded.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<ImageHolder> {
    public final Context context;
    public final GlobalClass app = GlobalClass.getInstance();
    public OnItemClickListener<Object> listener;
    /**
     * Read while binding: the activity sets it and rebinds every item.
     */
    public boolean panelExpanded = false;

    public SelectedImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return app.getSelectedImages().size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageHolder holder = new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
        // Set when the holder is created, because every item shares the same mark; binding only
        // toggles its visibility.
        holder.mark.setImageResource(R.drawable.mark_remove);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        holder.showImage(context, app.getSelectedImages().get(position).getImagePath());
        holder.mark.setVisibility(panelExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The image is read before removal so the listener can still receive it. The
                // holder's current adapter position is used because the bound position can be out
                // of date after earlier removals.
                ImageData image = app.getSelectedImages().get(holder.getAdapterPosition());
                app.removeSelectedImage(holder.getAdapterPosition());
                // A full refresh rebinds every item, since each item after the removed one shifts
                // down by one position.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(view, image);
                }
            }
        });
    }
}
