/*
 * Drives a live compass for kitchen placement: accelerometer and magnetometer readings are
 * smoothed, turned into a heading in degrees, and mapped to one of eight direction sectors, whose
 * deity label and rating fill two text views while the dial image rotates to follow.
 * onActivityCreated looks up the sensors, onCreateView builds the views each sensor event writes
 * to, and listening runs only while the fragment is resumed and flagged visible. Here south-east
 * rates VeryGood, north-west rates Good and every other sector Never.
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

public class KitchenCompassFragment extends Fragment implements
		SensorEventListener {
	private ImageView compassImage;
	private TextView vaastuView;
	private TextView headingView;
	private Button infoButton;
	private SensorManager sensorManager;
	/**
	 * These three labels are chosen by updateDirection and shown right after it in
	 * onSensorChanged; deityName's starting text is replaced on the first sensor event.
	 */
	String direction;
	String deityName = "Kuber";
	String vaastu;

	/**
	 * Azimuth in radians from the last successful calculation; it stays put, 0 before any, when no
	 * rotation matrix can be built, so the heading repeats or reads as north.
	 */
	float azimuth;
	/**
	 * Holds minus the last heading between events, roughly -360 to 0, as the start angle for the
	 * next dial animation.
	 */
	private float lastAngle = 0;

	Sensor accelerometer;
	Sensor magnetometer;

	/**
	 * Smoothed vectors; each is null until its sensor reports once, and orientation is only
	 * computed when both are present.
	 */
	float[] gravity;
	float[] geomagnetic;
	/**
	 * Heading in degrees from 0 up to 360, clockwise from magnetic north.
	 */
	float heading;
	Typeface typeface;

	/**
	 * Both sensors report to the same onSensorChanged, which sorts events by sensor type.
	 */
	private void registerSensors() {
		if (accelerometer != null && magnetometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * Unregistering by listener alone stops both sensors together.
	 */
	private void unregisterSensors() {
		if (accelerometer != null && magnetometer != null) {
			sensorManager.unregisterListener(KitchenCompassFragment.this);
		}
	}

	// maps the heading in degrees to direction, deity and vaastu rating
	private void updateDirection() {
		// Truncation maps 300.6 to 300, in north-west with a Good rating, and 337.9 to 337, still
		// north-west; 338 and above is north.
		int angle = (int) heading;

		// North is handled apart because its sector spans both ends of the 0 to 360 range.
		if (angle < 338 && angle >= 23) {
			if (angle >= 23 && angle < 68) {
				direction = getString(R.string.NE);
				deityName = getString(R.string.neMoola);
				vaastu = getString(R.string.Never);
			} else if (angle >= 68 && angle < 113) {
				direction = getString(R.string.E);
				deityName = getString(R.string.eMoola);
				vaastu = getString(R.string.Never);
			} else if (angle >= 113 && angle < 159) {
				direction = getString(R.string.SE);
				deityName = getString(R.string.seMoola);
				vaastu = getString(R.string.VeryGood);
			} else if (angle >= 159 && angle < 203) {
				direction = getString(R.string.S);
				deityName = getString(R.string.sMoola);
				vaastu = getString(R.string.Never);
			} else if (angle >= 203 && angle < 248) {
				direction = getString(R.string.SW);
				deityName = getString(R.string.swMoola);
				vaastu = getString(R.string.Never);
			} else if (angle >= 248 && angle < 293) {
				direction = getString(R.string.W);
				deityName = getString(R.string.wMoola);
				vaastu = getString(R.string.Never);
			} else if (angle >= 293 && angle < 338) {
				direction = getString(R.string.NW);
				deityName = getString(R.string.nwMoola);
				vaastu = getString(R.string.Good);
			}
		} else {
			// below 23 or from 338 degrees on it's north
			direction = getString(R.string.N);
			deityName = getString(R.string.nMoola);
			vaastu = getString(R.string.Never);
		}

	}

	// low-pass filter smoothing the sensor readings
	private float[] lowPass(float[] input, float[] output) {
		// Each component moves 15 percent toward the new reading: output 4 and input 0 give 4 +
		// 0.15 × -4 = 3.4, stored in place and returned.
		if (output != null) {
			for (int i = 0; i < input.length; i++) {
				output[i] = output[i] + 0.15f * (input[i] - output[i]);
			}
			return output;
		}

		// On the first reading the input array becomes the stored state, so callers pass a clone
		// rather than the event's array.
		return input;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every sensor event writes to the views found here, so this must run before sensors are
		// registered.
		View rootView = inflater.inflate(R.layout.compass, container, false);
		TextSizes text = new TextSizes();
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"deftone stylus.ttf");
		compassImage = (ImageView) rootView.findViewById(R.id.imageViewCompass);

		infoButton = (Button) rootView.findViewById(R.id.info);
		// The TextSizes value times display density is applied in pixels; 18 at density 1.5 gives
		// 27 px.
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getButtonTextSize()*getResources().getDisplayMetrics().density);
		infoButton.setTypeface(typeface);
		vaastuView = (TextView) rootView.findViewById(R.id.vaastu);
		vaastuView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getVaastuTextSize()*getResources().getDisplayMetrics().density);
		headingView = (TextView) rootView.findViewById(R.id.tvHeading);
		headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getHeadingTextSize()*getResources().getDisplayMetrics().density);
		// The listener keeps this fragment to reach its activity and strings for the tips dialog.
		infoButton.setOnClickListener(new KitchenInfoClickListener(this));

		return rootView;
	}

	/**
	 * Starts or stops sensor updates with the visibility flag. sensorManager stays null until onActivityCreated
	 * runs, so calls before then do nothing.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (sensorManager != null && accelerometer != null
				&& magnetometer != null) {
			if (isVisibleToUser)
				registerSensors();
			else
				unregisterSensors();

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);

		// getDefaultSensor returns null when no sensor of that type exists; those nulls drive the
		// guards on every register and unregister path.
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	/**
	 * Registers only when getUserVisibleHint() is true. If either sensor is missing, the user is told and nothing
	 * is registered.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (accelerometer != null && magnetometer != null) {
			if (getUserVisibleHint())
				registerSensors();
		} else {
			// to check if device has sensors required for compass
			Toast.makeText(
					getActivity().getApplicationContext(),
					"Your Phone does not have required sensor to run the compass",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unregisters whatever the visibility flag, so no events come in while paused.
		if (accelerometer != null && magnetometer != null) {
			unregisterSensors();
		}

	}

	/**
	 * Accuracy changes are not used.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each event updates only its own sensor's smoothed array; the other keeps its last value.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			gravity = lowPass(event.values.clone(), gravity);
		}
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = lowPass(event.values.clone(), geomagnetic);
		}

		if (gravity != null && geomagnetic != null) {
			float[] R = new float[9];
			float[] I = new float[9];

			// If no orientation can be derived from the two vectors this returns false and azimuth
			// is left unchanged.
			boolean success = SensorManager.getRotationMatrix(R, I, gravity,
					geomagnetic);
			if (success) {
				float[] orientation = new float[3];
				SensorManager.getOrientation(R, orientation);

				// Azimuth in radians, from -π to π.
				azimuth = orientation[0];

			}
		}
		// An azimuth of -π/3 gives -60 degrees, wrapped to 300, which updateDirection maps to
		// north-west.
		heading = (float) Math.toDegrees(azimuth);
		if (heading < 0)
			heading = heading + 360;
		updateDirection();

		headingView.setText("" + deityName + "(" + direction + ")");

		vaastuView.setText("" + vaastu);
		// The dial turns by minus the heading so its north mark keeps pointing north. It rotates
		// about its own center.
		// Whole turns added to the start let the dial take the short way across north.
		lastAngle += 360 * Math.round((-heading - lastAngle) / 360);
		RotateAnimation ra = new RotateAnimation(lastAngle, -heading,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		// how long the animation will take place
		ra.setDuration(210);

		// keep the final rotation after the animation ends
		ra.setFillAfter(true);

		// Start the animation
		compassImage.startAnimation(ra);
		// Saves the end angle so the next rounding starts from where the dial rests.
		lastAngle = -heading;

	}
}
