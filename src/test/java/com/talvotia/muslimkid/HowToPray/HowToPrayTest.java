/*
 * Robolectric test that walks from the main menu to the lesson menu and into each of its two
 * lessons. One shared helper checks everything the pager screen shows: the type extra, the
 * starting page, the first step and label images, the ad page, the share chooser and the back
 * button. Both lessons are held to the same rules.
 */
package com.talvotia.muslimkid.HowToPray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.NativeExpressAdView;
import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.MainActivity;
import com.talvotia.muslimkid.R;

import org.junit.Test;

public class HowToPrayTest extends AppTest {

    /** The drawable shown by the page that the pager is on. */
    private static int shownStep(Activity_A_pager lesson) {
        ViewPager pager = lesson.findViewById(R.id.pager);
        // Asks the adapter for the page at the current index. Its drawable is compared by the
        // resource id it was created from.
        Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ImageView image = ((View) page).findViewById(R.id.imageView);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * page is both the index the pager opens on and its last index, because the count must be page
     * + 1. The wudu lesson opens on 8 of 0..8, the prayer lesson on 11 of 0..11. Page 0 must hold
     * the native express ad.
     */
    private static void checkLesson(Activity_A menu, int button, int type, int page, int firstStep, int label, String topic) {
        Activity_A_pager lesson = open(menu, button, Activity_A_pager.class);
        assertEquals(type, lesson.getIntent().getIntExtra("type", -1));
        ViewPager pager = lesson.findViewById(R.id.pager);
        assertEquals(page, pager.getCurrentItem());
        assertEquals(page + 1, pager.getAdapter().getCount());
        assertEquals(firstStep, shownStep(lesson));
        ImageView labelImage = lesson.findViewById(R.id.label_img);
        assertEquals(label, shadowOf(labelImage.getDrawable()).getCreatedFromResId());
        View adPage = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertNotNull(((ViewGroup) adPage).findViewById(R.id.adView));
        assertTrue(adPage.findViewById(R.id.adView) instanceof NativeExpressAdView);

        // Sharing goes through a chooser, and the text of the wrapped send intent must contain the
        // lesson's topic word.
        lesson.findViewById(R.id.share_linear).performClick();
        Intent chooser = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(topic));

        // The back image must finish the lesson screen.
        lesson.findViewById(R.id.img_back).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void wuduAndPrayerLessonsOpenAtTheirFirstStep() {
        MainActivity main = launch();
        Activity_A menu = open(main, R.id.hwo_to_pray, Activity_A.class);
        // Both calls tap buttons on the same menu instance. getNextStartedActivity consumes each
        // Intent, so the second call sees only the prayer tap.
        checkLesson(menu, R.id.wudu_button, 0, 8, R.drawable.washing_for_prayers_0, R.drawable.howto_wash_for_prayers, "الوضوء");
        checkLesson(menu, R.id.prayer_button, 1, 11, R.drawable.i_1, R.drawable.howto_pray, "الصلاة");
    }
}
