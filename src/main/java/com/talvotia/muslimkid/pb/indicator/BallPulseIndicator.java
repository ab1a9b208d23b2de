/*
 * Draws three balls side by side that pulse in size one after another. createAnimation starts one
 * looping animator per ball. Each animator writes its ball's scale into scaleFloats and requests a
 * redraw, and draw reads those scales when it paints.
 */
package com.talvotia.muslimkid.pb.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
  * The style of pulse beat ball group.
 */
public class BallPulseIndicator extends BaseIndicatorController {

    //scale x ,y
    public static final float SCALE = 1.0f;

    //scale float
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {

        // Three diameters plus two 4-pixel gaps fill the shorter side. For a 100x100 view the
        // radius is (100-8)/6 ≈ 15.3, and the row spans 6r+8 = 100.
        float radius = (Math.min(getWidth(), getHeight()) - 8f) / 6f;
        // x is the centre of the left ball, two radii plus one gap left of the view's centre, so
        // the middle ball sits exactly at the centre.
        float x = getWidth() / 2 - (radius * 2 + 4);
        float y = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + 4 * i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public void createAnimation() {
        // Staggered start delays make the balls shrink and grow in sequence, left to right, 120 ms
        // apart.
        long[] delays = new long[]{120, 240, 360};

        for (int i = 0; i < 3; i++) {
            final int index = i;

            //floatValues = {1,0.3,1}
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            // An infinite repeat count loops the pulse until the animator is cancelled.
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);

            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });

            //start anim
            scaleAnim.start();
        }
    }
}
