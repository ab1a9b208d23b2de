/*
 * Shows one wallpaper, picked by a drawable name passed in the launching intent's extras. Its
 * button writes that drawable as a JPEG into a fixed folder on external storage. The name is
 * turned into a resource id with getIdentifier both for display and on every save. A banner ad
 * fills the layout's ad container, and the activity forwards its resume, pause and destroy events
 * to the AdView.
 */
package com.talvotia.muslimkid.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpapersViewer extends AppCompatActivity {
    private String current_bitmap_index = "";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers_viewer);


        ImageView wallpaper_imageview = findViewById(R.id.wallpaper_imageview);

        Button set_wallpaper_button= findViewById(R.id.set_wallpaper_button);

        Bundle i= getIntent().getExtras();
        // Extras must be present with this key; the value is used as a drawable resource name, not
        // a number.
        current_bitmap_index=i.getString("selected bitmap");


        // getIdentifier returns 0 when no drawable has this name.
        wallpaper_imageview.setImageResource(
                getResources().getIdentifier(
                        current_bitmap_index,
                        "drawable",
                        getPackageName()
                )
        );

        // The folder is created up front, so each later click only opens a file whose parent
        // already exists.
        String path = Environment.getExternalStorageDirectory()
                + "/خلفيات اسلامية";
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdirs();
        }
        set_wallpaper_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is named after the resource, e.g. wallpaper_5 gives
                // .../wallpaper_5.jpg; saving the same wallpaper again replaces the earlier file.
                String path = Environment.getExternalStorageDirectory()
                        + "/خلفيات اسلامية/"+current_bitmap_index+".jpg";
                FileOutputStream out=null;
                File file = new File(path);
                try {
                    out = new FileOutputStream(file);

                    // Decodes the drawable at full size on each click and keeps it in the bm
                    // field.
                    bm = BitmapFactory.decodeResource(
                            getResources(),
                            getResources().getIdentifier(
                                    current_bitmap_index,
                                    "drawable",
                                    getPackageName()
                            )
                    );
                    // Writes JPEG at quality 80 on the 0 to 100 scale.
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, out);

                    out.flush();
                    out.close();

                }catch (IOException ex){
                    ex.printStackTrace();
                    // The exception text goes into a long toast, and the early return skips the
                    // success message.
                    Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                    return;
                }

                // Shown only once the file is written.
                Toast.makeText(getApplicationContext(), "تم حفظ الصورة في ملف خلفيات اسلامية in gallery", Toast.LENGTH_SHORT).show();
            }
        });

        // Runs after setContentView, because the banner needs the R.id.ad container from that
        // layout.
        loadBanner();

    }

    private Bitmap bm;

    /**
     * Starts the ad request before attaching the view; the container must be a FrameLayout in the
     * current layout.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        FrameLayout adContainer = findViewById(R.id.ad);
        adContainer.addView(adView);
    }


    @Override
    protected void onResume() {
        // The null check covers calls that come before loadBanner has assigned adView.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the AdView before the activity itself is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }
}
