package com.talvotia.muslimkid.pb.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws an indicator into the target view that it is given; sizes and redraws go to that view.
 */
public abstract class BaseIndicatorController {
    /**
     * setTarget must run before getWidth, getHeight or postInvalidate, because all three read this
     * view.
     */
    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    /**
     * postInvalidate can be called from any thread, unlike invalidate, which must run on the UI
     * thread.
     */
    public void postInvalidate() {
        target.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void createAnimation();
}
