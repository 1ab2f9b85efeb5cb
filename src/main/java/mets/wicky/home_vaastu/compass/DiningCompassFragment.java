/*
 * Shows a live compass heading and rates that heading for dining placement, turning a dial image
 * to follow it. The accelerometer and magnetometer are looked up in onActivityCreated. This
 * fragment is registered for both while it is resumed with a true user-visible hint, and
 * unregistered on pause or when hidden. Each reading is smoothed into gravity or geomagnetic, the
 * two are combined into an azimuth in degrees, and updateDirection turns it into the direction,
 * moola and vaastu strings. The text views and a dial animation are then refreshed, and the info
 * button opens a tips dialog through DiningClickListener.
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

public class DiningCompassFragment extends Fragment implements SensorEventListener {
	
	/**
	 * Heading in degrees, brought into 0..360 by onSensorChanged and read by updateDirection.
	 */
	float azimuth;
	/**
	 * Last azimuth from getOrientation, in radians from -pi to pi; it keeps its old value when no
	 * rotation matrix can be built, so the display repeats the previous heading.
	 */
	float azimuthRadians;
	
	 /**
	  * Smoothed accelerometer and magnetometer vectors; each is null until its sensor first
	  * reports, and both must be non-null before an orientation is computed.
	  */
	 float[] gravity;
	float[] geomagnetic;
	/**
	 * Set in onActivityCreated and null when the device lacks that sensor; every registration path
	 * checks both before touching the sensor manager.
	 */
	Sensor magnetometer;
	Sensor accelerometer;
	private SensorManager sensorManager;
	private ImageView compassImage;
	String direction, vaastu;
	String moola= "Kuber";
	/**
	 * Angle where the previous dial animation ended, as a negated heading possibly shifted by
	 * whole turns; 0 makes the first animation start from the unrotated dial.
	 */
	private float lastAzimuth = 0f;
	Typeface typeface;
	private TextView headingText, vaastuText;
	private Button infoButton;

	 /**
	  * The same listener is registered for both sensors, with 1 passed as the delay code, the
	  * value of SensorManager.SENSOR_DELAY_GAME.
	  */
	 private void registerSensors() {
			if (accelerometer != null && magnetometer != null) {
				sensorManager.registerListener(this, accelerometer, 1);
				sensorManager.registerListener(this, magnetometer, 1);
			}
		}

	 
		 /**
		  * Passing only the listener removes it from both sensors in one call.
		  */
		 private void unregisterSensors() {
				if (accelerometer != null && magnetometer != null) {
					sensorManager.unregisterListener(this);
				}
			}
		 
	 
		 // Maps the azimuth to one of eight 45-degree sectors, north spanning 338..23.
		 private void updateDirection() {
		    	// The cast truncates, so 337.9 becomes 337 and lands in NW, not N; with azimuth in
		    	// 0..360 every int angle reaches exactly one branch, a value of 360 included
		    	// through the >=338 test.
		    	int angle= (int)azimuth;
		    	if (angle>=338 || angle<23){
		    		direction= getString(R.string.N);
		    		moola= getString(R.string.nMoola);
		    		vaastu= getString(R.string.Never);
		    	}
		    	
		    	else if (angle>=23 && angle<68){
		    		direction= getString(R.string.NE);
		    		moola= getString(R.string.neMoola);
		    		vaastu= getString(R.string.Never);
		    	}
		    	
		    	else if (angle>=68 && angle<113){
		    		direction= getString(R.string.E);
		    		moola= getString(R.string.eMoola);
		    		vaastu= getString(R.string.Never);
		    	}
		    	
		    	else if (angle>=113 && angle<159){
		    		direction= getString(R.string.SE);
		    		moola= getString(R.string.seMoola);
		    		vaastu= getString(R.string.Never);
		    	}
		    	
		    	else if (angle>=159 && angle<203){
		    		direction= getString(R.string.S);
		    		moola= getString(R.string.sMoola);
		    		vaastu= getString(R.string.Never);
		    	}
		    	
                else if (angle>=203 && angle<248){
                	direction= getString(R.string.SW);
                	moola= getString(R.string.swMoola);
                	vaastu= getString(R.string.Never);
                }
		    	
                else if (angle>=248 && angle<293){
                	direction= getString(R.string.W);
                	moola= getString(R.string.wMoola);
                	// Only the west sector rates VeryGood here; every other sector gets Never.
                	vaastu= getString(R.string.VeryGood);
                }
		    	
                else if (angle>=293 && angle<338){
                	direction= getString(R.string.NW);
                	moola= getString(R.string.nwMoola);
                	vaastu= getString(R.string.Never);
                }
		    	
		    }
		 
		
		 
		 /**
		  * Exponential smoothing: each call moves every stored component 15% of the way toward the
		  * new reading, so stored 0 with reading 10 gives 1.5, then 2.775. On the first call
		  * output is null and the input array itself becomes the stored state.
		  */
		 private float[] lowPass( float[] input, float[] output ) {
				float alpha = 0.15f;

				if ( output == null )
					return input;

				for ( int i=0; i<input.length; i++ ) {
					// Updating in place means the returned array is the one passed in, so the
					// field keeps the same array from the second reading on.
					output[i] = output[i] + alpha * (input[i] - output[i]);
				}
				return output;
			}
		 
	 
	 /**
	  * Inflates the compass layout, applies the asset font to the button and scales the TextSizes
	  * values by display density before setting them as pixel sizes on the button and both text
	  * views.
	  */
	 @Override
		public View onCreateView(LayoutInflater inflater, final ViewGroup container,
				Bundle savedInstanceState) {
			
			View view = inflater.inflate(R.layout.compass, container, false);
			TextSizes sizes= new TextSizes();
			typeface = Typeface.createFromAsset(getActivity().getAssets(), "deftone stylus.ttf");
			compassImage = (ImageView) view.findViewById(R.id.imageViewCompass);
			infoButton = (Button) view.findViewById(R.id.info);
			infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getButtonTextSize() * getResources().getDisplayMetrics().density);
			infoButton.setTypeface(typeface);
			 vaastuText= (TextView) view.findViewById(R.id.vaastu);
			 vaastuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getVaastuTextSize() * getResources().getDisplayMetrics().density);
			 headingText = (TextView) view.findViewById(R.id.tvHeading);
			 headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getHeadingTextSize() * getResources().getDisplayMetrics().density);
			 
			 // The listener holds this fragment so it can reach the activity and string resources
			 // when the dialog is built.
			 infoButton.setOnClickListener(new DiningClickListener(DiningCompassFragment.this));
			 return view;
	}
		    
		 
		 /**
		  * The hint can change before onActivityCreated has fetched the sensor manager, hence the
		  * null check; once set up, showing the fragment registers the listener and hiding it
		  * unregisters.
		  */
		 @Override
		    public void setUserVisibleHint(boolean isVisibleToUser) {
		        super.setUserVisibleHint(isVisibleToUser);
		 
		        if ( sensorManager != null) {
		            if (accelerometer != null && magnetometer != null) {
		            if (isVisibleToUser) {
		                registerSensors();
		            } else {
		                unregisterSensors();
		            }
		        }
		            }
		 }
		 
		 
		 
		 @Override
			public void onActivityCreated(Bundle savedInstanceState) {
				super.onActivityCreated(savedInstanceState);

				// Sensors are fetched here, after onCreateView, so any registration that follows
				// feeds onSensorChanged only once the views it updates exist.
				sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
				accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			}
		 
		 
		 @Override
			public void onResume() {
				super.onResume();
				// Registration here also requires getUserVisibleHint(). If either sensor is missing, only a toast
				// is shown.
				if (accelerometer != null && magnetometer != null) {
					if (getUserVisibleHint()) {
						registerSensors();
					}
				}
				else {
					// Shown on every resume while either sensor is absent.
					Toast.makeText(getActivity().getApplicationContext(), "Your Phone does not have required sensor to run the compass", Toast.LENGTH_LONG).show();
				}
			}	 
			  
			
			
			@Override
			public void onPause() {
				super.onPause();

				// Unregistering on each pause stops readings while the fragment is paused, even if
				// its hint stays true.
				if (accelerometer != null && magnetometer != null) {
					unregisterSensors();
				}
			}
			 
		 
		/**
		 * Accuracy changes are ignored; readings are used at whatever accuracy they arrive.
		 */
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
		
	
		@Override
		public void onSensorChanged(SensorEvent event) {
			
			// The two sensors deliver separate events; each updates only its own smoothed vector,
			// and the orientation below uses the latest of both.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	            // The clone gives the filter an array of its own, because on the first call
	            // lowPass stores its input array directly.
	            gravity = lowPass((float[])event.values.clone(), gravity);
	        }
	        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
	            geomagnetic = lowPass((float[])event.values.clone(), geomagnetic);
	        }
	         
	        // Skipped until both sensors have reported at least once.
	        if (gravity != null && geomagnetic != null) {
	            float R[] = new float[9];
	            float I[] = new float[9];
	            boolean success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic);
	            if (success) {
	                float orientation[] = new float[3];
	                SensorManager.getOrientation(R, orientation);
	                // orientation[0] is the rotation about the vertical axis, in radians from -pi
	                // to pi.
	                azimuthRadians = orientation[0];
	            	}
	            }
	            // Runs for every event; until a matrix has been computed azimuthRadians is 0,
	            // giving a heading of 0.
	            azimuth = (float) Math.toDegrees(azimuthRadians);
		    	
		    	// Maps -180..180 onto 0..360, so -90 becomes 270.
		    	if (azimuth<0)
		            azimuth+=360;
		             
		        updateDirection(); 
		        // The heading text is the moola name followed by the direction in parentheses.
		        headingText.setText(moola+"(" + direction + ")");
		        vaastuText.setText(vaastu);
		               
		        // The dial turns opposite to the heading, about its own centre, starting from
		        // where the last animation ended.
		        // Whole turns added to the start let the dial take the short way across north.
		        lastAzimuth += 360 * Math.round((-azimuth - lastAzimuth) / 360);
		        // Example: the last end was -350 for a heading of 350, and the new heading is 10,
		        // so the target is -10; (-10 + 350) / 360 rounds to 1, the start becomes 10, and
		        // the dial turns 20 degrees instead of 340.
		        RotateAnimation ra = new RotateAnimation(lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		        ra.setDuration(210);
		        // Fill-after holds the dial at its end angle once the animation finishes, so the
		        // next start, lastAzimuth, matches what is on screen.
		        ra.setFillAfter(true);
		 
		        // Starting a new animation replaces any still running, so fast events retarget the
		        // dial every 210 ms or sooner.
		        compassImage.startAnimation(ra);
		        // Stored without whole-turn shifts, so it stays within -360..0 and the next shift
		        // is at most one turn.
		        lastAzimuth = -azimuth;
		    	}
			
}
