/*
 * Image view that paints a vertical shadow over the bottom third of its image. onSizeChanged
 * records the new size and drops the cached gradient. onDraw then rebuilds the gradient from that
 * size and fills the whole canvas with the gradient paint on top of the image.
 */
package com.bridelio.ssamcafe.Controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewGradient extends AppCompatImageView {

    public int viewHeight;
    public int viewWidth;
    public final Paint paintGradient;
    public final int colorShadow;
    public LinearGradient lingroadient;

    public ImageViewGradient(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Black with alpha 51 of 255, used as the gradient's bottom color.
        colorShadow = Color.argb(51, 0, 0, 0);
        paintGradient = new Paint();
    }

    public ImageViewGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorShadow = Color.argb(51, 0, 0, 0);
        paintGradient = new Paint();
    }

    public ImageViewGradient(Context context) {
        super(context);
        colorShadow = Color.argb(51, 0, 0, 0);
        paintGradient = new Paint();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) { //View화면에  onDraw(캔버스를 판넬 삼아 내가 그림을 그리너 그런 함수)
        super.onDraw(canvas);

        if ( lingroadient == null) {
            // Both ends share one x, so the gradient is vertical. It fades from transparent (color
            // 0) at two thirds of the height to colorShadow at the bottom, and CLAMP keeps
            // everything above fully transparent. Example: height 300 fades from y 200 to y 300.
            lingroadient = new LinearGradient(viewWidth, viewHeight * 2 / 3, viewWidth, viewHeight, 0, colorShadow, Shader.TileMode.CLAMP);
            paintGradient.setShader(lingroadient);
        }

        // drawPaint covers the whole canvas, so only the shader decides where the shade shows.
        canvas.drawPaint(paintGradient);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        lingroadient = null; // 새 크기로 다시 만든다
    }


}
