// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue/saturation wheel: the angle of a touch around the centre is the hue (0 at the right,
 * growing clockwise), its distance from the centre over the radius the saturation. A touch
 * reports that colour at full brightness and opacity; setColor moves the marker to a colour's
 * hue and saturation and reports the colour as given.
 */
public class ColorWheelView extends View implements ColorObservable {
    private final ColorObservable.Observers observers = new ColorObservable.Observers();
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private int color = Color.WHITE;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.WHITE);
    }

    @Override
    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color, boolean fromUser) {
        Color.colorToHSV(color, hsv);
        report(color, fromUser);
    }

    private void report(int color, boolean fromUser) {
        this.color = color;
        invalidate();
        observers.notify(color, fromUser, true);
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float r = radius();
        if (r <= 0) return false;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        float dx = event.getX() - centerX();
        float dy = event.getY() - centerY();
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        hsv[2] = 1f;
        report(Color.HSVToColor(hsv), true);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = radius();
        if (r <= 0) return;
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(centerX(), centerY(), hues, null));
        saturationPaint.setShader(new RadialGradient(centerX(), centerY(), r,
                Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) return;
        float cx = centerX();
        float cy = centerY();
        canvas.drawCircle(cx, cy, r, huePaint);
        canvas.drawCircle(cx, cy, r, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * r;
        canvas.drawCircle(cx + distance * (float) Math.cos(angle),
                cy + distance * (float) Math.sin(angle), r / 12f, markerPaint);
    }
}
