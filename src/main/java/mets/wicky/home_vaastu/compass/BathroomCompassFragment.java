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

/**
 * Compass screen for the bathroom. It shows the heading sector, its moola text and the bathroom
 * advice for that sector, and turns the compass image.
 */
public class BathroomCompassFragment extends Fragment implements
		SensorEventListener {

	// filtered accelerometer readings
	float[] accelerometerValues;

	// filtered magnetometer readings
	float[] magnetometerValues;

	// accelerometer sensor of device
	Sensor accelerometer;

	// magnetometer sensor of device
	Sensor magnetometer;

	Typeface typeface;

	// used for sensor manager of this device
	private SensorManager sensorManager;

	/**
	 * Radians from getOrientation. Stays 0 until a rotation matrix is first obtained, so the
	 * screen reads north until both sensors have reported.
	 */
	float azimuth;

	private Button infoButton;
	private TextView adviceText;
	private TextView headingText;

	// compass image
	private ImageView compassImage;

	// to store the last rotation
	private float lastRotation = 0;

	/**
	 * Degrees in [0, 360), recomputed from azimuth on every sensor event.
	 */
	float heading;

	String advice, direction;

	/**
	 * Every branch of updateDirection overwrites this before headingText shows it.
	 */
	String moolaText = "Kuber";

	private void registerSensors() {
		if (accelerometer != null && magnetometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void unregisterSensors() {
		if (accelerometer != null && magnetometer != null) {
			// One call detaches this listener from both sensors, since both were registered with
			// the same listener.
			sensorManager.unregisterListener(this);
		}
	}

	private void updateDirection() {

		// Truncates toward zero, so 22.9 becomes 22 and still counts as north.
		int direct = (int) heading;

		// North wraps past 0, hence the OR. Every value from 0 upward falls in some branch. Sector
		// bounds and direction strings match the other room fragments; only the advice per sector
		// is bathroom-specific.
		if (direct >= 338 || direct < 23) {
			direction = getString(R.string.N);
			moolaText = getString(R.string.nMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 23 && direct < 68) {
			direction = getString(R.string.NE);
			moolaText = getString(R.string.neMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 68 && direct < 113) {
			direction = getString(R.string.E);
			moolaText = getString(R.string.eMoola);
			advice =  getString(R.string.VeryGood);
		} else if (direct >= 113 && direct < 159) {
			direction = getString(R.string.SE);
			moolaText = getString(R.string.seMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 159 && direct < 203) {
			direction = getString(R.string.S);
			moolaText = getString(R.string.sMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 203 && direct < 248) {
			direction = getString(R.string.SW);
			moolaText = getString(R.string.swMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 248 && direct < 293) {
			direction = getString(R.string.W);
			moolaText = getString(R.string.wMoola);
			advice =  getString(R.string.Never);
		} else if (direct >= 293 && direct < 338) {
			direction = getString(R.string.NW);
			moolaText = getString(R.string.nwMoola);
			advice =  getString(R.string.Never);
		}
	}

	/**
	 * Each component moves 15% of the way toward the new reading, e.g. old 10 and new 20 give
	 * 11.5. The output array is updated in place and returned.
	 */
	private float[] lowPassFilter(float[] input, float[] output) {

		final float smoothing = 0.15f;

		// The first reading seeds the filter unchanged. Callers pass a clone, so the stored array
		// is never the event's own.
		if (output == null)
			return input;

		for (int i = 0; i < input.length; i++) {
			output[i] = output[i] + smoothing * (input[i] - output[i]);
		}
		return output;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.compass, container, false);
		TextSizes textSizes = new TextSizes();
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"deftone stylus.ttf");

		// compass image
		compassImage = (ImageView) rootView.findViewById(R.id.imageViewCompass);

		// Info button with proper typeface and size
		infoButton = (Button) rootView.findViewById(R.id.info);
		// Sizes are scaled by screen density and applied as pixels, e.g. 12 at density 2.0
		// becomes 24 px.
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getButtonTextSize()
				* getResources().getDisplayMetrics().density);
		infoButton.setTypeface(typeface);

		// Advice text with proper size
		adviceText = (TextView) rootView.findViewById(R.id.vaastu);
		adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getVaastuTextSize()
				* getResources().getDisplayMetrics().density);

		// direction text with proper size
		headingText = (TextView) rootView.findViewById(R.id.tvHeading);
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getHeadingTextSize()
				* getResources().getDisplayMetrics().density);

		infoButton.setOnClickListener(new BathroomInfoClickListener(this));

		return rootView;
	}

	// registers or unregisters the sensors depending on the flag
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// sensorManager is only assigned in onActivityCreated, so calls arriving before that do nothing.
		if (sensorManager != null && accelerometer != null
				&& magnetometer != null) {
			if (isVisibleToUser) {
				registerSensors();
			} else {
				unregisterSensors();
			}
		}
	}

	// Here Sensor manager is being initialized to fetch sensor data and the
	// accelerometer and magnetometer sensor objects
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	// registers the sensors, or warns the user when they are missing
	@Override
	public void onResume() {
		super.onResume();
		if ((accelerometer == null) || (magnetometer == null)) {
			Toast.makeText(getActivity().getApplicationContext(),
					"Your Phone does not have required sensor to run the compass",
					Toast.LENGTH_LONG).show();
		} else {
			// Even with both sensors present, registration here also requires getUserVisibleHint() to be true.
			if (getUserVisibleHint()) {
				registerSensors();
			}
		}
	}

	// stops listening to the accelerometer and magnetometer
	@Override
	public void onPause() {
		super.onPause();
		if (accelerometer != null && magnetometer != null) {
			unregisterSensors();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	// UI changing part when the device senses that its movement is changed
	@Override
	public void onSensorChanged(SensorEvent event) {

		// smooth the accelerometer readings
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerValues = lowPassFilter(event.values.clone(),
					accelerometerValues);
		}

		// smooth the magnetometer readings
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			magnetometerValues = lowPassFilter(event.values.clone(),
					magnetometerValues);
		}

		// A matrix is built only after both sensors have reported at least once.
		if (accelerometerValues != null && magnetometerValues != null) {
			// create a rotation matrix
			float R[] = new float[9];
			float I[] = new float[9];

			boolean check = SensorManager.getRotationMatrix(R, I,
					accelerometerValues, magnetometerValues);

			// getRotationMatrix can return false, e.g. in free fall; the previous azimuth is then
			// reused.
			if (check) {
				// get the orientation of the device
				float orientation[] = new float[3];
				SensorManager.getOrientation(R, orientation);
				azimuth = orientation[0];
			}
		}

		/* Find the value of the heading corresponding to the azimuth angle */
		heading = (float) (Math.toDegrees(this.azimuth));
		// Maps the [-180, 180] degree range to [0, 360), e.g. -90 becomes 270 (west).
		if (heading < 0)
			heading = heading + 360;

		updateDirection();

		// Text is redrawn on every event from either sensor.
		headingText.setText(moolaText + "(" + direction + ")");
		adviceText.setText(advice);

		/* Rotate the compass image to the correct direction */

		// Whole turns added to the start let the dial take the short way across north.
		this.lastRotation += 360 * Math.round((-this.heading - this.lastRotation) / 360);
		RotateAnimation ra = new RotateAnimation(
				this.lastRotation,
				-this.heading,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);
		// The image turns opposite to the heading around its centre. Each event starts a new
		// animation from lastRotation.
		ra.setDuration(210);
		// Keeps the image at the end angle instead of snapping back when the animation finishes.
		ra.setFillAfter(true);
		compassImage.startAnimation(ra);
		// The next animation starts from here, so the image does not jump back to 0 between
		// events.
		this.lastRotation = -this.heading;
	}
}
