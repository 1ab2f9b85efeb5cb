/*
 * Shows a live compass heading from the accelerometer and magnetometer, and turns a dial image to
 * match. It also names the direction the phone faces, with a label and a rating. onActivityCreated
 * looks up both sensors. Registration then follows the visible hint, onResume and onPause. Each
 * reading is smoothed and combined into a rotation matrix, then converted to degrees from 0 to
 * 360. updateDirection sorts that into one of eight sectors, and onSensorChanged shows the result.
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

/**
 * Same heading logic as GarageCompassFragment on the same compass layout and dial image. Only the
 * ratings and the tips dialog differ; here only south-east is rated VeryGood.
 */
public class GeneratorFragment extends Fragment implements SensorEventListener {

	/**
	 * Azimuth in radians from getOrientation; it keeps its last value when getRotationMatrix fails
	 * and stays 0 until both sensors have reported.
	 */
	float azimuth;
	/**
	 * Smoothed readings, null until that sensor's first event.
	 */
	float[] accelerometerValues;
	String rating;
	Sensor accelerometer;
	float[] magnetometerValues;
	float heading;
	Sensor magnetometer;
	/**
	 * Shown only until the first event, when updateDirection overwrites it.
	 */
	String wealth = "Kuber";
	private Button infoButton;
	private TextView vaastuText;
	String direction;
	Typeface typeface;
	private TextView headingText;
	private SensorManager sensorManager;
	private ImageView generatorImage;
	/**
	 * Dial angle in degrees at the end of the previous animation, used as the start of the next
	 * one.
	 */
	private float lastRotation = 0f;

	private void registerSensors() {
		// Both sensors are needed; if either is missing, nothing is registered.
		if (accelerometer != null && magnetometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	private void unregisterSensors() {
		if (accelerometer != null && magnetometer != null) {
			// One call removes this listener from both sensors.
			sensorManager.unregisterListener(this);
		}
	}

	private void updateDirection() {
		// Truncation decides the edges: 337.9 becomes 337 and reads NW, while 338.0 reads N.
		int angle = (int) heading;
		// Angles from 338 up to 359 and from 0 to 22 skip this block and land in the else branch
		// as north, so north wraps across 0.
		if (angle < 338 & angle >= 23)
		{
			if (angle >= 23 & angle < 68) {
				direction = getString(R.string.NE);
				wealth = getString(R.string.neMoola);
				rating = getString(R.string.Never);
			} else if (angle >= 68 & angle < 113) {
				direction = getString(R.string.E);
				wealth = getString(R.string.eMoola);
				rating = getString(R.string.Never);
			} else if (angle >= 113 & angle < 159) {
				// Example: heading 120.7 truncates to 120, which falls in 113 to 158, so it reads
				// SE with the VeryGood rating.
				direction = getString(R.string.SE);
				wealth = getString(R.string.seMoola);
				rating = getString(R.string.VeryGood);
			} else if (angle >= 159 & angle < 203) {
				direction = getString(R.string.S);
				wealth = getString(R.string.sMoola);
				rating = getString(R.string.Never);
			} else if (angle >= 203 & angle < 248) {
				direction = getString(R.string.SW);
				wealth = getString(R.string.swMoola);
				rating = getString(R.string.Never);
			} else if (angle >= 248 & angle < 293) {
				direction = getString(R.string.W);
				wealth = getString(R.string.wMoola);
				rating = getString(R.string.Never);
			} else if (angle >= 293 & angle < 338) {
				direction = getString(R.string.NW);
				wealth = getString(R.string.nwMoola);
				rating = getString(R.string.Never);
			}
		} else {
			direction = getString(R.string.N);
			wealth = getString(R.string.nMoola);
			rating = getString(R.string.Never);
		}
	}

	/**
	 * Moves each stored value 15% of the way toward the new reading, so a stored 10 and a reading
	 * 20 give 11.5. The array is updated in place and returned.
	 */
	private float[] lowPass(float[] input, float[] output) {
		// The first reading is taken whole, and that array is smoothed in place from then on.
		if (output == null)
			return input;
		for (int i = 0; i < input.length; i++) {
			float alpha = 0.15f;
			output[i] = output[i] + alpha * (input[i] - output[i]);
		}
		return output;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.compass, container, false);
		TextSizes header = new TextSizes();
		// Only the info button gets this asset font.
		typeface = Typeface.createFromAsset(this.getActivity().getAssets(),
				"deftone stylus.ttf");
		generatorImage = (ImageView) view.findViewById(R.id.imageViewCompass);
		infoButton = (Button) view.findViewById(R.id.info);
		// Sizes are multiplied by density and applied as pixels: 12 at density 3
		// gives 36 px.
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.getButtonTextSize()
				* getResources().getDisplayMetrics().density);
		infoButton.setTypeface(typeface);
		vaastuText = (TextView) view.findViewById(R.id.vaastu);
		vaastuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.getVaastuTextSize()
				* getResources().getDisplayMetrics().density);
		headingText = (TextView) view.findViewById(R.id.tvHeading);
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, header.getHeadingTextSize()
				* getResources().getDisplayMetrics().density);
		// Clicking the button opens the generator tips dialog.
		infoButton.setOnClickListener(new GeneratorTipsClickListener(this));

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// This callback can come before onActivityCreated sets sensorManager; the null check skips
		// registration then.
		if (sensorManager != null && accelerometer != null
				&& magnetometer != null) {
			if (isVisibleToUser) {
				registerSensors();
			} else {
				unregisterSensors();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		// getDefaultSensor gives null when the device lacks the sensor, and every later null check
		// depends on that.
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers only while the fragment is visible; setUserVisibleHint covers it becoming
		// visible later. A missing sensor shows the toast on every resume.
		if (accelerometer != null && magnetometer != null) {
			if (this.getUserVisibleHint()) {
				registerSensors();
			}
		} else {
			Toast.makeText(
					getActivity().getApplicationContext(),
					"Your Phone does not have required sensor to run the compass",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (accelerometer != null && magnetometer != null) {
			unregisterSensors();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each event updates only the smoothed values of its own sensor type.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerValues = lowPass(event.values.clone(),
					accelerometerValues);
		}

		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			magnetometerValues = lowPass(event.values.clone(),
					magnetometerValues);
		}

		// Until both sensors have reported, azimuth stays 0 and the heading reads north.
		if (accelerometerValues != null && magnetometerValues != null) {
			// Get the rotation matrix
			float R[] = new float[9];
			float I[] = new float[9];
			// getRotationMatrix returns false when it cannot compute a matrix, such as in free
			// fall; the previous azimuth is kept then.
			boolean success = SensorManager.getRotationMatrix(R, I,
					accelerometerValues, magnetometerValues);
			if (success) {
				// Get the azimuth to find the angle between our current
				// direction and north
				float orientation[] = new float[3];
				SensorManager.getOrientation(R, orientation);
				// orientation[0] is the azimuth in radians, from -π to π.
				azimuth = orientation[0];
			}
		}

		// Get the direction in degree between the current direction and north
		heading = (float) Math.toDegrees(azimuth);
		// to make sure the direction always from 0 to 360
		if (heading < 0)
			heading = heading + 360;

		// Example: azimuth -0.5 rad is -28.6 degrees; adding 360 gives 331.4, which truncates to
		// 331 and shows NW.
		updateDirection();
		headingText.setText(wealth + "(" + direction + ")");
		vaastuText.setText(rating);
		// The dial turns by minus the heading around its centre so its north mark keeps facing
		// north. setFillAfter keeps the final angle once the 210 ms animation ends.
		// Whole turns added to the start let the dial take the short way across north.
		lastRotation += 360 * Math.round((-heading - lastRotation) / 360);
		// Example: last -350 with heading 5 gives a target of -5. Then (-5 + 350) / 360 = 0.958
		// rounds to 1, the start becomes 10, and the dial turns 15 degrees instead of 345.
		RotateAnimation ra = new RotateAnimation(lastRotation, -heading,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(210);
		ra.setFillAfter(true);
		// Start the animation
		generatorImage.startAnimation(ra);
		// The next event starts from this target, and startAnimation replaces any animation still
		// running on the view.
		lastRotation = -heading;

	}

}
