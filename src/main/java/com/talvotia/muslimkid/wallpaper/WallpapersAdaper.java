/*
 * Feeds an adapter view with wallpaper thumbnails taken from a fixed array of 34 drawable ids. A
 * position is a direct index into that array, and getItem returns the raw id. getView reuses a
 * recycled ImageView when one is passed in. Otherwise it builds one with wrap-content size,
 * centre-crop scaling and 8-pixel padding. In both cases it then sets that position's thumbnail.
 */
package com.talvotia.muslimkid.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvotia.muslimkid.R;

public class WallpapersAdaper extends BaseAdapter {
    private Context mContext;

    // Constructor
    public WallpapersAdaper(Context c){
        mContext = c;
    }

    @Override
    public int getCount() {
        // Always 34, the size of mThumbIds.
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer drawable id itself, not an image; positions outside 0..33 throw.
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Create a new View
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // AbsListView.LayoutParams are used because the parent is an adapter view, which
            // expects that type on its children.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            // A recycled view keeps the layout, scaling and padding it got when first created, so
            // only its image needs replacing.
            imageView = (ImageView) convertView;
        }

        // Set on every call, recycled views included, so a reused view never shows the thumbnail
        // from its previous position.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }

    /**
     * Array order fixes the positions: position n shows wallpaper_thumb_n, from 0 to 33.
     */
    private Integer[] mThumbIds = {
            R.drawable.wallpaper_thumb_0,R.drawable.wallpaper_thumb_1,
            R.drawable.wallpaper_thumb_2,R.drawable.wallpaper_thumb_3,
            R.drawable.wallpaper_thumb_4,R.drawable.wallpaper_thumb_5,
            R.drawable.wallpaper_thumb_6,R.drawable.wallpaper_thumb_7,
            R.drawable.wallpaper_thumb_8,R.drawable.wallpaper_thumb_9,
            R.drawable.wallpaper_thumb_10,R.drawable.wallpaper_thumb_11,
            R.drawable.wallpaper_thumb_12,R.drawable.wallpaper_thumb_13,
            R.drawable.wallpaper_thumb_14,R.drawable.wallpaper_thumb_15,
            R.drawable.wallpaper_thumb_16,R.drawable.wallpaper_thumb_17,
            R.drawable.wallpaper_thumb_18,R.drawable.wallpaper_thumb_19,
            R.drawable.wallpaper_thumb_20,R.drawable.wallpaper_thumb_21,
            R.drawable.wallpaper_thumb_22,R.drawable.wallpaper_thumb_23,
            R.drawable.wallpaper_thumb_24,R.drawable.wallpaper_thumb_25,
            R.drawable.wallpaper_thumb_26,R.drawable.wallpaper_thumb_27,
            R.drawable.wallpaper_thumb_28,R.drawable.wallpaper_thumb_29,
            R.drawable.wallpaper_thumb_30,R.drawable.wallpaper_thumb_31,
            R.drawable.wallpaper_thumb_32,R.drawable.wallpaper_thumb_33
    };
}
