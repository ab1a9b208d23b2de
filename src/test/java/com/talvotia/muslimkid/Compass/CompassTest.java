/*
 * Robolectric tests of the qibla compass screen, reached from the main menu's qibla button. Before
 * each test an orientation sensor is registered. GPS fixes are pushed through the shadow
 * LocationManager, and the result is read straight from the Compass_View fields. One test grants
 * fine location and checks that every fix sets the position and the bearing, also after pause and
 * resume, and that sensor events set the azimuth. The other runs without that permission: fixes
 * are ignored, the dial still draws, and pausing unregisters the sensor listener.
 */
package com.talvotia.muslimkid.Compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.talvotia.muslimkid.AppTest;
import com.talvotia.muslimkid.MainActivity;
import com.talvotia.muslimkid.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class CompassTest extends AppTest {
    private SensorManager sensors;

    /**
     * Runs before any screen is built, so the orientation sensor exists by the time the compass
     * asks for it. Robolectric's SensorManager has no sensors unless they are added.
     */
    @Before
    public void addOrientationSensor() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /**
     * Goes through MainActivity so that Compass gets the exact Intent the qibla button sends. It
     * returns the controller rather than the activity, so tests can pause and resume the screen.
     */
    private static ActivityController<Compass> openCompass() {
        MainActivity main = launch();
        main.findViewById(R.id.qibla).performClick();
        return Robolectric.buildActivity(Compass.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Expects the Compass_View to be the first child of the content frame; the cast fails if it is
     * not.
     */
    private static Compass_View dial(Compass compass) {
        return (Compass_View) ((ViewGroup) compass.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Initial great-circle bearing in degrees east of north, from (lat, lng) to the Kaaba's coordinates. */
    private static double bearing(double lat, double lng) {
        // Initial-bearing formula: p1 and p2 are the start and Kaaba latitudes and dl is the
        // longitude difference. For Cairo (30.04, 31.24), dl is 8.51 degrees and the result is
        // about 136. atan2 keeps results in -180..180, so Jakarta comes out near -65 rather than
        // 295.
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(21.45), dl = Math.toRadians(39.75 - lng);
        return Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(p2),
                Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl)));
    }

    /**
     * Sends one GPS location to the LocationManager listeners, stamped with the current time.
     * idle(0) then runs the main looper so the callback is delivered before the caller asserts.
     */
    private static void fix(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        idle(0);
    }

    @Test
    public void gpsFixSetsTheQiblaBearingAndTheSensorTurnsTheDial() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Compass> screen = openCompass();
        Compass_View view = dial(screen.get());

        fix(30.04, 31.24); // Cairo, west of the Kaaba
        assertEquals(30.04, view.current_latitude, 1e-9);
        assertEquals(31.24, view.current_longitude, 1e-9);
        // The view's bearing must match the formula to 1e-6, and the next line pins the rough
        // value, so an error shared by the view and the formula still fails.
        assertEquals(bearing(30.04, 31.24), view.qibla_direction(), 1e-6);
        assertEquals(136.0, view.qibla_direction(), 1.0);
        fix(-6.2, 106.8); // Jakarta, east of it
        assertEquals(bearing(-6.2, 106.8), view.qibla_direction(), 1e-6);
        assertEquals(-65.0, view.qibla_direction(), 1.0);
        // After pause and resume, location updates must be registered again; otherwise the London
        // fix below would leave the latitude at Jakarta's -6.2.
        screen.pause().resume();
        fix(51.5, -0.13); // back on the screen in London
        assertEquals(51.5, view.current_latitude, 1e-9);

        // The first value of an orientation event is the azimuth in degrees, and the view must
        // take 42 directly.
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                new float[]{42f, 0f, 0f}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        assertEquals(42.0, view.azimuth, 1e-6);
    }

    @Test
    public void withoutPermissionThePositionStaysZeroTheDialDrawsAndPauseStopsTheSensor() {
        // No permission is granted here, so the fix below must not reach the view and both
        // coordinates keep their 0.0 default.
        ActivityController<Compass> screen = openCompass();
        Compass_View view = dial(screen.get());
        fix(30.04, 31.24);
        assertEquals(0.0, view.current_latitude, 0.0);
        assertEquals(0.0, view.current_longitude, 0.0);
        // Drawing into a bitmap the size of the view proves the dial draws with no position.
        // Robolectric's bitmap description records drawn resources by name.
        Bitmap target = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(target));
        assertEquals(true, shadowOf(target).getDescription().contains("compass_gps_qibla_arrow_two_sided_arrow"));
        // The activity itself is the sensor listener, and it must be gone after pause.
        assertEquals(true, shadowOf(sensors).hasListener(screen.get()));
        screen.pause();
        assertEquals(false, shadowOf(sensors).hasListener(screen.get()));
    }
}
