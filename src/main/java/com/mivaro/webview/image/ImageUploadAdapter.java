package com.mivaro.webview.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.webview.R;
import com.mivaro.mobile.epa.ui.view.RoundImageView;

import java.util.List;

/**
 * Grid of bitmaps followed by one upload button. The item count is the bitmap count plus one.
 */
public class ImageUploadAdapter extends RecyclerView.Adapter {
    Context context;

    List<Bitmap> bitmaps;
    private int itemSize;
    private UploadListener listener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Clicks are routed by view id. The listener must be non-null by the time anything is
            // clicked.
            if (id == R.id.content_img) {
                listener.onContentClick(v);
            } else if (id == R.id.delete_img) {
                listener.onDeleteClick(v);
            } else if (id == R.id.upload_btn) {
                listener.onUploadClick();
            }
        }
    };

    private Bitmap placeholder;


    /**
     * The upload button sits at the position equal to the bitmap count.
     */
    public boolean isAddButtonPosition(int position) {

        return position == bitmaps.size() ? true : false;

    }

    public interface UploadListener {
        void onUploadClick();

        void onDeleteClick(View button);

        void onContentClick(View button);
    }

    public ImageUploadAdapter(Context context, List<Bitmap> bitmaps, Bitmap placeholder, UploadListener listener) {
        this.context = context;
        this.listener = listener;
        int screenWidth = App_Config.getAppMobileWidth();
        int horizontalPadding = FunctionUtil.dip2px(context, 42.0F);
        // Three items per row. For example, a 1080 px screen with 42 dp at density 3 gives 126 px,
        // and (1080 - 126) / 3 = 318 px per item.
        itemSize = (screenWidth - horizontalPadding) / 3;
        this.bitmaps = bitmaps;
        this.placeholder = placeholder;


    }

    @Override
    public int getItemCount() {
        // The extra item is the upload button. A null list shows nothing.
        return bitmaps != null ? bitmaps.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // the trailing item is the upload button
        if (position == bitmaps.size()) {

            // Type 1 selects the upload layout in onCreateViewHolder. Every image uses the default
            // type 0.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        if (baseHolder instanceof ImageHolder) {
            ImageHolder viewHolder = (ImageHolder) baseHolder;
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            // Sets both sides to itemSize before binding, so each image cell is square.
            layoutParams.width = layoutParams.height = itemSize;
            viewHolder.image.setImageBitmap(bitmaps.get(position));
            viewHolder.image.setOnClickListener(clickListener);
            // Positions are kept as tags so the listener can tell which image or delete button was
            // tapped.
            viewHolder.image.setTag(position);
            // When the placeholder is the last bitmap, its cell gets no delete button.
            if (bitmaps.contains(placeholder) && position == bitmaps.size() - 1) {
                viewHolder.deleteButton.setVisibility(View.GONE);
            } else {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            viewHolder.deleteButton.setOnClickListener(clickListener);
            viewHolder.deleteButton.setTag(position);
        } else if (baseHolder instanceof UploadButtonHolder) {
            // Upload is enabled only when there is more than one bitmap.
            if (bitmaps.size() > 1) {
                ((UploadButtonHolder) baseHolder).button.setEnabled(true);
            } else {
                ((UploadButtonHolder) baseHolder).button.setEnabled(false);
            }
            ((UploadButtonHolder) baseHolder).button.setOnClickListener(clickListener);


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.web_item_upload, parent, false);
            holder = new UploadButtonHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.web_item_upload_img, parent, false);
            holder = new ImageHolder(view);
        }
        return holder;
    }

    class UploadButtonHolder extends BaseHolder {
        TextView button;


        public UploadButtonHolder(View view) {
            super(view);
            button = (TextView) view.findViewById(R.id.upload_btn);
        }
    }

    class ImageHolder extends BaseHolder {
        RoundImageView image;
        ImageView deleteButton;

        public ImageHolder(View view) {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.content_img);
            deleteButton = (ImageView) view.findViewById(R.id.delete_img);
        }
    }

    class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);

        }
    }
}
