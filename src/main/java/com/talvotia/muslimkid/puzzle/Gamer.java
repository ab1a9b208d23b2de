/*
 * Runs a word-ordering puzzle on a custom view. Word images for one line are loaded from drawables
 * named after a prefix and a line number and scattered on screen, and each word gets a target slot
 * (shx, shy) in a centred row. The first onDraw, once the view has a size, builds the background,
 * creates a Kid that speaks the line's audio, and loads the words. Later draws paint the
 * background, the kid and the words, and invalidate keeps the loop running. onTouchEvent sends
 * each touch to one word and counts finished words down in total_words. When the count reaches
 * zero the kid cheers and the activity closes.
 */
package com.talvotia.muslimkid.puzzle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.Word;

public class Gamer extends View {
    private String application_pkg_name;
    /**
     * Word count per line, found by probing drawable names. The single-line loader uses only index
     * 0.
     */
    int []number_of_words;
    Word[] words;
    /**
     * Stays 0 until the first onDraw has loaded everything, then becomes 1.
     */
    int state = 0;
    Bitmap design1,design2;
    /**
     * Top margin in pixels above the row of target slots.
     */
    int vertical_offset=50;
    /**
     * Number is the line count read by load_resources and load_resources_mode2. Nb is the
     * zero-based line read by load_resources_mode2_onlyone.
     */
    int Number;
    String Name;
    int Nb;
    public Kid kid_reading_ayas;
    /**
     * Counts the words not yet done. It is set by load_resources_mode2_onlyone and counted down in
     * onTouchEvent. The other loaders count into a local variable of the same name and leave this
     * field at 0.
     */
    public int total_words=0;

    /**
     * Sets the line count and the name prefix. Nb stays 0, so onDraw loads the first line.
     */
    public Gamer(Context context, int Number_tmp, String Name_tmp) {
        super(context);
        Number=Number_tmp;
        Name=Name_tmp;
        application_pkg_name = context.getPackageName();
    }

    public Gamer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks one line, Nb, of the resource set Name.
     */
    public Gamer(Context context, String Name_tmp, int Nb_tmp) {
        super(context);
        Name=Name_tmp;
        Nb=Nb_tmp;
        application_pkg_name = context.getPackageName();
    }

    /**
     * Loads every line. Each word keeps its own width, and the view width divided by 500 is passed
     * to load_bitmap.
     */
    private void load_resources() {
        number_of_words = new int[Number];
        int total_words=0;
        for (int i = 0; i < Number ; i++) {
            number_of_words[i]=0;
            // Probes Name_word_{line}_{k} for k = 1, 2, ... until getIdentifier returns 0. A line
            // with Name_word_1_1 to Name_word_1_3 counts 3 words, and a gap ends the count early.
            while(getResources().getIdentifier(Name+"_word_"+(i+1)+"_"+(number_of_words[i]+1), "drawable", application_pkg_name)!=0){
                number_of_words[i]++;
            }
            Log.v("per line",""+number_of_words[i]);
            total_words=total_words+ number_of_words[i];
        }
        Log.v("total",""+total_words);
        words = new Word[total_words];
        int current_word = 0;
        for (int i = 0; i < Number ; i++) {
            Log.v("i",""+i);
            for (int j = 0; j < number_of_words[i]; j++) {
                if(current_word<total_words) {
                    words[current_word] = new Word();
                    words[current_word].load_bitmap(getResources(), Name + "_word_" + (i + 1) + "_" + (j + 1), getWidth()/500.0f);
                    words[current_word].done=false;
                }
                current_word++;
            }
        }
        //we assume each aya will occupy a new line and each line will have number_of_words[i] words
        current_word=0;
        for (int i = 0; i < Number; i++) {
            // The first pass lays the line out left to right using each word's own width w, so
            // current_x ends as the line's total width.
            int current_x=0;
            for (int j = 0; j < number_of_words[i]; j++) {
                if(words[current_word].done) {
                    words[current_word].x = current_x;
                    words[current_word].y = vertical_offset + words[current_word].h*i;
                    Log.v("x",""+words[current_word].x);
                    Log.v("y",""+words[current_word].y);
                }else {
                    words[current_word].shx = current_x;
                    words[current_word].shy = vertical_offset + words[current_word].h*i;
                }
                current_x=current_x+words[current_word].w;
                current_word++;
            }
            // Rewinds to the line's first word, because centring needs the total width, which is
            // known only after the first pass.
            current_word=current_word-number_of_words[i];
            for (int j = 0; j < number_of_words[i]; j++) {
                if(words[current_word].done){
                    // Shifts by half the spare width: a 700-pixel line in a 1000-pixel view moves
                    // right by 150.
                    words[current_word].x=words[current_word].x+(getWidth()-current_x)/2;
                }else {
                    words[current_word].shx=words[current_word].shx+(getWidth()-current_x)/2;
                    words[current_word].x=(int)(getWidth()*Math.random());
                    // y lands between the bottom of the Number slot rows and 30 pixels above the
                    // view's bottom edge, measured with the first word's height.
                    words[current_word].y=vertical_offset+(int)((getHeight()-Number*words[0].h-30-vertical_offset)*Math.random())+Number*words[0].h;
                }
                current_word++;
            }
        }
    }
    /**
     * Loads only the zero-based line Nb from drawables named Name_{Nb+1}_{k}, so each loop over i
     * runs exactly once. It also sets the total_words field that onTouchEvent counts down.
     */
    private void load_resources_mode2_onlyone() {
        total_words=0;
        number_of_words = new int[1];
        for (int i = Nb; i < Nb+1 ; i++) {
            number_of_words[0]=0;
            // With Nb 0 this checks Name_1_1, Name_1_2 and so on, and stops at the first name that
            // does not exist.
            while(getResources().getIdentifier(Name+"_"+(i+1)+"_"+(number_of_words[0]+1), "drawable", application_pkg_name)!=0){
                number_of_words[0]++;
            }
            Log.v("per line",""+number_of_words[0]);
            total_words=total_words+ number_of_words[0];
        }
        Log.v("total",""+total_words);
        words = new Word[total_words];
        int current_word = 0;
        for (int i = Nb; i < Nb+1 ; i++) {
            Log.v("i",""+i);
            for (int j = 0; j < number_of_words[0]; j++) {
                if(current_word<total_words) {
                    Log.d("filensme",Name+"_"+(i+1)+"_"+(j+1));
                    words[current_word] = new Word();
                    words[current_word].application_pkg_name=application_pkg_name;
                    words[current_word].load_bitmap(getResources(), Name + "_" + (i + 1) + "_" + (j + 1));
                    words[current_word].done=false;
                }
                current_word++;
            }
        }

        // Widest word before scaling.
        int max_w=0;
        current_word=0;
        for (int i = Nb; i < Nb+1 ; i++) {
            for (int j = 0; j < number_of_words[0]; j++) {
                if(words[current_word].w>max_w){
                    max_w=words[current_word].w;
                }
                current_word++;
            }
        }

        current_word=0;
        for (int i = Nb; i < Nb+1 ; i++) {
            Log.v("i",""+i);
            for (int j = 0; j < number_of_words[0]; j++) {
                if(current_word<total_words) {
                    // One factor for all words makes n columns of the widest width fill six
                    // sevenths of the view. For width 700, 4 words and widest 200, the factor is
                    // 4200/5600 = 0.75, so the widest becomes 150 and the row 600.
                    words[current_word].scale_bitmap(6f * getWidth() / (number_of_words[0]*max_w*7f));
                }
                current_word++;
            }
        }

        // The widest width is measured again from the scaled words. This value sets bw and the
        // column pitch.
        max_w=0;
        current_word=0;
        for (int i = Nb; i < Nb+1 ; i++) {
            for (int j = 0; j < number_of_words[0]; j++) {
                if(words[current_word].w>max_w){
                    max_w=words[current_word].w;
                }
                current_word++;
            }
        }

        current_word = 0;
        for (int i = Nb; i < Nb+1 ; i++) {
            int current_x=0;
            for (int j = 0; j < number_of_words[0]; j++) {
                // Every word gets the same column width bw, and slots advance by max_w, so narrow
                // words still take a full column.
                words[current_word].bw=max_w;
                if(words[current_word].done) {
                    words[current_word].x = current_x;
                    // The single row sits at vertical_offset plus the word's own height.
                    words[current_word].y = vertical_offset + words[current_word].h;
                    Log.v("x",""+words[current_word].x);
                    Log.v("y",""+words[current_word].y);
                }else {
                    words[current_word].shx = current_x;
                    words[current_word].shy = vertical_offset + words[current_word].h;
                }
                current_x=current_x+max_w;
                current_word++;
            }
            current_word=current_word-number_of_words[0];
            for (int j = 0; j < number_of_words[0]; j++) {
                if(words[current_word].done){
                    words[current_word].x=words[current_word].x+(getWidth()-current_x)/2;
                }else {
                    // Centring uses the row width n*max_w. With a 700-pixel view and a 600-pixel
                    // row, the slots shift right by 50.
                    words[current_word].shx=words[current_word].shx+(getWidth()-current_x)/2;
                    // Scattered x runs from half the width minus max_w up to the full width minus
                    // max_w.
                    words[current_word].x=getWidth()/2+(int)(getWidth()*Math.random()/2-max_w);
                    // Scattered y runs from vertical_offset minus the first word's height up to
                    // the view height minus 30 minus twice that height.
                    words[current_word].y=vertical_offset+(int)((getHeight()-words[0].h-30-vertical_offset)*Math.random())-words[0].h;
                }
                // These are one-step nudges, not clamps, and they apply to every word in the row.
                // A y of 20 becomes 120 and an x of 5 becomes 25. A value past the far edge less
                // 10 moves back by 20.
                if(words[current_word].y<=50){
                    words[current_word].y=words[current_word].y+100;
                }
                if(words[current_word].y>getHeight()-10){
                    words[current_word].y=words[current_word].y-20;
                }
                if(words[current_word].x<=10){
                    words[current_word].x=words[current_word].x+20;
                }
                if(words[current_word].x>getWidth()-10){
                    words[current_word].x=words[current_word].x-20;
                }
                current_word++;
            }
        }
    }
    /**
     * Works like load_resources, but every word takes a column as wide as the widest word across
     * all lines and gets that width as bw.
     */
    private void load_resources_mode2() {
        number_of_words = new int[Number];
        int total_words=0;
        for (int i = 0; i < Number ; i++) {
            number_of_words[i]=0;
            while(getResources().getIdentifier(Name+"_word_"+(i+1)+"_"+(number_of_words[i]+1), "drawable", application_pkg_name)!=0){
                number_of_words[i]++;
            }
            Log.v("per line",""+number_of_words[i]);
            total_words=total_words+ number_of_words[i];
        }
        Log.v("total",""+total_words);
        words = new Word[total_words];
        int current_word = 0;
        for (int i = 0; i < Number ; i++) {
            Log.v("i",""+i);
            for (int j = 0; j < number_of_words[i]; j++) {
                if(current_word<total_words) {
                    words[current_word] = new Word();
                    words[current_word].load_bitmap(getResources(), Name + "_word_" + (i + 1) + "_" + (j + 1), getWidth()/500.0f);
                    words[current_word].done=false;
                }
                current_word++;
            }
        }
        //We assume that each line has number_of_words[i] words
        int max_w=0;
        current_word=0;
        for (int i = 0; i < Number ; i++) {
            for (int j = 0; j < number_of_words[i]; j++) {
                if(words[current_word].w>max_w){
                    max_w=words[current_word].w;
                }
                current_word++;
            }
        }

        current_word = 0;
        for (int i = 0; i < Number ; i++) {
            int current_x=0;
            for (int j = 0; j < number_of_words[i]; j++) {
                words[current_word].bw=max_w;
                if(words[current_word].done) {
                    words[current_word].x = current_x;
                    words[current_word].y = vertical_offset + words[current_word].h*i;
                    Log.v("x",""+words[current_word].x);
                    Log.v("y",""+words[current_word].y);
                }else {
                    words[current_word].shx = current_x;
                    words[current_word].shy = vertical_offset + words[current_word].h*i;
                }
                  current_x=current_x+max_w;
                current_word++;
            }
            current_word=current_word-number_of_words[i];
            for (int j = 0; j < number_of_words[i]; j++) {
                if(words[current_word].done){
                    words[current_word].x=words[current_word].x+(getWidth()-current_x)/2;
                }else {
                    words[current_word].shx=words[current_word].shx+(getWidth()-current_x)/2;
                    words[current_word].x=(int)(getWidth()*Math.random());
                    words[current_word].y=vertical_offset+(int)((getHeight()-Number*words[0].h-30-vertical_offset)*Math.random())+Number*words[0].h;
                }
                current_word++;
            }
        }
    }

    /**
     * Setup waits for the first draw, when getWidth() and getHeight() hold the laid-out size that
     * every placement depends on. That first frame shows only white.
     */
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (state == 0) {
            // The background is stretched to exactly the view size, without keeping its aspect
            // ratio.
            Bitmap bckg1 = BitmapFactory.decodeResource(getResources(), R.drawable.background);
            design1 = Bitmap.createScaledBitmap(bckg1, getWidth(), getHeight(), true);
            // The full-size decode is released once the screen-sized copy exists, unless it already
            // had the screen's size and is itself that copy.
            if (design1 != bckg1)
                bckg1.recycle();
            Log.v("getWidth", "" + getWidth());
            Log.v("getHeight", "" + getHeight());

            kid_reading_ayas = new Kid(getContext());
            kid_reading_ayas.set_kid_image_resource("kid_talk");
            kid_reading_ayas.set_number_of_kid_frames(4);
            // The kid is half the view width wide and stands in the bottom-left corner.
            kid_reading_ayas.load_bitmap(getResources(), getWidth() / 2);
            kid_reading_ayas.x = 0;
            kid_reading_ayas.y = getHeight() - kid_reading_ayas.img[0].getHeight();
            load_resources_mode2_onlyone();
            state = 1;
            Log.v("MEDIA FILE","s_"+Name+Nb);
            // The line's audio is the raw resource named s_ followed by Name and the one-based
            // line number.
            kid_reading_ayas.say(getResources(), getResources().getIdentifier("s_"+Name+(Nb+1),"raw",application_pkg_name));

        }else{
            Paint p = new Paint();
            canvas.drawBitmap(design1, 0, 0, p);
            kid_reading_ayas.draw(canvas);
            // Words are drawn after the kid, so they appear on top of it.
            for (int i = 0; i < words.length; i++) {
                words[i].draw(canvas);
            }
        }
        // Requests another frame at once, so the view redraws continuously while it is shown.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int selected_word=0;
        PointF p = new PointF(event.getX(), event.getY());
        Log.v("touch","screen");
        // Picks the first word not yet done that is either pressed while not focused, or focused
        // during any other action. Done words never receive touches.
        for (selected_word = 0; selected_word < words.length; selected_word++) {
            if (!words[selected_word].done) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && words[selected_word].touched(p) && !words[selected_word].focused) {
                    break;
                }else if (event.getAction() != MotionEvent.ACTION_DOWN  && words[selected_word].focused) {
                    break;
                }
            }
        }
        // no word was hit by this touch
        if (selected_word >= words.length) {
            return true;
        }
        Log.v("touch","word");
        // The word handles the event with this view. If that makes it done, total_words drops once
        // for it, because a done word is never selected again.
        words[selected_word].handle_touched(event, this);
        if(words[selected_word].done){
            total_words--;
        }
        // After the last word, finishing makes the kid close the activity when the cheer ends. r
        // is 0 or 1 with equal chance, which chooses bravo1 or bravo2.
        if(total_words<=0){
            kid_reading_ayas.finishing=true;
            int r = (int) (Math.random() * 2);
            if (r == 0) {
                kid_reading_ayas.say(getResources(), R.raw.bravo1);
            } else {
                kid_reading_ayas.say(getResources(), R.raw.bravo2);
            }

        }
        return true;
    }


}
