// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar bound to a colour source: it sets one part of that colour (brightness or
 * alpha) to its value, 0 at the left end and 1 at the right, and reports the result. A colour
 * set on the source, not touched by the user, moves the bar to that colour's own value.
 */
public abstract class ColorSliderView extends View implements ColorObservable, ColorObserver {
    /** Draws the marker at the bar's value. */
    public final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ColorObservable.Observers observers = new ColorObservable.Observers();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baseColor = Color.WHITE;
    private float value = 1f;

    public ColorSliderView(Context context) {
        this(context, null);
    }

    public ColorSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectorPaint.setColor(Color.WHITE);
    }

    /** This bar's value (0..1) read from a colour. */
    protected abstract float valueOf(int color);

    /** The colour with this bar's part set to value (0..1). */
    protected abstract int apply(int color, float value);

    public void bind(ColorObservable source) {
        source.subscribe(this);
        onColor(source.getColor(), false, true);
    }

    @Override
    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    @Override
    public int getColor() {
        return apply(baseColor, value);
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        baseColor = color;
        if (!fromUser) value = valueOf(color);
        updateBar();
        if (shouldPropagate) observers.notify(getColor(), fromUser, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float length = getWidth() - getPaddingLeft() - getPaddingRight();
        if (length <= 0) return false;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        value = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / length));
        invalidate();
        observers.notify(getColor(), true, true);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBar();
    }

    private void updateBar() {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (right > left) {
            barPaint.setShader(new LinearGradient(left, 0, right, 0,
                    apply(baseColor, 0f), apply(baseColor, 1f), Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) return;
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, barPaint);
        float x = left + value * (right - left);
        canvas.drawCircle(x, (top + bottom) / 2f, radius, selectorPaint);
    }
}
