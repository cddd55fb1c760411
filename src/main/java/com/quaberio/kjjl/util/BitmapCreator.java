/*
 * Renders a captcha code into a fresh 240x80 bitmap, using one Random held by a lazily created
 * shared instance. Each call paints the background, then the characters, then the noise lines, so
 * the lines lie on top of the text.
 */
package com.quaberio.kjjl.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws an image captcha: the code's characters in random dark colours at slightly varied heights
 * and angles on a light background, crossed by a few lines.
 */
public class BitmapCreator {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 80;
    private static final int LINE_COUNT = 4;

    private static BitmapCreator instance;

    private final Random random = new Random();

    public static BitmapCreator getInstance() {
        if (instance == null) {
            instance = new BitmapCreator();
        }
        return instance;
    }

    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(240, 240, 240));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 60% of the 80-pixel height gives 48-pixel characters.
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into length + 1 slots. For a four-character code, step is 240 / 5 = 48,
        // and the characters start at x = 28.8, 76.8, 124.8 and 172.8. An empty code gives a step
        // of 240 and draws no characters.
        int step = WIDTH / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomDarkColor());
            float x = step * (i + 0.6f);
            // The baseline is 56 plus 0 to 15 minus 8, so it falls between 48 and 63.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 5) - HEIGHT / 10f;
            canvas.save();
            // Rotates by -15 to +15 degrees about the character's own anchor point; save and
            // restore keep each rotation from adding onto the next.
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }

        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomDarkColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomDarkColor() {
        // Channels from 0 to 149 keep every colour well darker than the (240, 240, 240)
        // background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
