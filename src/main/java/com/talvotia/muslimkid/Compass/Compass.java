/*
 * Runs a qibla compass screen that shows a Compass_View full-screen and feeds it two inputs: the
 * device heading from the orientation sensor and the user's position from GPS. onCreate builds the
 * view, looks up the sensor and location services, and seeds the view's coordinates from the last
 * known GPS fix. onResume registers the sensor listener and, when a location permission is held,
 * GPS updates; onPause removes both. The view is shared state, written directly through its public
 * fields: sensor events set its azimuth and redraw it, and location fixes overwrite its latitude
 * and longitude.
 */
package com.talvotia.muslimkid.Compass;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class Compass extends AppCompatActivity implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor mOrientation;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Location location;
    /**
     * The only view on screen; the sensor callback and the location listener both write into its
     * public fields.
     */
    private Compass_View compass_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            compass_view = new Compass_View(this);
            setContentView(compass_view);

            mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
            // For this sensor type, event values arrive in degrees, with values[0] running
            // clockwise from magnetic north.
            mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            locationListener = new LocationListener() {

                @Override
                public void onLocationChanged(Location loc) {
                    // A new fix only updates the coordinates and does not call invalidate, so the
                    // new qibla angle shows on the next sensor-driven redraw.
                    compass_view.current_latitude = loc.getLatitude();
                    compass_view.current_longitude = loc.getLongitude();
                    Log.d("compass current location (latitude,longtidue)", compass_view.current_latitude + "," + compass_view.current_longitude);
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // Shown when the GPS provider is switched off; the Arabic text asks the user
                    // to turn on GPS to get the qibla direction.
                    Toast.makeText(Compass.this, "رجاء شغل الGPS للحصول على اتجاه القبلة", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {

                }

            };

            // When neither fine nor coarse location is granted, onCreate stops here: no updates
            // are requested and the view keeps its default coordinates of 0,0 until a later fix
            // arrives.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            // A minimum time and distance of 0 ask for every fix the GPS provider produces.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            // getLastKnownLocation returns null when no GPS fix is cached; the call on it then
            // throws, and the catch below leaves the coordinates as they were until the listener's
            // first fix.
            compass_view.current_latitude = location.getLatitude();
            compass_view.current_longitude = location.getLongitude();

        } catch (Exception e) {
            // Any exception in setup is only logged, and the activity carries on with whatever was
            // set before it was thrown.
            e.printStackTrace();
        }
    }

    // orientation sensor: values[0] is the azimuth
    public void onSensorChanged(SensorEvent event) {
        float degrees = event.values[0];
        compass_view.azimuth = degrees;
        // This is the only redraw trigger here, so onDraw, which recomputes the qibla from the
        // current coordinates, runs at the sensor's rate.
        compass_view.invalidate();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor callbacks stop while the activity is not in the foreground.
        mSensorManager.unregisterListener(this);

        // Without permission, no location updates were requested, so there are none to remove.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor and, with permission, the location updates that onPause removed are
        // registered on every resume.
        mSensorManager.registerListener(this, mOrientation,
                SensorManager.SENSOR_DELAY_NORMAL);
        // Either permission is enough here, the inverse of the condition that makes onCreate and
        // onPause return early.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }
}
