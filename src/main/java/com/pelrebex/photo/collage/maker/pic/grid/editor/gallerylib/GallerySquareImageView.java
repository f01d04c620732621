package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A subclass of ImageView for creating square image views. This view will always be perfectly square, i.e. its width and height
 * will always be equal.
 */
public class GallerySquareImageView extends ImageView {
  public GallerySquareImageView(Context context) {
    super(context);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The parent measure runs first so getMeasuredWidth is set; the height it picked is then
    // thrown away, so a 200px-wide cell always measures 200x200.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Set width and height equal so that this view is always square.
    int dimen = getMeasuredWidth();
    setMeasuredDimension(dimen, dimen);
  }

  public GallerySquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GallerySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The four-argument ImageView constructor exists only from API 21, hence the annotation.
   */
  @TargetApi(21)
  public GallerySquareImageView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
}
