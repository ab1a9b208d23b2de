/*
 * Binds RichItem rows to list views by inflating the row layout passed to the constructor, then
 * filling its title text and icon image from the item at that position.
 */
package com.talvotia.muslimkid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each RichItem as its icon and title in the given row layout.
 */
public class RichItemAdapter extends ArrayAdapter<RichItem> {
    /**
     * Kept here because getView inflates rows itself and needs the layout id that was passed to
     * the constructor.
     */
    private int resource;

    public RichItemAdapter(Context context, int resource, List<RichItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only a new row is inflated, with attachToRoot false because
        // the list adds it itself. Title and icon are set on every call, so a recycled row never
        // keeps the old item's values. The layout must contain rich_item_title and rich_item_icon.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        RichItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.rich_item_title)).setText(item.title);
        ((ImageView) convertView.findViewById(R.id.rich_item_icon)).setImageResource(item.icon);
        return convertView;
    }
}
