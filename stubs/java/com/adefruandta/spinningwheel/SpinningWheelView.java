/* Stand-in for the SpinningWheel library (not served): a wheel of the items given in its layout
 * (attribute wheel_items, a string-array); rotate() turns it for the given time and reports the
 * item that stops under the pointer at the top; onStop() stops it and reports the item there. */
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private String[] items = new String[0];
    private float angle;
    private CountDownTimer timer;
    private OnRotationListener<String> listener;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("wheel_items", "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        int itemsRes = array.getResourceId(0, 0);
        array.recycle();
        if (itemsRes != 0) {
            items = getResources().getStringArray(itemsRes);
        }
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    public void setOnRotationListener(OnRotationListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel for duration ms, a step every interval ms, slowing from up to maxAngle
     * degrees a step.
     */
    public void rotate(float maxAngle, final long duration, long interval) {
        cancel();
        final float speed = maxAngle * (0.5f + random.nextFloat() / 2);
        timer = new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                angle = (angle + speed * millisUntilFinished / duration) % 360;
                if (listener != null) listener.onRotation();
                invalidate();
            }

            @Override
            public void onFinish() {
                timer = null;
                if (listener != null && items.length > 0) listener.onStopRotation(itemAtPointer());
            }
        }.start();
    }

    /** Stops the wheel where it stands and reports the item under the pointer. */
    public void onStop() {
        cancel();
        if (listener != null && items.length > 0) listener.onStopRotation(itemAtPointer());
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Item i spans [angle + i * sweep, angle + (i + 1) * sweep) clockwise from the top. */
    private String itemAtPointer() {
        float sweep = 360f / items.length;
        float fromFirst = ((360 - angle) % 360 + 360) % 360;
        return items[(int) (fromFirst / sweep) % items.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.length == 0) return;
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF(0, 0, size, size);
        float sweep = 360f / items.length;
        for (int i = 0; i < items.length; i++) {
            float start = angle + i * sweep - 90;
            paint.setColor(i % 2 == 0 ? Color.rgb(255, 193, 7) : Color.rgb(233, 30, 99));
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.BLACK);
            canvas.drawText(items[i], (float) (size / 2 + size / 3 * Math.cos(middle)), (float) (size / 2 + size / 3 * Math.sin(middle)), paint);
        }
    }
}
