/*
 * Fills a grid with WallpapersAdaper and turns each tap into a WallpapersViewer launch that
 * carries a resource name built from the tapped position.
 */
package com.talvotia.muslimkid.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;

/**
 * Grid of wallpaper thumbnails; tapping thumbnail n opens WallpapersViewer on wallpaper_n.
 */
public class Wallpapers extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);
        GridView gridview = (GridView) findViewById(R.id.wallpapers_gridview);
        gridview.setAdapter(new WallpapersAdaper(this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(Wallpapers.this, WallpapersViewer.class);
                // The extra is a name, not an id: position 3 sends "wallpaper_3". The key
                // "selected bitmap" has a space in it, so the receiver must read it with exactly
                // that spelling.
                intent.putExtra("selected bitmap", "wallpaper_" + position);
                startActivity(intent);
            }
        });
    }
}
