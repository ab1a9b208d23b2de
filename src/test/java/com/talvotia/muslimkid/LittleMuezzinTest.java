package com.talvotia.muslimkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

public class LittleMuezzinTest extends AppTest {

    @Test
    public void childHearsTheVerseThenRecordsAndPlaysItBack() throws Exception {
        MuslimKidActivity list = open(launch(), R.id.little_moazen, MuslimKidActivity.class);
        Befor rows = open(list, R.id.alnas, Befor.class);
        ViewGroup holder = rows.findViewById(R.id.holder_of_stuff2);
        assertEquals(6, holder.getChildCount());
        ((ViewGroup) holder.getChildAt(2)).getChildAt(0).performClick();
        Childrecord record = next(rows, Childrecord.class);

        ImageView verse = record.findViewById(R.id.ImageViewrec);
        assertEquals(R.drawable.alnas3, shadowOf(verse.getBackground()).getCreatedFromResId());
        assertEquals(raw("s_alnas3"), shadowOf(record.speech).getDataSource());
        assertTrue(record.speech.isPlaying());

        assertFalse(record.findViewById(R.id.stopre).isEnabled());
        record.findViewById(R.id.start).performClick();
        assertFalse(record.findViewById(R.id.start).isEnabled());
        assertFalse(record.findViewById(R.id.playre).isEnabled());
        record.findViewById(R.id.stopre).performClick();
        assertTrue(record.findViewById(R.id.playre).isEnabled());
        record.findViewById(R.id.playre).performClick();
        String recording = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myrecording_.3gp";
        idle(1);
        assertEquals(DataSource.toDataSource(recording), played.get(played.size() - 1));
    }
}
