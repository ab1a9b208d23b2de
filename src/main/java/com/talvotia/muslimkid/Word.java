/*
 * Models a draggable picture with a home slot. One of the loaders fetches a drawable by name and
 * scales it; the two-argument loader must be followed by scale_bitmap. draw outlines the slot in
 * red at shx, shy (bw wide, h tall) and paints the picture at x, y. handle_touched centers the
 * picture on the finger on down and move. On up, it snaps the picture into the slot and sets done
 * if the slot's center lies inside the picture, and then nudges the picture away from the view's
 * edges.
 */
package com.talvotia.muslimkid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class Word
{
    public Bitmap myBitmap;
    public boolean focused = false;
    public boolean done = false;
    /**
     * Top-left corner of the home slot that draw outlines and the snap test uses.
     */
    public int shx, shy;
    /**
     * x, y is the picture's current top-left corner; w, h its size; bw the slot width, which each
     * full load sets to the picture's width.
     */
    public int x, y, w, h, bw;
    public int line_number = 0;
    public String application_pkg_name = "";
    /**
     * Holds the unscaled decode between load_bitmap(res, name) and scale_bitmap.
     */
    Bitmap loaded_bit;

    public void load_bitmap(Resources res, String name, int ww)
    {
        // getIdentifier looks the name up in the package held in application_pkg_name, so that
        // field has to be set before any load.
        int id = res.getIdentifier(name, "drawable", application_pkg_name);
        Bitmap b = BitmapFactory.decodeResource(res, id);
        if (b == null)
            Log.v("LOADED IMAGE", "NULL");
        // The height keeps the aspect ratio, with a float cast so the ratio is not cut to an
        // integer: a 200x100 source with ww 80 becomes 80x40.
        myBitmap = Bitmap.createScaledBitmap(b, ww, (int) (ww * ((float) b.getHeight() / b.getWidth())), true);
        if (myBitmap == null)
            Log.v("SCALED IMAGE", "NULL");
        // The decoded source is recycled once the scaled copy exists, unless it is that copy;
        // only myBitmap stays in use.
        if (myBitmap != b)
            b.recycle();
        w = myBitmap.getWidth();
        h = myBitmap.getHeight();
        bw = w;
    }

    public void load_bitmap(Resources res, String name, float s)
    {
        int id = res.getIdentifier(name, "drawable", application_pkg_name);
        Bitmap b = BitmapFactory.decodeResource(res, id);
        if (b == null)
            Log.v("LOADED IMAGE", "NULL");
        // Both sides are multiplied by s and truncated: a 200x100 source with s 0.5 becomes
        // 100x50.
        myBitmap = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * s), (int) (b.getHeight() * s), true);
        if (myBitmap == null)
            Log.v("SCALED IMAGE", "NULL");
        if (myBitmap != b)
            b.recycle();
        w = myBitmap.getWidth();
        h = myBitmap.getHeight();
        bw = w;
    }

    /**
     * Only decodes the picture and records its width; myBitmap, h and bw stay unset until
     * scale_bitmap runs, so scale_bitmap must come before draw.
     */
    public void load_bitmap(Resources res, String name)
    {
        int id = res.getIdentifier(name, "drawable", application_pkg_name);
        loaded_bit = BitmapFactory.decodeResource(res, id);
        // w holds the unscaled width until scale_bitmap overwrites it.
        w = loaded_bit.getWidth();
    }

    public void scale_bitmap(float s)
    {
        if (loaded_bit == null)
            Log.v("LOADED IMAGE", "NULL");
        myBitmap = Bitmap.createScaledBitmap(loaded_bit, (int) (loaded_bit.getWidth() * s), (int) (loaded_bit.getHeight() * s), true);
        if (myBitmap == null)
            Log.v("SCALED IMAGE", "NULL");
        // loaded_bit is recycled here, unless it is the scaled copy, so scale_bitmap can run only
        // once per load_bitmap(res, name).
        if (myBitmap != loaded_bit)
            loaded_bit.recycle();
        w = myBitmap.getWidth();
        h = myBitmap.getHeight();
        bw = w;
    }

    public void draw(Canvas c)
    {
        Paint p = new Paint();
        p.setColor(Color.RED);
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        // The outline marks the slot, not the picture, so it stays in place while the picture is
        // dragged.
        c.drawRect(shx, shy, shx + bw, shy + h, p);
        c.drawBitmap(myBitmap, x, y, new Paint());
    }

    public boolean touched(PointF pf)
    {
        // Bounds are inclusive on all four sides.
        return pf.x >= x && pf.y >= y && pf.x <= x + w && pf.y <= y + h;
    }

    public void handle_touched(MotionEvent e, View v)
    {

        if (e.getAction() == MotionEvent.ACTION_DOWN || e.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Centers the picture on the finger.
            x = (int) e.getX() - w / 2;
            y = (int) e.getY() - h / 2;
            focused = true;
        }
        else if (e.getAction() == MotionEvent.ACTION_UP)
        {
            // Snaps when the slot's center is inside the picture: a slot at 100,200 with bw 80 and
            // h 40 has center 140,220, which a picture at 120,210 and 80 wide covers, so the
            // picture moves to 100,200.
            if (touched(new PointF(shx + bw / 2, shy + h / 2)))
            {
                x = shx + (bw - w) / 2;
                y = shy;
                done = true;
            }
            // Cleared on every up, whether or not the picture snapped.
            focused = false;
        }

        // These nudges run after every action, including a snap, and are single steps rather than
        // clamps: y 30 becomes 130, and a picture far below the bottom moves up only 20 per event.
        if (y <= 50)
        {
            y += 100;
        }

        if (y > v.getHeight() - 10)
        {
            y -= 20;
        }
        if (x <= 10)
        {
            x += 20;
        }

        if (x > v.getWidth() - 10)
        {
            x -= 20;
        }

    }

    public void release()
    {
        // draw must not be called after this, since it paints myBitmap.
        myBitmap.recycle();
    }

}
