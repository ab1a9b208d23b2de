/*
 * Opens one colouring picture, chosen by the "selected bitmap" number in the intent, and places a
 * Painting_view below a colour grid. If a saved PNG of that picture exists in the app's external
 * pictures folder, a dialog asks whether to start over. "Yes" loads the drawable painter_N, and
 * "no" loads the saved file. Until the choice is made, the view's bitmap stays null. Every pause
 * writes the current bitmap back to that same file, so the next visit resumes from it.
 */
package com.talvotia.muslimkid.games.paint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;
import com.talvotia.muslimkid.utils.AdsManager;

import java.io.File;
import java.io.FileOutputStream;

public class Painting extends AppCompatActivity{
    Painting_view painting_view;
    GridView color_pickerButton;
    int current_bitmap_index;
    LinearLayout pLinearLayout,pLinearLayout2,pLinearLayout1;
    private int[] colors = {Color.BLACK,Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};

    @Override
    protected void onResume() {
        super.onResume();
        new AdsManager(this).showAdActivity(R.id.ad);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.paintboard);
        try{
            painting_view = new Painting_view(Painting.this);
            Bundle extras = getIntent().getExtras();
            // The extra must be a String holding an integer. A missing extra or a non-number
            // throws, is caught at the end of onCreate, and leaves only the paintboard layout
            // without the painting view.
            current_bitmap_index = Integer.parseInt(extras.getString("selected bitmap"));
            File root = Painting.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        // Starting over loads the original drawable named "painter_" plus the
                        // index.
                        case DialogInterface.BUTTON_POSITIVE:
                            painting_view.canvasBitmap = BitmapFactory
                                    .decodeResource(getResources(), getResources().getIdentifier("painter_" + current_bitmap_index, "drawable",
                                            getPackageName()));
                            break;

                        // Keeping the drawing reloads the file that onPause writes under the same
                        // name.
                        case DialogInterface.BUTTON_NEGATIVE:
                            File root1 = Painting.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                            try {
                                painting_view.canvasBitmap = BitmapFactory
                                        .decodeFile(root1.getAbsolutePath() + "/painter_" + current_bitmap_index + "_last_saved_state.png");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    // The view was sized while the bitmap was unset: fit a mutable copy to it now,
                    // or a tap misses the bitmap or cannot write to it.
                    painting_view.canvasBitmap = painting_view.canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    painting_view.onSizeChanged(painting_view.getWidth(), painting_view.getHeight(), 0, 0);
                    painting_view.invalidate();
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // With no saved file, the drawable is loaded at once. The view has not been laid out
            // yet, so Painting_view.onSizeChanged scales it to the view once it gets its size.
            if(!new File(root.getAbsolutePath()+"/painter_"+current_bitmap_index+"_last_saved_state.png").exists()){
                painting_view.canvasBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("painter_"+current_bitmap_index, "drawable", getPackageName()));
            } else {
                // show() does not block. onCreate goes on with a null bitmap, and the listener
                // fills it in when a button is pressed.
                builder.setMessage("هل تريد ان تبدأ من جديد؟").setPositiveButton("نعم", dialogClickListener)
                        .setNegativeButton("كلا", dialogClickListener).show();
            }

            // Passed to the view so it has the same picture number as this screen.
            painting_view.current_bitmap_index = current_bitmap_index;

            color_pickerButton = new GridView(this);
            color_pickerButton.setAdapter(new ColorBoxesAdapter(this));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,130);
            color_pickerButton.setLayoutParams(params);
            // Six columns of a 130-pixel-high grid; the 11 colours take two rows.
            color_pickerButton.setNumColumns(6);
            color_pickerButton.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Log.d("on color start rani ", ""+painting_view.PaintingStarted);
                    // A tap sets PaintingStarted until the next draw runs the fill, so a colour
                    // change in that gap is ignored and the pending fill keeps its colour.
                    if (painting_view.PaintingStarted) return;
                    // The grid's position indexes this array directly, relying on
                    // ColorBoxesAdapter's list being in the same order.
                    painting_view.replacement_color = colors[position];
                    Log.d("on color end rani", ""+painting_view.PaintingStarted);
                }
            });

            // Weight sums of 100 for the whole screen, 75 for the board and 25 for the colours
            // split the space between the painting and the palette.
            pLinearLayout = (LinearLayout)findViewById(R.id.general);
            pLinearLayout.setWeightSum(100);
            pLinearLayout2 = (LinearLayout)findViewById(R.id.board);
            pLinearLayout2.setWeightSum(75);

            pLinearLayout1 = (LinearLayout)findViewById(R.id.colrs);
            pLinearLayout1.setWeightSum(25);
            pLinearLayout2.addView(painting_view);
            pLinearLayout1.addView(color_pickerButton);
            // The colour row is added before the board, so the palette comes first in the layout.
            pLinearLayout.addView(pLinearLayout1);
            pLinearLayout.addView(pLinearLayout2);
            setContentView(pLinearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a PNG into the app's external pictures folder. Any error is printed and
     * then dropped, so a failed save leaves the previous file, or none.
     */
    private void saveImage(String finalBitmapName,Bitmap save_bitmap) {
        try {
            File root = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File (root.getAbsolutePath() + "/" + finalBitmapName);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            save_bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause. While the bitmap is still null, for example with the dialog open,
        // nothing is saved, so the last saved drawing stays.
        if (painting_view.canvasBitmap == null)
            return;
        // The name matches the one checked in onCreate and read by the "no" button, which is what
        // lets the drawing resume.
        saveImage("painter_"+current_bitmap_index+"_last_saved_state.png",painting_view.canvasBitmap);
        Toast.makeText(getApplicationContext(),"\u062d\u064f\u0641\u0650\u0638\u064e\u064e\u062a \u0627\u0644\u0635\u0648\u0631\u0629", Toast.LENGTH_SHORT).show();
    }
}
