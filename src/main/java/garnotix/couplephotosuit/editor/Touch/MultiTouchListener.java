package garnotix.couplephotosuit.editor.Touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view it is set on; two fingers scale and rotate it about its centre.
 * The fingers are followed in the parent's coordinates, so the view's own moves do not feed back.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float[] last;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            last = null;
            return true;
        }
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);
        // A finger put down or lifted starts a new gesture from where the fingers are now.
        if (action == MotionEvent.ACTION_MOVE && last != null && last.length == points.length) {
            if (points.length == 2) {
                view.setTranslationX(view.getTranslationX() + points[0] - last[0]);
                view.setTranslationY(view.getTranslationY() + points[1] - last[1]);
            } else {
                float scale = span(points) / span(last);
                view.setScaleX(view.getScaleX() * scale);
                view.setScaleY(view.getScaleY() * scale);
                view.setRotation(view.getRotation() + angle(points) - angle(last));
            }
        }
        last = action == MotionEvent.ACTION_POINTER_UP ? null : points;
        return true;
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
