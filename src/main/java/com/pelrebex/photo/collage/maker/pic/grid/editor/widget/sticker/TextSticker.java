package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Text as a sticker, sized to its lines plus padding. Styling: typeface, size, colour or pattern
 * fill, shadow, stroke, a base box behind the text (colour, corner, opacity), letter and line
 * spacing, alignment, case style and alpha. Each colour list's slot is kept with it (…Pos, -1 for
 * none) so an editor can highlight it again, and each list's custom colour too (custom…Color).
 * Written in Java so that Kotlin callers can use both textColor = c and setTextColor(c).
 */
public class TextSticker extends Sticker {
    public static final int CASE_ORIGINAL = 0;
    public static final int CASE_CAPITAL = 1;
    public static final int CASE_SMALL = 2;
    public static final int CASE_TITLE = 3;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private Drawable drawable = new GradientDrawable();
    private StaticLayout layout;
    private String text = "";
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    private int caseStyle = CASE_ORIGINAL;
    private float lineSpacing;
    private int alpha = 255;

    private int textColor = Color.BLACK;
    private int colorPos = -1;
    private Shader pattern;
    private int patternPos = -1;

    private float shadowRadius, shadowDx, shadowDy;
    private int shadowColor = Color.TRANSPARENT;
    private int shadowColorPos = -1;
    private float shadowOpacityFactor = 1f;
    private int customShadowColor = Color.WHITE;

    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;
    private int strokeColorPos = -1;
    private int customStrokeColor = Color.WHITE;

    private int textBaseColor = Color.TRANSPARENT;
    private int textBaseColorPos = -1;
    private int textBaseCorner;
    private int textBaseOpacity = 255;
    private int customTextBaseColor = Color.WHITE;

    public TextSticker(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        padding = Math.round(8 * density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                context.getResources().getDisplayMetrics()));
    }

    // The StaticLayout of the text as shown, made again after any change to text or paint.
    private StaticLayout getLayout() {
        if (layout == null) {
            String shown = applyCase(text);
            float widest = 1;
            for (String line : shown.split("\n", -1)) {
                widest = Math.max(widest, Layout.getDesiredWidth(line, textPaint));
            }
            layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), textPaint, (int) Math.ceil(widest))
                    .setAlignment(textAlign)
                    .setLineSpacing(lineSpacing, 1f)
                    .build();
        }
        return layout;
    }

    private String applyCase(String value) {
        switch (caseStyle) {
            case CASE_CAPITAL:
                return value.toUpperCase(Locale.getDefault());
            case CASE_SMALL:
                return value.toLowerCase(Locale.getDefault());
            case CASE_TITLE:
                StringBuilder builder = new StringBuilder(value.length());
                boolean start = true;
                for (char c : value.toCharArray()) {
                    builder.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
                    start = Character.isWhitespace(c);
                }
                return builder.toString();
            default:
                return value;
        }
    }

    private void changed() {
        layout = null;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        StaticLayout textLayout = getLayout();
        // restoreToCount undoes the alpha layer too, so the canvas goes back as it came
        int saved = canvas.save();
        canvas.concat(getMatrix());
        if (alpha < 255) canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.translate(padding + strokeWidth / 2f, padding);
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0) {
            // The outline is drawn first, so the fill covers its inner half.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth);
            textPaint.setColor(strokeColor);
            textPaint.setShader(null);
            textPaint.clearShadowLayer();
            textLayout.draw(canvas);
        }
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setShader(pattern);
        if (Color.alpha(shadowColor) != 0) {
            // A zero radius would remove the shadow layer, so the sharpest shadow is a small blur.
            textPaint.setShadowLayer(Math.max(shadowRadius, 0.5f), shadowDx, shadowDy, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        textLayout.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public int getWidth() {
        return (int) Math.ceil(getLayout().getWidth()) + 2 * padding + strokeWidth;
    }

    @Override
    public int getHeight() {
        return getLayout().getHeight() + 2 * padding;
    }

    // The base box drawn behind the text.
    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public int getAlpha() {
        return alpha;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        return this;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public void setText(@NonNull String text) {
        this.text = text;
        changed();
    }

    @Nullable
    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        changed();
    }

    // In pixels.
    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        changed();
    }

    // In ems, as Paint.setLetterSpacing.
    public float getLetterSpacing() {
        return textPaint.getLetterSpacing();
    }

    public void setLetterSpacing(float letterSpacing) {
        textPaint.setLetterSpacing(letterSpacing);
        changed();
    }

    // Extra pixels between lines.
    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        changed();
    }

    @NonNull
    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(@NonNull Layout.Alignment textAlign) {
        this.textAlign = textAlign;
        changed();
    }

    public int getCaseStyle() {
        return caseStyle;
    }

    // CASE_ORIGINAL, CASE_CAPITAL, CASE_SMALL or CASE_TITLE; the text itself is kept as typed.
    public void setCaseStyle(int caseStyle) {
        this.caseStyle = caseStyle;
        changed();
    }

    public int getTextColor() {
        return textColor;
    }

    // A solid colour replaces any pattern fill.
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        pattern = null;
        patternPos = -1;
    }

    public int getColorPos() {
        return colorPos;
    }

    // Colour from slot pos of the colour list.
    public void setColor(int color, int pos) {
        setTextColor(color);
        colorPos = pos;
    }

    public int getPatternPos() {
        return patternPos;
    }

    // Fills the letters with the bitmap tiled, from slot pos of the pattern list.
    public void setPattern(@NonNull Bitmap bitmap, int pos) {
        pattern = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        patternPos = pos;
        colorPos = -1;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowColorPos() {
        return shadowColorPos;
    }

    // 0..1, the share of the shadow colour's alpha that is kept.
    public float getShadowOpacityFactor() {
        return shadowOpacityFactor;
    }

    public int getCustomShadowColor() {
        return customShadowColor;
    }

    public void setCustomShadowColor(int customShadowColor) {
        this.customShadowColor = customShadowColor;
    }

    // A transparent colour means no shadow.
    public void setTextShadow(float radius, float dx, float dy, int color, int pos) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        shadowColorPos = pos;
    }

    // color already carries the opacity (see getShadowOpacityFactor), which is kept for later changes.
    public void setTextShadow(float radius, float dx, float dy, int color, int pos, float opacityFactor) {
        setTextShadow(radius, dx, dy, color, pos);
        shadowOpacityFactor = opacityFactor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColorPos() {
        return strokeColorPos;
    }

    public int getCustomStrokeColor() {
        return customStrokeColor;
    }

    public void setCustomStrokeColor(int customStrokeColor) {
        this.customStrokeColor = customStrokeColor;
    }

    // Outline of width pixels; 0 means none.
    public void setStroke(int color, int width, int pos) {
        strokeColor = color;
        strokeWidth = width;
        strokeColorPos = pos;
        changed();
    }

    public int getTextBaseColor() {
        return textBaseColor;
    }

    public int getTextBaseColorPos() {
        return textBaseColorPos;
    }

    public int getTextBaseCorner() {
        return textBaseCorner;
    }

    public int getTextBaseOpacity() {
        return textBaseOpacity;
    }

    public int getCustomTextBaseColor() {
        return customTextBaseColor;
    }

    public void setCustomTextBaseColor(int customTextBaseColor) {
        this.customTextBaseColor = customTextBaseColor;
    }

    // The box behind the text: colour, corner radius in pixels, opacity 0..255.
    public void setTextBase(int color, int pos, int corner, int opacity) {
        textBaseColor = color;
        textBaseColorPos = pos;
        textBaseCorner = corner;
        textBaseOpacity = opacity;
        GradientDrawable base = new GradientDrawable();
        base.setColor(color);
        base.setCornerRadius(corner);
        base.setAlpha(opacity);
        drawable = base;
    }
}
