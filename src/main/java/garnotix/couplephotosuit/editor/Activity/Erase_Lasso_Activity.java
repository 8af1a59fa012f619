/*
 * Lets the user cut the working picture in Glob.finalBitmap down to a hand-drawn outline. Each
 * touch point is mapped from view to bitmap coordinates and added to one Path, and a red trail is
 * drawn onto a copy of the picture so the user sees the outline. Done clips the untouched picture
 * to that Path into a new transparent bitmap, stores it in Glob.bmpFinalSave and opens
 * Sec_EditImage_Activity.
 */
package garnotix.couplephotosuit.editor.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.R;
import garnotix.couplephotosuit.editor.Tokandata.Glob;

/**
 * Shows Glob.finalBitmap; the finger draws a lasso around the part to keep. Done hands on the
 * picture with every pixel outside the lasso made transparent, in Glob.bmpFinalSave.
 */
public class Erase_Lasso_Activity extends AppCompatActivity {
    ImageView lasso_image;
    /**
     * Mutable copy of Glob.finalBitmap that carries the red trail and is shown while a lasso is
     * drawn, so the picture that cutOut reads stays unmarked.
     */
    Bitmap preview;
    Canvas previewCanvas;
    /**
     * Held in bitmap coordinates, the same space cutOut's canvas uses, so it can clip without any
     * rescaling.
     */
    final Path lasso = new Path();
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The previous touch point in bitmap coordinates, where the next red segment starts.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase_lasso);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(4);
        lasso_image = findViewById(R.id.lasso_image);
        lasso_image.setImageBitmap(Glob.finalBitmap);
        lasso_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The finger's place on the picture itself, whatever its scale on screen.
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = new Matrix();
                // The inverse of the image matrix turns view coordinates into bitmap ones: with
                // the picture shown at scale 2 and offset 10, a touch at x = 110 maps to 50.
                lasso_image.getImageMatrix().invert(inverse);
                inverse.mapPoints(point);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new lasso replaces the one drawn before.
                    lasso.reset();
                    lasso.moveTo(point[0], point[1]);
                    // A fresh copy on each touch-down drops the old red trail; it must be mutable
                    // for a Canvas to draw on it.
                    preview = Glob.finalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    previewCanvas = new Canvas(preview);
                    lasso_image.setImageBitmap(preview);
                } else {
                    // Every event other than the touch-down, the lift included, extends the
                    // outline to the current point.
                    lasso.lineTo(point[0], point[1]);
                    previewCanvas.drawLine(lastX, lastY, point[0], point[1], linePaint);
                    lasso_image.invalidate();
                }
                lastX = point[0];
                lastY = point[1];
                return true;
            }
        });

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cut reads Glob.finalBitmap, not the preview, so the red trail never ends up
                // in the result.
                Glob.bmpFinalSave = cutOut(Glob.finalBitmap);
                startActivity(new Intent(Erase_Lasso_Activity.this, Sec_EditImage_Activity.class));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** The picture with what lies outside the lasso cleared; the picture itself without a lasso. */
    private Bitmap cutOut(Bitmap source) {
        // No touch since the screen opened leaves the Path empty, and the same bitmap object is
        // then handed on untouched.
        if (lasso.isEmpty()) {
            return source;
        }
        // A new ARGB_8888 bitmap starts fully transparent, so whatever the clip keeps out ends up
        // with alpha 0.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The clip takes the area the Path would fill, which closes the outline from its last
        // point back to its first.
        canvas.clipPath(lasso);
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }
}
