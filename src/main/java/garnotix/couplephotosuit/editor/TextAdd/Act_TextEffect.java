/*
 * Reads the typed text and draws it in black at 40 dp into a bitmap sized to its measured width
 * and line height. It stores that bitmap in a static field and closes with RESULT_OK for the
 * caller to pick up.
 */
package garnotix.couplephotosuit.editor.TextAdd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garnotix.couplephotosuit.editor.R;

/**
 * Takes a text from the user and hands it back drawn into finalBitmapText, a bitmap just big
 * enough for it, with RESULT_OK.
 */
public class Act_TextEffect extends AppCompatActivity {
    /**
     * Static, so the caller reads it after this screen closes with RESULT_OK.
     */
    public static Bitmap finalBitmapText;
    EditText et_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text_effect);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        et_text = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_text.getText().toString();
                // Text made only of whitespace is refused, and the screen stays open.
                if (text.trim().isEmpty()) {
                    Toast.makeText(Act_TextEffect.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                // The size is given in dp: at density 2 this is 80 px.
                paint.setTextSize(40 * getResources().getDisplayMetrics().density);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Width is the measured advance rounded up, and height is descent minus ascent,
                // where ascent is negative: ascent −74 and descent 19 give 93 px.
                finalBitmapText = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                        (int) Math.ceil(metrics.descent - metrics.ascent), Bitmap.Config.ARGB_8888);
                // Putting the baseline at −ascent moves the top of the tallest glyphs to y = 0, so
                // nothing is cut off at the top.
                new Canvas(finalBitmapText).drawText(text, 0, -metrics.ascent, paint);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
