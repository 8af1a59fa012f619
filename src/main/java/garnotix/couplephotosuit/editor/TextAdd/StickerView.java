/*
 * Draws a bitmap through a Matrix that holds its whole placement, with position, scale and
 * rotation built up step by step. corners maps the bitmap's four corners through that matrix, and
 * both drawing and hit testing use the result. A touch-down picks a mode: the delete handle calls
 * the listener at once, the bottom-right handle starts scale-and-rotate, and the bitmap itself
 * starts a drag. Moves then change the matrix relative to the previous point, and lifting the
 * finger resets the mode. The bitmap must be set before the view is first sized, because
 * onSizeChanged reads it.
 */
package garnotix.couplephotosuit.editor.TextAdd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker or text picture over the photo. It fills its parent and draws its bitmap through a
 * matrix, centred at first. In edit mode it draws a border, a delete handle on the top-left
 * corner and a scale-and-rotate handle on the bottom-right one. A touch on none of these is left
 * to the views beneath.
 */
public class StickerView extends View {
    /**
     * What the current gesture does; set on touch-down and cleared on lift or cancel.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private boolean mInEdit;
    private OperationListener mOperationListener;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used both as the drawn radius of each handle and as the touch radius around it.
     */
    private final float mHandleRadius;
    private int mMode = NONE;
    private float mLastX, mLastY;

    public StickerView(Context context) {
        super(context);
        mHandleRadius = 12 * getResources().getDisplayMetrics().density;
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mDeletePaint.setColor(Color.RED);
        mScalePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    /** The bitmap's corners on this view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        // Corner order is relied on elsewhere: p[0],p[1] is the delete handle's corner and
        // p[4],p[5] the scale handle's.
        float[] points = {0, 0, mBitmap.getWidth(), 0, mBitmap.getWidth(), mBitmap.getHeight(), 0, mBitmap.getHeight()};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centred, and a large picture at half the view's size.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(mBitmap.getWidth(), mBitmap.getHeight()));
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((w - mBitmap.getWidth() * scale) / 2, (h - mBitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (mInEdit) {
            float[] p = corners();
            // i goes through 0, 2, 4 and 6, and the modulo turns the last edge from bottom-left
            // back to top-left.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], mBorderPaint);
            }
            canvas.drawCircle(p[0], p[1], mHandleRadius, mDeletePaint);
            canvas.drawCircle(p[4], p[5], mHandleRadius, mScalePaint);
        }
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        // Inclusive test, so a point exactly on the circle's edge counts as a hit.
        return Math.hypot(x - px, y - py) <= radius;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse tests it in the bitmap's own frame, so a
        // rotated or scaled sticker is hit only inside its actual outline.
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] < mBitmap.getWidth() && point[1] < mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The delete handle is tested first, so a touch where it overlaps the bitmap
                // deletes rather than drags.
                if (mInEdit && near(x, y, p[0], p[1], mHandleRadius)) {
                    mOperationListener.onDeleteClick();
                    return true;
                } else if (mInEdit && near(x, y, p[4], p[5], mHandleRadius)) {
                    // The scale handle starts its gesture without calling onEdit or onTop.
                    mMode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mMode = DRAG;
                    mOperationListener.onEdit(this);
                    mOperationListener.onTop(this);
                } else {
                    // Declining the touch-down means this view gets no more events of that
                    // gesture, and they go to the views beneath instead.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == DRAG) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == SCALE_ROTATE) {
                    // The handle keeps its distance and angle to the centre in step with the finger.
                    float[] c = corners();
                    // The midpoint of the top-left to bottom-right diagonal stays the bitmap's
                    // centre under any rotation or scale.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    // A finger going from 50 px to 100 px from the centre gives a scale of 2, and
                    // one moving from 0° to 90° around it rotates the bitmap by 90°.
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(mLastX - cx, mLastY - cy));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(mLastY - cy, mLastX - cx));
                    mMatrix.postScale(scale, scale, cx, cy);
                    mMatrix.postRotate(degrees, cx, cy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                break;
        }
        // Stored for every event, the touch-down included, so the first move is measured from
        // where the finger went down.
        mLastX = x;
        mLastY = y;
        return true;
    }

    /**
     * Called from touch handling without null checks, so it has to be set before the view can be
     * touched.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
