/*
 * Opens the wallpaper grid, checks its 34 thumbnails, and opens wallpaper 7 from its thumbnail.
 * The set button must save wallpaper_7.jpg under external storage, and the file is checked for the
 * JPEG start marker.
 */
package com.talvotia.muslimkid.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class WallpapersTest extends AppTest {

    @Test
    public void thumbnailOpensItsWallpaperWhichIsSavedAsJpeg() throws Exception {
        Wallpapers grid = open(launch(), R.id.islamic_wallpapers, Wallpapers.class);
        GridView thumbs = grid.findViewById(R.id.wallpapers_gridview);
        // 34 thumbnails, at positions 0 to 33; the last uses wallpaper_thumb_33.
        assertEquals(34, thumbs.getAdapter().getCount());
        ImageView thumb = (ImageView) thumbs.getAdapter().getView(33, null, thumbs);
        assertEquals(R.drawable.wallpaper_thumb_33, shadowOf(thumb.getDrawable()).getCreatedFromResId());

        // With a null view, the click is chosen by position 7, which opens wallpaper_7.
        thumbs.performItemClick(null, 7, 0);
        WallpapersViewer viewer = next(grid, WallpapersViewer.class);
        ImageView shown = viewer.findViewById(R.id.wallpaper_imageview);
        assertEquals(R.drawable.wallpaper_7, shadowOf(shown.getDrawable()).getCreatedFromResId());

        viewer.findViewById(R.id.set_wallpaper_button).performClick();
        // The file goes into a named folder in the root of external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "خلفيات اسلامية/wallpaper_7.jpg");
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // A JPEG file starts with bytes 0xFF 0xD8; & 0xff compares them as unsigned values.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
    }
}
