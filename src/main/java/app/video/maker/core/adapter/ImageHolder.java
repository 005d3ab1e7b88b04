package app.video.maker.core.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fenbero.editor.videoleap.videomaker.R;

/**
 * The views of one thumbnail item. mark and name are null where the item's layout has none.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final ImageView mark;
    public final TextView name;

    public ImageHolder(View view) {
        super(view);
        thumb = view.findViewById(R.id.ivThumb);
        mark = view.findViewById(R.id.ivMark);
        name = view.findViewById(R.id.tvName);
    }

    public void showImage(Context context, String path) {
        Glide.with(context).load(path).into(thumb);
    }
}
