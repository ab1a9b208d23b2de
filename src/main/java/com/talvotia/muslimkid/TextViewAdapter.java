/*
 * Supplies a grid with one white, centered TextView for each of 31 Arabic letters, using the app's
 * shared typeface.
 */
package com.talvotia.muslimkid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TextViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Returns null and id 0 for every position; a view gets its content only from grid_text_items
     * via getView.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    private String[] grid_text_items = {"د","خ","ح","ج","ث","ت","ب","ا",
                "ط","ض","ص","ش","س",
                "ز","ر","ذ","م",
                "ل","ك","ق",
                "ف",
                "غ",
                "ع","ظ","ء",
                "ة","آ","ي",
                "و",
                "ه","ن",
    };




    // Constructor
    public TextViewAdapter(Context c){
        mContext = c;
    }

    @Override
    public int getCount() {
        return grid_text_items.length;
    }

    @Override


    // create a new TextView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // New views are styled once here; a recycled convertView keeps its styling, and only its
        // text is replaced below.
        if (convertView == null ) {
            textView = new TextView(mContext);
            //set width
            textView.setWidth(50);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            //set Text Size
            textView.setTextSize(27);
            //set font
            textView.setTypeface(AppController.getInstance().getFont());

        } else {

            textView = (TextView) convertView;

        }
        //setting text to TextView
        textView.setText(grid_text_items[position]);
        return textView;
    }




}
