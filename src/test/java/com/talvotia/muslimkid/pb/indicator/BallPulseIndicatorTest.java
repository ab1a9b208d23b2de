/*
 * Checks the three-ball pulse indicator. It draws the indicator onto a recording canvas that notes
 * each circle's position, radius and last scale. A still draw on a 200 x 100 target must place
 * three equal balls across the middle. The animation, drawn through Target's postInvalidate, must
 * scale the balls between 0.3 and 1 out of phase.
 */
package com.talvotia.muslimkid.pb.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.talvotia.muslimkid.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class BallPulseIndicatorTest extends AppTest {

    /** Records each ball as {centre x, centre y, radius, scale}. */
    private static class BallCanvas extends Canvas {
        final List<float[]> balls = new ArrayList<>();
        /**
         * translate and scale replace rather than compose, so each circle records the latest
         * offset and only the x scale.
         */
        private float dx, dy, scale = 1f;

        @Override
        public void translate(float x, float y) {
            dx = x;
            dy = y;
        }

        @Override
        public void scale(float sx, float sy) {
            scale = sx;
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // The recorded centre adds the translate offset to the coordinates passed to
            // drawCircle.
            balls.add(new float[]{dx + cx, dy + cy, radius, scale});
        }
    }

    private static BallCanvas draw(BallPulseIndicator indicator) {
        BallCanvas canvas = new BallCanvas();
        indicator.draw(canvas, new Paint());
        return canvas;
    }

    /** A target view that draws the indicator each time it is asked to redraw. */
    private static class Target extends View {
        BallPulseIndicator indicator;
        final List<BallCanvas> frames = new ArrayList<>();

        Target() {
            super(RuntimeEnvironment.getApplication());
            // The 200 x 100 bounds give the horizontal centre of 100 and vertical centre of 50
            // that the assertions use.
            layout(0, 0, 200, 100);
        }

        @Override
        public void postInvalidate() {
            // Each redraw request is turned into a recorded frame, so the animation leaves a list
            // of frames after idle.
            frames.add(BallPulseIndicatorTest.draw(indicator));
        }
    }

    @Test
    public void threeBallsAcrossTheCentrePulse() {
        Target target = new Target();
        BallPulseIndicator indicator = new BallPulseIndicator();
        target.indicator = indicator;
        indicator.setTarget(target);

        BallCanvas still = draw(indicator);
        // Three diameters plus two gaps of 4 span the height: (100 - 8) / 6 = 92 / 6 ≈ 15.33.
        float radius = (100 - 8f) / 6f;
        assertEquals(3, still.balls.size());
        for (int i = 0; i < 3; i++) {
            float[] ball = still.balls.get(i);
            // With gap 4 the centres are 100 - 34.67 ≈ 65.33, 100 and 134.67.
            assertEquals(100 + (i - 1) * (2 * radius + 4), ball[0], 1e-4);
            assertEquals(50, ball[1], 1e-4);
            assertEquals(radius, ball[2], 1e-4);
            assertEquals(1f, ball[3], 1e-4);
        }

        // The animation runs for 1000 ms of idle, and its redraw requests fill target.frames.
        indicator.createAnimation();
        idle(1000);
        float smallest = 1f;
        boolean staggered = false;
        for (BallCanvas frame : target.frames) {
            for (float[] ball : frame.balls) {
                assertTrue(ball[3] >= 0.3f - 1e-4 && ball[3] <= 1f + 1e-4);
                smallest = Math.min(smallest, ball[3]);
            }
            // A frame in which the first and third balls differ in scale shows that the balls
            // pulse out of phase.
            staggered |= frame.balls.get(0)[3] != frame.balls.get(2)[3];
        }
        // The smallest scale seen must come within 0.05 of 0.3.
        assertEquals(0.3f, smallest, 0.05f);
        assertTrue(staggered);
    }
}
