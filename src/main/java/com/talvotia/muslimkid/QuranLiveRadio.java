package com.talvotia.muslimkid;

import android.os.Bundle;

/**
 * A SoundsStream list shown over the drawable named by the "back" extra.
 */
public class QuranLiveRadio extends SoundsStream {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a "back" extra naming a drawable in this package, such as "islamback". With no
        // extras at all, getExtras() returns null.
        getWindow().setBackgroundDrawableResource(getResources().getIdentifier(
                getIntent().getExtras().getString("back"), "drawable", getPackageName()));
    }
}
