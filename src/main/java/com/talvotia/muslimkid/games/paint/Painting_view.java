/*
 * Draws the colouring picture and flood-fills the tapped area with the colour Painting sets. A tap
 * stores its point and sets PaintingStarted, then asks for a redraw. onDraw runs the fill on the
 * shared bitmap and draws it over a white background. The bitmap is scaled to the view's size, so
 * touch coordinates are pixel coordinates. Painting owns canvasBitmap: it assigns it, may leave it
 * null until its dialog is answered, and calls onSizeChanged itself once it is set.
 */
package com.talvotia.muslimkid.games.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

public class Painting_view  extends View{
    Paint paint;
    Canvas drawCanvas;
    /**
     * Null until Painting loads a picture; the fill writes into it in place.
     */
    public Bitmap canvasBitmap;
    /**
     * Written by onTouchEvent and read by onDraw, the only way the tapped point reaches the fill.
     */
    Point currently_selected_point = new Point();
    public int current_bitmap_index = 0;
    /**
     * Starts at 0, a fully transparent colour, so a fill before any colour is picked clears pixels
     * and the white background shows through.
     */
    public int replacement_color = 0;
    /**
     * True from an accepted tap until the next onDraw starts; while it is set, further touches and
     * colour picks are ignored.
     */
    public boolean PaintingStarted = false;


    public Painting_view(Context context) {
        super(context);
    }

    public Painting_view(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Painting_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the bitmap is still unset while the "start over?" dialog is open
        if (canvasBitmap == null) {
            return;
        }
        // Resizing the bitmap to exactly the view's size keeps touch coordinates and pixel
        // coordinates the same.
        canvasBitmap = Bitmap.createScaledBitmap(canvasBitmap, w, h, true);
        drawCanvas = new Canvas(canvasBitmap);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("on drwaing start rani",""+PaintingStarted);
        try{
            // Painting white first makes transparent pixels in the picture show as white.
            canvas.drawColor(getResources().getColor(android.R.color.white));
            // A tap sets PaintingStarted; the fill runs on the next draw and the flag is cleared
            // as it starts, so only one fill runs per tap, even one that fails.
            if(PaintingStarted) {
                PaintingStarted = false;
                // The fill is skipped when the pixel already has the new colour. Otherwise painted
                // pixels would still match the target, and the fill would keep queueing them
                // without end.
                if(canvasBitmap.getPixel(currently_selected_point.x,currently_selected_point.y) != replacement_color){
                    canvasBitmap = FloodFill(canvasBitmap, currently_selected_point, canvasBitmap.getPixel(currently_selected_point.x, currently_selected_point.y), replacement_color);
                }
            }
            canvas.drawBitmap(canvasBitmap, 0, 0, paint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!PaintingStarted){
            try{
                PaintingStarted = true;
                // Coordinates are truncated to whole pixels, which index the bitmap directly
                // because it was scaled to the view.
                currently_selected_point.x = (int)event.getX();
                currently_selected_point.y = (int)event.getY();
                // Only taps inside the view, which the bitmap fills, trigger a redraw; any other
                // tap is dropped so that later taps and colour changes still work.
                if(currently_selected_point.x < getWidth() && currently_selected_point.y < getHeight()){
                    invalidate();
                } else {
                    PaintingStarted = false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Every event in a gesture arrives here, but only the first one while no fill is pending
        // is used as the tap.
        return super.onTouchEvent(event);
    }

    /**
     * Fills, in place, the connected area around point whose pixels equal targetColor, and returns
     * the same bitmap, which must be mutable. Each queued point, if it still has the target
     * colour, has its row scanned west from itself and east from the next column, painting each
     * pixel and queueing the pixels above and below that still match. Example: in a row of five
     * matching pixels, a tap at x = 2 paints 2, 1 and 0 going west, then 3 and 4 going east.
     */
    private Bitmap FloodFill(Bitmap original_bitmap,Point point, int targetColor, int replacementColor)
    {
        Queue<Point> queue = new LinkedList<Point>();
        queue.add(point);
        Point west;

        while (queue.size() > 0)
        {
            west = queue.poll();
            // A point can be queued more than once; this check skips it once an earlier scan has
            // painted it.
            if (original_bitmap.getPixel(west.x, west.y) == targetColor)
            {
                // The east scan starts one to the right, because the west scan has already painted
                // the starting pixel.
                Point east = new Point(west.x + 1, west.y);
                // The scans run from column 0 to the last column, both included.
                while (west.x >= 0 && (original_bitmap.getPixel(west.x, west.y) == targetColor))
                {
                    original_bitmap.setPixel(west.x, west.y, replacementColor);
                    // Neighbours above and below are queued only inside the bitmap and only while
                    // they still have the target colour.
                    if ((west.y > 0)  && (original_bitmap.getPixel(west.x, west.y - 1) == targetColor))
                        queue.add(new Point(west.x, west.y - 1));
                    if ((west.y < original_bitmap.getHeight() - 1) && (original_bitmap.getPixel(west.x,west.y + 1) == targetColor))
                        queue.add(new Point(west.x, west.y + 1));
                    west.x--;
                }
                while (east.x < original_bitmap.getWidth() && (original_bitmap.getPixel(east.x, east.y) == targetColor))
                {
                    original_bitmap.setPixel(east.x, east.y, replacementColor);
                    if ((east.y > 0)&& (original_bitmap.getPixel(east.x, east.y - 1) == targetColor))
                        queue.add(new Point(east.x, east.y - 1));
                    if ((east.y < original_bitmap.getHeight() - 1)&& (original_bitmap.getPixel(east.x, east.y + 1) == targetColor))
                        queue.add(new Point(east.x, east.y + 1));
                    east.x++;
                }
            }
        }
        return original_bitmap;
    }
}
