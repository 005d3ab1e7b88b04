/*
 * Feeds a RecyclerView of ImageHolder items from state that GlobalClass shares, in one of two
 * modes fixed when the adapter is built. In edit mode the rows are the shared selection list
 * itself, so swapItems reorders the images the video will use. Otherwise the rows are album names
 * copied once from albumImages. A tap on an album row changes the current album and its cached
 * images, redraws the list, and only then tells the listener.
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

import java.util.ArrayList;
import java.util.Collections;

/**
 * Made while GlobalClass.isEditMode is set (the arrange screen), it shows the selection in video
 * order and swaps images when one is dragged onto another. Otherwise it shows one item per album,
 * and a tap makes that album current.
 */
public class AlbumAdapter extends RecyclerView.Adapter<ImageHolder> {
    public final Context context;
    public final GlobalClass app = GlobalClass.getInstance();
    /**
     * Copied from isEditMode at construction, so changing the flag later does not affect an
     * adapter already made; a new adapter must be built to switch modes.
     */
    public final boolean editMode;
    /**
     * Album names in the insertion order of albumImages, which puts first the folder holding the
     * newest image. This list is filled only outside edit mode.
     */
    public final ArrayList<String> albums = new ArrayList<>();
    public OnItemClickListener<Object> listener;

    public AlbumAdapter(Context context) {
        this.context = context;
        editMode = app.isEditMode;
        if (!editMode) {
            // loadAlbums queries MediaStore only while albumImages is empty, so later adapters
            // reuse the albums read the first time.
            app.loadAlbums();
            albums.addAll(app.albumImages.keySet());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return editMode ? GlobalClass.imageList.size() : albums.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context)
                .inflate(editMode ? R.layout.item_image : R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        final Object item;
        if (editMode) {
            item = GlobalClass.imageList.get(position);
            holder.itemView.setTag(String.valueOf(position));
            holder.showImage(context, ((ImageData) item).getImagePath());
        } else {
            item = albums.get(position);
            holder.name.setText((String) item);
            holder.itemView.setSelected(item.equals(GlobalClass.currentAlbum));
            // The album's first image is its thumbnail, and it is the newest given loadAlbums'
            // sort order. Every album key has at least one image, because loadAlbums creates a
            // list only in order to add an image to it.
            holder.showImage(context, app.albumImages.get(item).get(0).getImagePath());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!editMode) {
                    app.setCurrentAlbum((String) item);
                    // A full refresh is needed because the selected state changes on two rows: the
                    // old current album and the new one.
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemClick(view, item);
                }
            }
        });
    }

    /**
     * Swaps two images of the selection.
     */
    public void swapItems(int from, int to) {
        // This swaps rather than moves: dropping item 0 onto 3 exchanges just those two and leaves
        // 1 and 2 in place, in the same list the video service later copies.
        Collections.swap(GlobalClass.imageList, from, to);
        notifyItemMoved(from, to);
    }
}
