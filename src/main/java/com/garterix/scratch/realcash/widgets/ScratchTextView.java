/*
 * Draws the text first and a grey bitmap over it. Each touch clears a circle of that bitmap and
 * marks one cell of a 10 by 10 grid laid over the view. onSizeChanged must run before touches
 * count, since it creates the bitmap.
 */
package com.garterix.scratch.realcash.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text covered by a grey layer that the finger scratches away. The share of the view that the
 * finger has passed over is reported as progress; past REVEAL_SHARE the whole text shows and the
 * listener hears it once.
 */
public class ScratchTextView extends AppCompatTextView {

    public interface OnRevealListener {
        void onRevealComplete(ScratchTextView stv);

        void onRevealProgress(ScratchTextView stv, float percent);
    }

    private static final int GRID = 10;
    private static final float REVEAL_SHARE = 0.7f;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * There is one flag per grid cell, so passing over a cell again does not count twice.
     */
    private final boolean[][] scratched = new boolean[GRID][GRID];
    private Bitmap cover;
    private Canvas coverCanvas;
    private int scratchedCells;
    private boolean revealed;
    private OnRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the pixels it draws transparent in the cover, so the text underneath shows
        // through.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The stroke width serves only as the eraser circle's diameter: 30 dp, which is 90 px at
        // density 3.
        erasePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 30);
    }

    public void setRevealListener(OnRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    public boolean isRevealComplete() {
        return revealed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change makes a new, fully grey cover, undoing earlier scratching on the
        // bitmap.
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        coverCanvas.drawColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!revealed && cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unsized view has no cover canvas yet, so its touches are consumed without effect;
        // once revealed, touches do nothing.
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        coverCanvas.drawCircle(x, y, erasePaint.getStrokeWidth() / 2, erasePaint);
        // Only the touch point maps to a cell, not the whole circle: on a 500 px wide view, x =
        // 260 gives column 5. The cast truncates toward zero, so a point less than one cell
        // outside the top or left edge still counts as cell 0.
        int col = (int) (x * GRID / getWidth());
        int row = (int) (y * GRID / getHeight());
        if (col >= 0 && col < GRID && row >= 0 && row < GRID && !scratched[row][col]) {
            scratched[row][col] = true;
            scratchedCells++;
            // percent is the number of marked cells over 100, so the 70th new cell gives 0.7 and
            // reveals the text.
            float percent = scratchedCells / (float) (GRID * GRID);
            if (revealListener != null) {
                revealListener.onRevealProgress(this, percent);
            }
            if (percent >= REVEAL_SHARE) {
                // revealed is set before the callback and blocks later touches, so
                // onRevealComplete fires only once.
                revealed = true;
                if (revealListener != null) {
                    revealListener.onRevealComplete(this);
                }
            }
        }
        invalidate();
        // Returning true keeps move events coming after the first down.
        return true;
    }
}
