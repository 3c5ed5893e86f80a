/*
 * Draws a 100 by 40 captcha bitmap of six random characters and keeps the drawn text so a caller
 * can compare it with user input through getCode. createBitmap must run before getCode, since each
 * call replaces code and the offsets, and getCode returns null until then.
 */
package app.network;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;
import java.util.Random;

public class CaptchaImageGenerator {
    public static CaptchaImageGenerator instance = null;

    /**
     * 33 characters, so nextInt(33) covers every index; the digits 0 and 1 and the letter O are
     * left out.
     */
    public static final char CHARSET[] = new char[] {
            '2','3','4','5','6','7','8','9',
            'A','B','C','D','E','F','G','H','I',
            'J','K','L','M','N','P','Q','R','S',
            'T','U','V','W','X','Y','Z' };

    public int xOffset;

    public int yOffset;

    public final Random random = new SecureRandom();

    public String code;

    public static CaptchaImageGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaImageGenerator();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        Bitmap image = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        StringBuilder sb = new StringBuilder();
        // Each of the six characters is picked independently with SecureRandom, so repeats are
        // allowed.
        for (int i = 0; i < 6; i++) {
            sb.append(CHARSET[this.random.nextInt(33)]);
        }
        this.code = sb.toString();
        canvas.drawColor(Color.parseColor("#FFB2B2"));

        Paint paint = new Paint();
        paint.setTextSize(19);

        // Starting at -13 and adding 16 before each draw puts the six characters at x = 3, 19, 35,
        // 51, 67 and 83.
        this.xOffset = -13;
        for (int i = 0; i < this.code.length(); i++) {
            paint.setColor(Color.rgb(
                    this.random.nextInt(200), this.random.nextInt(200), this.random.nextInt(200)));
            paint.setFakeBoldText(true);
            this.xOffset += 16;
            // The baseline varies from 15 to 34 per character, inside the 40-pixel height.
            this.yOffset = 15 + this.random.nextInt(20);
            canvas.drawText("" + this.code.charAt(i), this.xOffset, this.yOffset, paint);
        }
        // Each colour channel is drawn from 0 to 199, for the text and for the single random line
        // whose ends lie within the 100 by 40 bounds.
        paint.setColor(Color.rgb(
                this.random.nextInt(200), this.random.nextInt(200), this.random.nextInt(200)));
        paint.setStrokeWidth(1.0F);
        canvas.drawLine(
                this.random.nextInt(100), this.random.nextInt(40),
                this.random.nextInt(100), this.random.nextInt(40),
                paint);
        canvas.save();
        canvas.restore();
        return image;
    }

    public String getCode() {
        return this.code;
    }
}
