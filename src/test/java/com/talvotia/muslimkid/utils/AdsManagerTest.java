/*
 * Checks AdsManager against the app's connectivity. showPopUp acts only when the open count held
 * by AppController is above 3 and a network is active, and it then resets the count to 0.
 * showAdActivity adds an AdView banner to the given frame only while connected. Going offline
 * clears the active network in ConnectivityManager's shadow.
 */
package com.talvotia.muslimkid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.talvotia.muslimkid.AppController;
import com.talvotia.muslimkid.EidTopics;
import com.talvotia.muslimkid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the manager sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void popUpIsRequestedAfterMoreThanThreeOpensOnlyWhenConnected() {
        EidTopics activity = Robolectric.buildActivity(EidTopics.class).create().get();
        AppController app = AppController.getInstance();
        // At a count of 3 nothing happens; increasePopCount raises it to 4, and the next showPopUp
        // resets it to 0.
        app.setPopCout(3);
        new AdsManager(activity).showPopUp();
        assertEquals(3, app.getPopCout());
        new AdsManager(activity).increasePopCount();
        new AdsManager(activity).showPopUp();
        assertEquals(0, app.getPopCout());

        goOffline();
        // Offline, a count of 4 stays 4 because no pop-up is requested.
        app.setPopCout(4);
        new AdsManager(activity).showPopUp();
        assertEquals(4, app.getPopCout());
    }

    @Test
    public void bannerIsAddedOnlyWhenConnected() {
        EidTopics online = Robolectric.buildActivity(EidTopics.class).create().get();
        new AdsManager(online).showAdActivity(R.id.ad);
        FrameLayout frame = online.findViewById(R.id.ad);
        // Online, the frame gets exactly one child, and that child is an AdView.
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);

        // Going offline before creating the second activity means its manager sees no connection.
        goOffline();
        EidTopics offline = Robolectric.buildActivity(EidTopics.class).create().get();
        new AdsManager(offline).showAdActivity(R.id.ad);
        assertEquals(0, ((FrameLayout) offline.findViewById(R.id.ad)).getChildCount());
    }
}
