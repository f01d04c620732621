package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant;
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Needed because AsyncTask, WeakReference and RequestListener are used as raw types.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MyGridAdapter extends BaseAdapter {
    
    List<GridViewItem> items;
    LayoutInflater inflater;
    GridView gridView;
    Bitmap placeHolder;
    Context context;
    String countStr;
    // Load outcome per position: true once Glide delivers a thumbnail, false on failure.
    ArrayList<Boolean> thumbnailLoaded;
    
    public MyGridAdapter(Context context, List<GridViewItem> items, GridView gridView) {
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        // Decoded once here and shared by every AsyncDrawable that loadBitmap creates.
        placeHolder = BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);
        this.context = context;
        this.countStr = context.getString(R.string.gallery_photos);
        thumbnailLoaded = new ArrayList<>();
    }
    
    // Returns true when a load for data should start: either no task is bound to imageView, or the
    // bound task was for another id and has just been cancelled. Returns false when the same id is
    // already loading.
    public static boolean cancelPotentialWork(long data, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        
        if (bitmapWorkerTask != null) {
            final long bitmapData = bitmapWorkerTask.imageId;
            // If bitmapData is not yet set or it differs from the new data
            if (bitmapData == 0 || bitmapData != data) {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }
    
    // A task is found only through the AsyncDrawable currently on the view. The result is null for
    // a null view, for any other drawable, or when the task has already been collected.
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getTask();
            }
        }
        return null;
    }
    
    @Override
    public int getCount() {
        // A null items list counts as 0 instead of throwing.
        try {
            return items.size();
        } catch (Exception e) {
        }
        return 0;
    }
    
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items changes.
        return position;
    }
    
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            // Inflate view and init components
            view = inflater.inflate(R.layout.grid_item, null);
            holder = new ViewHolder();
            holder.pathView = view.findViewById(R.id.textView_path);
            holder.countView= view.findViewById(R.id.textViewCount);
            holder.thumbnail =  view.findViewById(R.id.imageView);
            holder.textContainer =  view.findViewById(R.id.grid_item_text_container);
            holder.selectedCountView =  view.findViewById(R.id.textViewSelectedItemCount);
            
            view.setTag(holder);
        } else {
            // View is already inflated. Change image and text
            holder = (ViewHolder) view.getTag();
        }
        
        // Set path and count of each folder
        String folder = items.get(position).getFolderName();
        // A recycled view may still carry the import tile's padding, so padding is reset before
        // each bind.
        holder.thumbnail.setPadding(0, 0, 0, 0);
        if (folder == null || folder.length() == 0) {
            // Folder view with no folder name
            if (holder.textContainer.getVisibility() == View.VISIBLE) {
                holder.textContainer.setVisibility(View.GONE);
            }
            if (items.get(position).selectedItemCount > 0) {
                holder.selectedCountView.setText("" + items.get(position).selectedItemCount);
                if (holder.selectedCountView.getVisibility() == View.INVISIBLE) {
                    holder.selectedCountView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.selectedCountView.getVisibility() == View.VISIBLE) {
                    holder.selectedCountView.setVisibility(View.INVISIBLE);
                }
            }
        } else if ((items.get(position).imageIdForThumb == Constant.Companion.getGalleryImport()) &&
                   folder.length() != 0) {
            
            if (holder.textContainer.getVisibility() == View.GONE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathView.setText(context.getString(R.string.textImport));
            holder.countView.setVisibility(View.GONE);
            holder.selectedCountView.setVisibility(View.INVISIBLE);
            holder.thumbnail.setImageResource(R.drawable.ic_plus);
            // 20dp on three sides and twice that at the bottom.
            int padding = Utility.INSTANCE.dpToPx(20);
            holder.thumbnail.setPadding(padding, padding, padding, padding * 2);
            
        } else {
            // Folder view with folder name
            if (holder.textContainer.getVisibility() == View.GONE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathView.setText(items.get(position).getFolderName());
            holder.countView.setVisibility(View.VISIBLE);

            if (countStr == null) {
                countStr = "%DemoD";
            }
            // countStr is a format string that receives count as its single argument.
            holder.countView.setText(String.format(countStr, items.get(position).count));
            if (holder.selectedCountView.getVisibility() == View.VISIBLE) {
                holder.selectedCountView.setVisibility(View.INVISIBLE);
            }
        }
        
        /**
         * Load images for every folder. Image loading is done separately with a background thread. So grid view scrolls
         * smoothly.
         */
        if ((items.get(position).imageIdForThumb != Constant.Companion.getGalleryImport())) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, items.get(position).imageIdForThumb + "");

            // into() replaces any earlier Glide request on this ImageView, so a recycled cell does
            // not show the previous position's image.
            Glide.with(context)
                    .load(uri)
                    .apply(RequestOptions.overrideOf(300, 300)
                            .centerCrop()
                            .placeholder(R.drawable.ic_place_holder))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            try {
                                // position is captured from this getView call; the callback can
                                // fire after the cell shows another position. set throws until the
                                // list is long enough, so the list is first filled up to position
                                // and the result appended there. For example, position 5 finishing
                                // first on an empty list lands at index 5.
                                thumbnailLoaded.set(position, false);

                            } catch (Exception listTooShort) {
                                while (thumbnailLoaded.size() < position) thumbnailLoaded.add(false);
                                thumbnailLoaded.add(false);
                            }
                            // Returning false lets Glide go on to its normal placeholder or error
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                thumbnailLoaded.set(position, true);

                            } catch (Exception listTooShort) {
                                while (thumbnailLoaded.size() < position) thumbnailLoaded.add(false);
                                thumbnailLoaded.add(true);
                            }
                            // Returning false lets Glide set the resource on the target itself.
                            return false;
                        }
                    })
                    .into(holder.thumbnail);
        }
        return view;
    }
    
    // The AsyncDrawable is put on the view before execute. That way a later call for the same view
    // finds this task and can cancel it or keep it.
    public void loadBitmap(long imageId, ImageView imageView, GridViewItem data) {
        if (cancelPotentialWork(imageId, imageView)) {
            final BitmapWorkerTask task = new BitmapWorkerTask(imageView, data);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeHolder, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(new Long[]{imageId});
        }
    }
    
    /**
     * Use separate thread for image loading.
     */
    class BitmapWorkerTask extends AsyncTask {
        // WeakReference to ensure the ImageView can be garbage collected
        private final WeakReference imageViewRef;
        private long imageId = 0;
        private GridViewItem item;
        
        public BitmapWorkerTask(ImageView imageView, GridViewItem data) {
            imageViewRef = new WeakReference(imageView);
            item = data;
        }
        
        // Decode image in background.
        protected Bitmap loadImage(Long... params) {
            // imageId is set only once background work begins, so cancelPotentialWork sees 0 for a
            // queued task and cancels it.
            imageId = params[0];
            return item.getImage();
        }
        
        // Once complete, see if ImageView is still around and set bitmap.
        protected void showBitmap(Bitmap bitmap) {
            // A cancelled task never applies its bitmap.
            if (isCancelled()) {
                bitmap = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                final ImageView imageView = (ImageView) imageViewRef.get();
                final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                // Only the task still bound to the view may set the image, so a view rebound to a
                // newer load is not overwritten. A collected view gives a null task here, which
                // never equals this.
                if (this == bitmapWorkerTask) {
                    imageView.setImageBitmap(bitmap);
                }
            }
            
        }
        
        @Override
        protected Object doInBackground(Object[] objects) {
            return loadImage((Long[]) objects);
        }
        
        @Override
        protected void onPostExecute(Object bitmap) {
            showBitmap((Bitmap) bitmap);
        }
    }
    
    /**
     * A custom Drawable that will be attached to the imageView while the work is in progress. Contains a reference to
     * the actual worker task, so that it can be stopped if a new binding is required, and makes
     * sure that only the last started worker task can bind its result.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference taskRef;
        
        public AsyncDrawable(Resources resource, Bitmap bitmap,
                             BitmapWorkerTask bitmapWorkerTask) {
            super(resource, bitmap);
            // If the task is collected, getTask returns null and the view counts as having no
            // pending work.
            taskRef = new WeakReference(bitmapWorkerTask);
        }
        
        public BitmapWorkerTask getTask() {
            return (BitmapWorkerTask) taskRef.get();
        }
    }
    
    /**
     * View holder for performance of grid view.
     */
    static class ViewHolder {
        
        TextView pathView;
        TextView countView;
        TextView selectedCountView;
        ImageView thumbnail;
        View textContainer;
    }
    
}
