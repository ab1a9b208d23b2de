/*
 * Draws a qibla compass from three public inputs that the Compass activity writes: the device
 * azimuth and the user's latitude and longitude. Each onDraw scales and draws a background and
 * then a fixed north mark near the top. It then rotates the canvas about the view's center by
 * minus the azimuth, and draws a north-arrow dial plus an arrow turned by the great-circle bearing
 * from the user to fixed Mecca coordinates. The three constructors load the same four drawables
 * and create the same two matrices.
 */
package com.talvotia.muslimkid.Compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talvotia.muslimkid.R;

public class Compass_View extends View {

    /**
     * Device heading in degrees, as received from the sensor; onDraw turns the dial by its
     * negation.
     */
    public double azimuth;
    /**
     * Degrees, as written by the activity; 0.0 until the first position is set.
     */
    public double current_latitude;
    public double current_longitude;
    /**
     * Fixed target coordinates in degrees, converted to radians in qibla_direction.
     */
    final double mecca_latitude = 21.45;
    final double mecca_longitude = 39.75;
    Bitmap compass_gps_qibla_arrow, nsweBitmap, appliction_background, north_mark_bitmap;
    /**
     * rotate_gps_qibla_arrow is reset by setRotate on every draw, so no rotation builds up between
     * frames.
     */
    Matrix rotate_gps_qibla_arrow, rotateLeft;
    Paint paint = new Paint();

    public Compass_View(Context context) {
        super(context);
        compass_gps_qibla_arrow = BitmapFactory.decodeResource(getResources(), R.drawable.compass_gps_qibla_arrow_two_sided_arrow);
        nsweBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_magnetic_north_arrow);
        appliction_background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
        north_mark_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.north_mark);
        rotate_gps_qibla_arrow = new Matrix();
        rotateLeft = new Matrix();
    }

    public Compass_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        compass_gps_qibla_arrow = BitmapFactory.decodeResource(getResources(), R.drawable.compass_gps_qibla_arrow_two_sided_arrow);
        nsweBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_magnetic_north_arrow);
        appliction_background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
        north_mark_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.north_mark);
        rotate_gps_qibla_arrow = new Matrix();
        rotateLeft = new Matrix();
    }

    public Compass_View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        compass_gps_qibla_arrow = BitmapFactory.decodeResource(getResources(), R.drawable.compass_gps_qibla_arrow_two_sided_arrow);
        nsweBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.compass_magnetic_north_arrow);
        appliction_background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
        north_mark_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.north_mark);
        rotate_gps_qibla_arrow = new Matrix();
        rotateLeft = new Matrix();
    }

    /**
     * Returns the initial great-circle bearing from the current coordinates to the fixed target,
     * in degrees clockwise from true north, in the range -180 to 180.
     */
    double qibla_direction() {
        double userLat = Math.toRadians(current_latitude);
        double userLng = Math.toRadians(current_longitude);
        double qiblaLat = Math.toRadians(mecca_latitude);
        double qiblaLong = Math.toRadians(mecca_longitude);
        double deltaLong = qiblaLong - userLng;
        // atan2(sin Δλ, cos φ1·tan φ2 − sin φ1·cos Δλ) is the usual bearing formula divided
        // through by cos φ2. For example, at 0,0: Δλ = 39.75°, sin Δλ ≈ 0.639 and tan 21.45° ≈
        // 0.393, so atan2 gives about 58.4°.
        double angle = Math.atan2(Math.sin(deltaLong), Math.cos(userLat) * Math.tan(qiblaLat) - Math.sin(userLat) * Math.cos(deltaLong));
        Log.d("rad degrees", angle + "");
        // Negative results lie west of north, so -30 means 30° west of north.
        angle = Math.toDegrees(angle);
        Log.d("my degrees", angle + "");
        return angle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw background
        appliction_background = Bitmap.createScaledBitmap(appliction_background, this.getWidth(), this.getHeight(), true);
        canvas.drawBitmap(appliction_background, 0, 0, paint);
        //draw top mark north
        canvas.drawBitmap(north_mark_bitmap, (this.getWidth() - north_mark_bitmap.getWidth()) / 2, 50, paint);
        try {
            double qibla_degrees = qibla_direction();
            // This rotates about the bitmap's origin; createBitmap below then builds a new bitmap
            // that bounds the rotated image, so its size changes with the angle.
            rotate_gps_qibla_arrow.setRotate((float) (qibla_degrees));
            // turn the whole dial against the device heading
            canvas.rotate((float) (-azimuth), this.getWidth() / 2, this.getHeight() / 2);
            // A fresh rotated bitmap is built on every draw.
            Bitmap rotated_arrow = Bitmap.createBitmap(compass_gps_qibla_arrow, 0, 0, compass_gps_qibla_arrow.getWidth(), compass_gps_qibla_arrow.getHeight(), rotate_gps_qibla_arrow, true);
            canvas.drawBitmap(nsweBitmap, (this.getWidth() / 2) - (nsweBitmap.getWidth() / 2), (this.getHeight() / 2) - (nsweBitmap.getHeight() / 2), paint);
            // Centering uses the rotated bitmap's own size. On screen the arrow sits at the qibla
            // angle minus the azimuth: a qibla of 58 with the device facing 30 draws it 28°
            // clockwise from the top.
            canvas.drawBitmap(rotated_arrow, (this.getWidth() / 2) - (rotated_arrow.getWidth() / 2), (this.getHeight() / 2) - (rotated_arrow.getHeight() / 2), paint);
            Log.d("inside ondraw", current_longitude + "," + current_latitude);
            Log.d("degrees", (float) qibla_degrees + "");
        } catch (Exception e) {
            // A failure while drawing the dial or arrow is logged, and the frame keeps the
            // background and north mark already drawn.
            e.printStackTrace();
        }
    }

}
