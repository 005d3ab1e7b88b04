/*
 * Shows GlobalClass.cachedImages, the images of the current album, and marks each one whose path
 * is already in the shared selection. A tap appends the image to the selection through
 * GlobalClass, rebinds that row so its mark appears, then tells the listener. When the current
 * album changes, setCurrentAlbum refills cachedImages in place, so this adapter must be notified
 * before it shows the new album.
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
 * The current album's images; the selected ones are marked, and a tap adds the image to the
 * selection.
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<ImageHolder> {
    public final Context context;
    public final GlobalClass app = GlobalClass.getInstance();
    public OnItemClickListener<Object> listener;

    public AlbumImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return GlobalClass.cachedImages.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        final ImageData image = GlobalClass.cachedImages.get(position);
        holder.showImage(context, image.getImagePath());
        holder.mark.setVisibility(isSelected(image) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // addSelectedImage appends without checking, so tapping the same image twice puts
                // it in the selection twice.
                app.addSelectedImage(image);
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) {
                    listener.onItemClick(view, image);
                }
            }
        });
    }

    /**
     * Matches by path, not by object, so an image counts as selected even when the selection holds
     * a different ImageData for the same file. Each bound row scans the whole selection.
     */
    public boolean isSelected(ImageData image) {
        for (ImageData selected : app.getSelectedImages()) {
            if (selected.getImagePath().equals(image.getImagePath())) {
                return true;
            }
        }
        return false;
    }
}
