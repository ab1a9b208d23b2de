/*
 * Draws a full-screen scene: white fill, a background image stretched to the view's size, and a
 * Kid sprite along the bottom. The first draw (state 0) loads these resources. It needs that pass
 * because the view's width and height are only reliable once drawing starts. Later draws paint the
 * stored background and then the kid. Each pass ends by requesting another, so drawing never
 * stops.
 */
package com.talvotia.muslimkid.supplications;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.puzzle.Kid;

public class Supplications_View extends View{

    public Supplications_View(Context context) {
        super(context);
    }

    public Supplications_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Supplications_View(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    Bitmap design1;
    /**
     * 0 means the bitmaps and kid are not loaded yet; onDraw moves it to 1 after setup, and only 0
     * is tested.
     */
    public int state=0;

    /**
     * An empty string means no sound. Set it before the first draw, since the sound is only
     * started during the setup frame.
     */
    public String current_sound_resource_name="";
    Kid kid_saying_supplication;

   TextView tView;

    @Override
    protected void onDraw(Canvas canvas) {

        // Runs every frame; in the setup frame it is the only thing drawn.
        canvas.drawColor(Color.WHITE);
        if(state==0){
            // First frame: the view size is known, so scale the background and set up the kid
            Bitmap bit1 =
                    BitmapFactory.decodeResource(getResources(), R.drawable.background);
            design1 = Bitmap.createScaledBitmap(bit1 ,getWidth(),getHeight(),true);
            // The unscaled source is freed here, unless it already had the view's size and is
            // itself the copy that is drawn later.
            if (design1 != bit1)
                bit1.recycle();

            kid_saying_supplication= new Kid(getContext());
            kid_saying_supplication.set_kid_image_resource("muslim_girl");
            kid_saying_supplication.set_number_of_kid_frames(4);
            kid_saying_supplication.load_bitmap(getResources(),getWidth()/2);
            kid_saying_supplication.x = 0;
            // The y value places the first frame's bottom at the view's bottom, e.g. height 1000
            // and a 300-pixel frame give y = 700.
            kid_saying_supplication.y = getHeight()-kid_saying_supplication.img[0].getHeight();

            state=1;

            // Reached once per setup pass because state is already 1. getIdentifier yields 0 when
            // no raw resource has that name.
            if(!current_sound_resource_name.equals("")){
                int res_id= getResources().getIdentifier(
                        current_sound_resource_name,
                        "raw",
                        kid_saying_supplication.context.getPackageName()
                );
                kid_saying_supplication.say(getResources(), res_id);
            }
        } else{
            Paint p=new Paint();

            canvas.drawBitmap(design1,0,0,p);

            kid_saying_supplication.draw(canvas);
        }
       // Asks for another draw right away, so onDraw is called repeatedly while the view is shown.
       invalidate();
    }
}
