/*
 * Shows a live compass for a study room. Accelerometer and magnetometer readings are smoothed and
 * turned into a heading in degrees, and the heading is mapped to one of eight sectors. The sector
 * is shown as text while a dial image turns to match. onActivityCreated finds the sensors,
 * onResume or a true visibility flag starts listening, and onPause or a false flag stops it.
 * onSensorChanged keeps the filtered arrays, the azimuth and the dial angle between events. North,
 * north-east and east get the VeryGood label here, and the other five sectors get Never.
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

public class StudyRoomCompassFragment extends Fragment implements
		SensorEventListener {
	private SensorManager sensorManager;
	private ImageView compassImage;
	/**
	 * Degrees where the dial was last left, equal to minus the last heading; the next animation
	 * starts from it after a shift by whole turns.
	 */
	private float currentDegrees = 0f;
	private TextView headingView, vaastuView;
	private Button infoButton;
	String direction;
	/**
	 * Replaced in updateDirection before the heading text is first set, so this starting value
	 * never appears.
	 */
	String wealthLabel = "Kuber";
	String vaastuLabel;
	Sensor accelerometer;
	Sensor magnetometer;
	/**
	 * Smoothed sensor vectors; each is null until its sensor first reports, and lowPass then
	 * changes it in place.
	 */
	float[] gravity;
	float[] geomagnetic;
	/**
	 * Radians from getOrientation; 0 until the first rotation matrix, and left unchanged when a
	 * matrix cannot be formed.
	 */
	float azimuth;
	float heading;
	Typeface typeface;

	/**
	 * The same listener is registered for both sensors at the game rate, so either kind of event
	 * reaches onSensorChanged.
	 */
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
			// This single call drops the listener from both sensors.
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Maps the heading, cut to whole degrees, to direction, wealthLabel and vaastuLabel. North
	 * covers values under 23 and from 338 up, wrapping across 0. Within 23 to 337 one of the seven
	 * ranges below always matches, so every call sets all three fields. Example: 67.8 truncates to
	 * 67 and gives north-east, 68 gives east, and 350 gives north.
	 */
	private void updateDirection() {
		int heading = (int) this.heading;
		if (heading < 338 && heading >= 23) {

			if (heading >= 23 && heading < 68) {
				direction = getString(R.string.NE);
				wealthLabel = getString(R.string.neMoola);
				vaastuLabel = getString(R.string.VeryGood);
			} else {
				if (heading >= 68 && heading < 113) {
					direction = getString(R.string.E);
					wealthLabel = getString(R.string.eMoola);
					vaastuLabel = getString(R.string.VeryGood);
				} else {
					if (heading >= 113 && heading < 159) {
						direction = getString(R.string.SE);
						wealthLabel = getString(R.string.seMoola);
						vaastuLabel = getString(R.string.Never);
					} else {
						if (heading >= 159 && heading < 203) {
							direction = getString(R.string.S);
							wealthLabel = getString(R.string.sMoola);
							vaastuLabel = getString(R.string.Never);
						} else {
							if (heading >= 203 && heading < 248) {
								direction = getString(R.string.SW);
								wealthLabel = getString(R.string.swMoola);
								vaastuLabel = getString(R.string.Never);
							} else {
								if (heading >= 248 && heading < 293) {
									direction = getString(R.string.W);
									wealthLabel = getString(R.string.wMoola);
									vaastuLabel = getString(R.string.Never);
								} else {

									if (heading >= 293 && heading < 338) {
										direction = getString(R.string.NW);
										wealthLabel = getString(R.string.nwMoola);
										vaastuLabel = getString(R.string.Never);
									}
								}
							}
						}
					}
				}
			}
		} else {
			direction = getString(R.string.N);
			wealthLabel = getString(R.string.nMoola);
			vaastuLabel = getString(R.string.VeryGood);
		}
	}

	/**
	 * Each value moves 15 percent of the way from its old state toward the new reading, written
	 * back into the output array. With no state yet, the reading itself is kept as the state.
	 * Example: state 4 and reading 0 give 4 + 0.15 × (−4) = 3.4.
	 */
	private float[] lowPass(float[] input, float[] output) {
		float alpha = 0.15f;
		if (output == null)
			return input;
		for (int i = 0; i < input.length; i++) {
			output[i] = output[i] + alpha * (input[i] - output[i]);
		}
		return output;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.compass, container, false);
		TextSizes textSizes = new TextSizes();

		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"deftone stylus.ttf");
		compassImage = (ImageView) view.findViewById(R.id.imageViewCompass);
		infoButton = (Button) view.findViewById(R.id.info);
		// The TextSizes value times the screen density, applied in pixels; for example, 18 at
		// density 3.0 becomes 54 pixels.
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getButtonTextSize()
				* getResources().getDisplayMetrics().density);
		// The asset font is applied to the button only.
		infoButton.setTypeface(typeface);
		vaastuView = (TextView) view.findViewById(R.id.vaastu);
		vaastuView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getVaastuTextSize()
				* getResources().getDisplayMetrics().density);
		headingView = (TextView) view.findViewById(R.id.tvHeading);
		headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getHeadingTextSize()
				* getResources().getDisplayMetrics().density);
		infoButton.setOnClickListener(new StudyRoomTipsClickListener(this));

		return view;
	}

	// Starts or stops listening to the sensors as the flag changes
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The manager stays null until onActivityCreated, so an earlier call just stores the flag,
		// and onResume checks it later.
		if (sensorManager == null || accelerometer == null || magnetometer == null)
			return;
		if (isVisibleToUser)
			registerSensors();
		else
			unregisterSensors();
	}

	// Looks up the accelerometer and the magnetometer
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	// Starts listening when getUserVisibleHint() holds, or warns that the sensors are missing
	@Override
	public void onResume() {

		super.onResume();
		// If either sensor is absent nothing is registered, and the toast shows again on every
		// resume.
		if (accelerometer == null || magnetometer == null) {
			Toast toast = Toast.makeText(
					getActivity().getApplicationContext(),
					"Your Phone does not have required sensor to run the compass",
					Toast.LENGTH_LONG);
			toast.show();
		} else if (getUserVisibleHint()) {
			registerSensors();
		}
	}

	// Stops listening to the sensors
	@Override
	public void onPause() {
		super.onPause();
		if (accelerometer != null && magnetometer != null)
			unregisterSensors();
	}

	/**
	 * Accuracy changes are ignored; each reading is used as it arrives.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The clone keeps the stored state apart from event.values, because on the first
			// reading lowPass keeps its input array as the state.
			gravity = lowPass(event.values.clone(), gravity);
		}

		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			geomagnetic = lowPass(event.values.clone(), geomagnetic);
		}

		// Until both sensors have reported, azimuth stays 0, so the text reads north.
		if (gravity != null && geomagnetic != null) {

			float R[] = new float[9];
			float I[] = new float[9];
			// A false result means no matrix could be formed, and the last azimuth is reused.
			if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {

				// orientation contains azimuth, pitch and roll
				float orientation[] = new float[3];
				SensorManager.getOrientation(R, orientation);
				azimuth = orientation[0];
			}
		}
		// Degrees from azimuth lie in -180 to 180; negatives gain 360, so -45 becomes 315, which
		// is north-west.
		heading = (float) Math.toDegrees(azimuth);
		if (heading < 0.0f)
			heading = 360.0f + heading;

		updateDirection();
		headingView.setText(wealthLabel + "(" + direction + ")");
		vaastuView.setText(vaastuLabel);

		// The image turns opposite to the heading about its centre, starting from where the last
		// animation left it.
		// Whole turns added to the start let the dial take the short way across north.
		currentDegrees += 360 * Math.round((-heading - currentDegrees) / 360);
		// Example: a heading of 5 left currentDegrees at -5. A new heading of 355 gives (-355 + 5)
		// / 360 ≈ -0.97, which rounds to -1, so the start becomes -365 and the dial turns 10
		// degrees to -355.
		RotateAnimation ra = new RotateAnimation(currentDegrees, -heading,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		ra.setDuration(210);

		// Holds the image at its final angle once the 210 ms run ends, rather than letting it
		// spring back to 0.
		ra.setFillAfter(true);

		compassImage.startAnimation(ra);

		// Lies in -360 to 0, because heading is within 0 to 360.
		currentDegrees = -heading;

	}

}
