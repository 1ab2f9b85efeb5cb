/*
 * Works as a live compass that rates the direction the device faces for parking. Accelerometer and
 * magnetometer readings are smoothed, combined into an azimuth, and mapped by updateDirection to
 * one of eight sectors, whose name and rating are shown while the compass image turns against the
 * heading. onCreate fetches the sensors, onCreateView builds the views that onSensorChanged later
 * writes to, and listening follows the resume, pause and pager-visibility callbacks.
 */
package mets.wicky.home_vaastu.compass;

import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import mets.wicky.home_vaastu.R;

public class ParkingFragment extends Fragment implements SensorEventListener {
    /**
     * Azimuth in radians from getOrientation, between -π and π; it starts at 0, which reads as
     * north, and is left unchanged when no rotation matrix can be built.
     */
    float rotationRadians;
    /**
     * Heading in degrees, kept in 0 to 360 before updateDirection reads it.
     */
    float azimuth;

    /**
     * Set by updateDirection and shown in the two text views; null until the first sensor event.
     */
    String direction;
    String moolaName = "Kuber";
    String vaastuValue;
    Sensor accelerometer;
    Sensor magnetometer;
    /**
     * Filtered readings, null until the first event of their sensor; no heading is computed until
     * both exist.
     */
    float[] accelerometerValues;
    float[] magnetometerValues;
    Typeface typeface;
    private TextView vaastuText;
    private SensorManager sensorManager;
    private Button infoButton;
    private ImageView compassImage;
    private TextView headingText;
    /**
     * End angle of the previous dial animation in degrees, where the next animation begins.
     */
    private float lastRotation = 0;

    /**
     * Both sensors report to this one listener at SENSOR_DELAY_GAME, and only when both exist.
     */
    private void registerSensors() {
        if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * A single unregisterListener(this) call removes both sensors.
     */
    private void unregisterSensors() {
        if (accelerometer != null && magnetometer != null)
            sensorManager.unregisterListener(this);
    }

    private void updateDirection() {
        // The int cast truncates, so 22.9 counts as 22 and falls in north, while 23.0 is
        // northeast. Sectors run N 338–22, NE 23–67, E 68–112, SE 113–158, S 159–202, SW 203–247,
        // W 248–292, NW 293–337, and a heading of 360 is north. For parking, north and east get
        // VeryGood, southwest and west get Good, and the other four get Never.
        int heading = (int) azimuth;

        //North
        if (heading >= 338 || heading < 23) {
            direction = getString(R.string.N);
            moolaName = getString(R.string.nMoola);
            vaastuValue = getString(R.string.VeryGood);

        }
        //NorthEast
        else if (heading >= 23 && heading < 68) {
            direction = getString(R.string.NE);
            moolaName = getString(R.string.neMoola);
            vaastuValue = getString(R.string.Never);


        }
        // East
        else if (heading >= 68 && heading < 113) {
            direction = getString(R.string.E);
            moolaName = getString(R.string.eMoola);
            vaastuValue = getString(R.string.VeryGood);


        }
        //SouthEast
        else if (heading >= 113 && heading < 159) {
            direction = getString(R.string.SE);
            moolaName = getString(R.string.seMoola);
            vaastuValue = getString(R.string.Never);


        }
        //South
        else if (heading >= 159 && heading < 203) {
            direction = getString(R.string.S);
            moolaName = getString(R.string.sMoola);
            vaastuValue = getString(R.string.Never);


        }
        //SouthWest
        else if (heading >= 203 && heading < 248) {
            direction = getString(R.string.SW);
            moolaName = getString(R.string.swMoola);
            vaastuValue = getString(R.string.Good);


        }
        //West
        else if (heading >= 248 && heading < 293) {
            direction = getString(R.string.W);
            moolaName = getString(R.string.wMoola);
            vaastuValue = getString(R.string.Good);


        }
        //NorthWest
        else if (heading >= 293 && heading < 338) {
            direction = getString(R.string.NW);
            moolaName = getString(R.string.nwMoola);
            vaastuValue = getString(R.string.Never);


        }

    }


    /**
     * Exponential smoothing with alpha 0.15: an old 1.0 and a new 3.0 give 1.3, so sudden jumps
     * are damped over several events.
     */
    private float[] lowPass(float[] input, float[] output) {
        float alpha = 0.15f;
        // The first reading has no history and is returned as is; after that, output is changed in
        // place and returned.
        if (output == null) return input;


        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.compass, container,
                false);
        TextSizes textSizes = new TextSizes();
        // Only the info button gets this typeface.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "deftone stylus.ttf");
        compassImage = (ImageView) rootView.findViewById(R.id.imageViewCompass);
        infoButton = (Button) rootView.findViewById(R.id.info);
        // Base sizes from TextSizes times screen density give pixels, so 12 at density 1.5 becomes
        // 18 px.
        infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getButtonTextSize() * getResources().getDisplayMetrics().density);
        infoButton.setTypeface(typeface);
        vaastuText = (TextView) rootView.findViewById(R.id.vaastu);
        vaastuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getVaastuTextSize() * getResources().getDisplayMetrics().density);
        headingText = (TextView) rootView.findViewById(R.id.tvHeading);
        headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getHeadingTextSize() * getResources().getDisplayMetrics().density);

        // The info button opens the parking tips dialog.
        infoButton.setOnClickListener(new ParkingTipListener(this));
        return rootView;
    }

    @Override

    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // The sensorManager check covers a pager calling this before onCreate; registration is
        // then left to onResume.
        if (sensorManager != null && accelerometer != null && magnetometer != null)
            if (visible) {
                registerSensors();
            } else {
                unregisterSensors();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initialize sensor and sensor manager
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Null sensors mean the device lacks them, and the null checks elsewhere rely on this.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (accelerometer != null && magnetometer != null) {
            // A page hidden in a pager does not listen even when resumed.
            if (getUserVisibleHint()) {
                registerSensors();
            }
        } else {
            // The user is told on every resume when either sensor is missing; nothing registers
            // then.
            Toast.makeText(getActivity().getApplicationContext(), "Your Phone does not have required sensor to run the compass", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Listening stops while the fragment is paused.
        if (accelerometer != null && magnetometer != null)
            unregisterSensors();
    }


    /**
     * Accuracy reports are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The event's sensor type picks which filtered array to update. Cloning matters because
        // lowPass keeps the first array it receives as stored state.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = lowPass(event.values.clone(), accelerometerValues);
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = lowPass(event.values.clone(), magnetometerValues);
        }



        // A rotation matrix needs both a gravity and a magnetic reading.
        if (accelerometerValues != null && magnetometerValues != null) {
            float[] rotationMatrix = new float[9];
            // When this returns false, as when gravity is near zero, rotationRadians keeps its
            // last good value.
            boolean rotationOK = SensorManager.getRotationMatrix(rotationMatrix,
                    new float[9], accelerometerValues, magnetometerValues);
            float[] orientationValues = new float[3];
            if (rotationOK) {
                SensorManager.getOrientation(rotationMatrix, orientationValues);
                // Index 0 of the orientation is the azimuth around the device's z axis.
                rotationRadians = orientationValues[0];
            }


        }
        // This runs for every event, so before both sensors report the display shows north from
        // rotationRadians 0. Negative degrees gain 360: -45 becomes 315.
        azimuth = (float) (Math.toDegrees(rotationRadians));
        if (azimuth < 0)
            azimuth = 360 + azimuth;

        updateDirection();
        // Displayed as sector name followed by the direction in parentheses.
        headingText.setText(moolaName + "(" + direction + ")");
        vaastuText.setText(vaastuValue);

        // The image turns by minus the heading so its north mark keeps pointing north, rotating
        // about its centre.
        // Whole turns added to the start let the dial take the short way across north.
        lastRotation += 360 * Math.round((-azimuth - lastRotation) / 360);
        // Example: the last end was -5 (heading 5) and the heading is now 355, so the target is
        // -355; (-355 + 5) / 360 rounds to -1, the start becomes -365, and the dial turns 10
        // degrees rather than 350.
        RotateAnimation rotateAnimation = new RotateAnimation(lastRotation, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A new 210 ms animation begins on each event and replaces one still running.
        rotateAnimation.setDuration(210);
        // Keeps the image at its end angle after the animation finishes instead of snapping back.
        rotateAnimation.setFillAfter(true);
        compassImage.startAnimation(rotateAnimation);
        // The next event animates from this target rather than from any angle an interrupted
        // animation had reached.
        lastRotation = -azimuth;

    }


}
