/*
 * Lets the user pick photos in two grid modes that share one list, `gridItems`: album mode when
 * `openAlbum` is null, photo mode otherwise. The albums are read once, in `onCreateView`. Each
 * pick is stored in two parallel lists, and a footer view is added to the bottom strip.
 * `updateCount` keeps the counter, the badges and the grid in step after every change. In single
 * mode a tap on a photo goes straight to the listener, skipping the strip.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.FragmentGalleryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the media store: the albums first, then the photos of one album. Picked photos
 * line up in the strip at the bottom, between limitMin and limitMax of them; OK hands their ids
 * and orientations to the GalleryListener. The setters may run before the fragment is attached.
 */
public class GalleryFragment extends Fragment {

    public interface GalleryListener {
        void onGalleryCancel();

        /**
         * `imageIdList` and `orientationList` are parallel arrays in pick order. The two flags are
         * the values given to the setters.
         */
        void onGalleryOkImageArray(long[] imageIdList, int[] orientationList, boolean isScrapBook, boolean isShape);
    }

    private GalleryListener galleryListener;
    private boolean collageSingleMode;
    private boolean isScrapbook;
    private boolean isShape;
    /**
     * The defaults apply unless the setters change them before `ok` or `itemTap` read them.
     */
    private int limitMin = 1;
    private int limitMax = 9;

    private FragmentGalleryBinding binding;
    private final List<Album> albums = new ArrayList<>();
    private final List<GridViewItem> gridItems = new ArrayList<>();
    private Album openAlbum;
    /**
     * Parallel to `selectedOrientations` and to the children of `selectedImageLinear`. Entry i of
     * each belongs to the same pick, and every add and remove touches all three together.
     */
    final List<Long> selectedIds = new ArrayList<>();
    final List<Integer> selectedOrientations = new ArrayList<>();

    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public void setCollageSingleMode(boolean collageSingleMode) {
        this.collageSingleMode = collageSingleMode;
    }

    public void setIsScrapbook(boolean isScrapbook) {
        this.isScrapbook = isScrapbook;
    }

    public void setIsShape(boolean isShape) {
        this.isShape = isShape;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    /**
     * Refreshes the counter only once the view exists, because `updateCount` reads `binding`. An
     * earlier call just stores the value for `onCreateView` to show.
     */
    public void setLimitMax(int limitMax) {
        this.limitMax = limitMax;
        if (binding != null) {
            updateCount();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the fragment manager adds the returned root itself.
        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        loadAlbums();
        // The adapter is handed the `gridItems` list itself, so the later clear and addAll calls
        // change what it shows once it is notified.
        binding.gridView.setAdapter(new MyGridAdapter(requireActivity(), gridItems, binding.gridView));
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> itemTap(position));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvNext.setOnClickListener(v -> ok());
        binding.galleryRemoveAll.setOnClickListener(v -> removeAll());
        binding.ivCloseRemoveAll.setOnClickListener(v -> removeAll());
        showAlbums();
        updateCount();
        return binding.getRoot();
    }

    /** Every image of the media store, newest first, grouped by its bucket. */
    private void loadAlbums() {
        albums.clear();
        // The order of this projection fixes the column indexes 0 to 3 read below.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION};
        // Try-with-resources closes the cursor. A null cursor just skips the loop.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long imageId = cursor.getLong(0);
                String bucketId = cursor.getString(1);
                Album album = null;
                // Rows come newest first, so a bucket's first row becomes its thumbnail and
                // buckets are ordered by their newest image. For example, images A (bucket X), B
                // (Y) and C (X) give albums X [A, C] and Y [B], with A as X's thumbnail.
                for (Album a : albums) {
                    if (a.id.equals(bucketId)) {
                        album = a;
                        break;
                    }
                }
                if (album == null) {
                    album = new Album();
                    album.id = bucketId;
                    album.name = cursor.getString(2);
                    album.imageIdForThumb = imageId;
                    albums.add(album);
                }
                album.imageIdList.add(imageId);
                album.orientationList.add(cursor.getInt(3));
            }
        } catch (Exception e) {
            // A failure partway through keeps whatever albums were built before it.
            e.printStackTrace();
        }
    }

    private void showAlbums() {
        // A null `openAlbum` marks album mode, which `itemTap` and `onBackPressed` test.
        openAlbum = null;
        gridItems.clear();
        for (Album album : albums) {
            // Index 0 is safe because an album is created only when adding its first image. That
            // first orientation belongs to the thumbnail image.
            GridViewItem item = new GridViewItem(requireActivity(), album.name, album.imageIdList.size(), true,
                    album.imageIdForThumb, album.orientationList.get(0));
            // Counts picks, not distinct photos. With picks [5, 5, 8] and an album holding 5, the
            // badge shows 2.
            for (Long id : selectedIds) {
                if (album.imageIdList.contains(id)) {
                    item.selectedItemCount++;
                }
            }
            gridItems.add(item);
        }
        binding.tvHeader.setText(R.string.text_gallery);
        ((MyGridAdapter) binding.gridView.getAdapter()).notifyDataSetChanged();
    }

    private void showAlbum(Album album) {
        openAlbum = album;
        // Rebuilt on every opening, and the badges are then filled in by `refreshAlbumCounts`.
        album.gridItems = new ArrayList<>();
        for (int i = 0; i < album.imageIdList.size(); i++) {
            album.gridItems.add(new GridViewItem(requireActivity(), "", 0, false, album.imageIdList.get(i), album.orientationList.get(i)));
        }
        refreshAlbumCounts();
        gridItems.clear();
        gridItems.addAll(album.gridItems);
        binding.tvHeader.setText(album.name);
        ((MyGridAdapter) binding.gridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * `position` indexes `albums` in album mode and `openAlbum`'s lists in photo mode, since
     * `gridItems` is built in those same orders.
     */
    private void itemTap(int position) {
        if (openAlbum == null) {
            showAlbum(albums.get(position));
            return;
        }
        if (collageSingleMode) {
            if (galleryListener != null) {
                galleryListener.onGalleryOkImageArray(new long[]{openAlbum.imageIdList.get(position)},
                        new int[]{openAlbum.orientationList.get(position)}, isScrapbook, isShape);
            }
            return;
        }
        // Nothing blocks the same photo being picked again; each pick takes a slot toward
        // `limitMax`.
        if (selectedIds.size() >= limitMax) {
            Toast.makeText(requireContext(), String.format(getString(R.string.gallery_no_more), limitMax), Toast.LENGTH_SHORT).show();
            return;
        }
        addSelected(openAlbum.imageIdList.get(position), openAlbum.orientationList.get(position));
    }

    private void addSelected(long imageId, int orientation) {
        selectedIds.add(imageId);
        selectedOrientations.add(orientation);
        // Inflated against the strip for its layout params but added only at the end, after its
        // delete handler is set.
        View footer = getLayoutInflater().inflate(R.layout.footer_item, binding.selectedImageLinear, false);
        ImageView imageView = footer.findViewById(R.id.imageView);
        // The content URI is built from the image id, as the media store uses for each row.
        Glide.with(this).load(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId)))
                .placeholder(R.drawable.ic_place_holder).centerCrop().into(imageView);
        footer.findViewById(R.id.imageView_delete).setOnClickListener(v -> {
            // Found at click time, because earlier deletions shift positions. With strip [a, b,
            // c], deleting a makes b index 0.
            int index = binding.selectedImageLinear.indexOfChild(footer);
            // `index` is an int, so this removes by position, not by the Long value.
            selectedIds.remove(index);
            selectedOrientations.remove(index);
            binding.selectedImageLinear.removeView(footer);
            updateCount();
        });
        binding.selectedImageLinear.addView(footer);
        updateCount();
    }

    private void removeAll() {
        selectedIds.clear();
        selectedOrientations.clear();
        binding.selectedImageLinear.removeAllViews();
        updateCount();
    }

    /**
     * Only the open album's badges are updated here; album mode recounts in `showAlbums`.
     */
    private void refreshAlbumCounts() {
        if (openAlbum != null && openAlbum.gridItems != null) {
            for (int i = 0; i < openAlbum.gridItems.size(); i++) {
                int count = 0;
                for (Long id : selectedIds) {
                    if (id.equals(openAlbum.imageIdList.get(i))) {
                        count++;
                    }
                }
                openAlbum.gridItems.get(i).selectedItemCount = count;
            }
        }
    }

    private void updateCount() {
        // Counts are updated first so the notify below shows the new badges.
        refreshAlbumCounts();
        binding.galleryMax.setText(String.format(getString(R.string.gallery_lib_max), selectedIds.size(), limitMax));
        binding.galleryDeleteAll.setText(String.valueOf(selectedIds.size()));
        if (binding.gridView.getAdapter() != null) {
            ((MyGridAdapter) binding.gridView.getAdapter()).notifyDataSetChanged();
        }
    }

    private void ok() {
        // The `isEmpty` check also stops an empty OK when `limitMin` is 0 or below.
        if (selectedIds.size() < limitMin || selectedIds.isEmpty()) {
            Toast.makeText(requireContext(), String.format(getString(R.string.gallery_message_select_one), limitMin), Toast.LENGTH_SHORT).show();
            return;
        }
        // Copies to primitive arrays, keeping pick order and the id/orientation pairing.
        long[] ids = new long[selectedIds.size()];
        int[] orientations = new int[selectedIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selectedIds.get(i);
            orientations[i] = selectedOrientations.get(i);
        }
        if (galleryListener != null) {
            galleryListener.onGalleryOkImageArray(ids, orientations, isScrapbook, isShape);
        }
    }

    /** Back leaves an open album for the album list; on the album list it cancels the gallery. */
    public void onBackPressed() {
        if (openAlbum != null) {
            showAlbums();
        } else if (galleryListener != null) {
            galleryListener.onGalleryCancel();
        }
    }
}
