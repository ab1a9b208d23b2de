/*
 * Plain app-compat button with a public int field i, set to 0 in the constructor.
 */
package com.talvotia.muslimkid;

import android.content.Context;

import androidx.appcompat.widget.AppCompatButton;

public class IndexedButton extends AppCompatButton {
    public int i;//index
    public IndexedButton(Context context) {
        super(context);
        i=0;
    }
}
