/*
 * Feeds the painting screen's colour grid. It shows one plain box per colour, with no text or item
 * data. The positions match the colour list in Painting, so a tap's position picks the same colour
 * there.
 */
package com.talvotia.muslimkid.games.paint;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ColorBoxesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must list the same colours in the same order as Painting's colors array, since the grid's
     * click position indexes that array.
     */
    private int[] grid_text_items = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.RED, Color.WHITE, Color.YELLOW};
    public ColorBoxesAdapter(){}
    public ColorBoxesAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return grid_text_items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The box size and colour are set only when a new view is created; a recycled view is returned
     * unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(mContext);
            textView.setWidth(100);
            textView.setHeight(50);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(grid_text_items[position]);
        } else{
            textView = (TextView) convertView;
        }
        return textView;
    }


}
