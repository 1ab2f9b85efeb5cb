/*
 * Shows a master bedroom compass. Accelerometer and magnetic-field readings pass through lowPass
 * and are combined into a heading in degrees. updateDirection turns that heading into a direction,
 * moola label and advice, and the heading also rotates the compass image. Sensor listening follows
 * both the resume/pause lifecycle and the user-visible hint, and it needs both sensors to be
 * present. onSensorChanged updates the views found in onCreateView on every event. The info button
 * opens MasterBedroomClickListener's dialog.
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

public class MasterBedroomFragment extends Fragment implements SensorEventListener{
	
	/**
	 * Degrees where the last dial animation ended. Because of the whole-turn shifts, it is not
	 * limited to one turn.
	 */
	private float currentRotation = 0f;
	private SensorManager sensorManager;
	private ImageView compassImage;
	private TextView headingText;
	private TextView adviceText;
	private Button infoButton;
	Typeface typeface;
	Sensor accelerometer;
	Sensor magnetometer;
	   /**
	    * Smoothed sensor readings. Each is null until its first event, and the heading updates
	    * only once both exist.
	    */
	   float[] accelerometerValues;
       float[] magnetometerValues;
       /**
        * Azimuth kept from the last successful rotation matrix. It starts at 0, which shows north.
        */
       float azimuthRadians;
       /**
        * Heading from 0 up to 360 degrees, used by updateDirection.
        */
       float azimuth;
       String direction;
       String moola="Kuber";
       String advice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Null sensors mean the device lacks them. Every later method tests both fields first.
		sensorManager = (SensorManager) getActivity()
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	private void registerListeners() {

		// Game-rate registration for both sensors, done only when both exist.
		if (accelerometer != null && magnetometer != null) {
		sensorManager.registerListener(this,
				accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this,magnetometer,
                SensorManager.SENSOR_DELAY_GAME);}
	}

	private void unregisterListeners() {
		if (accelerometer != null && magnetometer != null) {
		// One call removes this listener from every registered sensor.
		sensorManager.unregisterListener(this);}
	}

	 /**
	  * Chooses among eight bands, with each azimuth in exactly one branch. For the master bedroom,
	  * only SW (203 to 248) gives VeryGood and every other band gives Good. For example, 225 gives
	  * SW with VeryGood, and 250 gives W with Good.
	  */
	 private void updateDirection(){
		   // North is the wrap-around band: below 23 or at 338 and above, for example 0 or 340.
		   // NaN also lands here.
		   if(!(azimuth<338 && azimuth>=23)){
               //North
               direction = getString(R.string.N);
               moola = getString(R.string.nMoola);
               advice = getString(R.string.Good);
		   }else if(azimuth>=23 && azimuth<68){
			   direction = getString(R.string.NE);
			   moola = getString(R.string.neMoola);
			    advice = getString(R.string.Good);
			   
		   }else if(azimuth>=68 && azimuth<113){
			   direction = getString(R.string.E);
			   moola = getString(R.string.eMoola);
			    advice = getString(R.string.Good);
			   
		   }else if(azimuth>=113 && azimuth<159){
			   direction = getString(R.string.SE);
			   moola = getString(R.string.seMoola);
			    advice = getString(R.string.Good);
			   
		   }else if(azimuth>=159 && azimuth<203){
			   direction = getString(R.string.S);
			   moola = getString(R.string.sMoola);
			    advice = getString(R.string.Good);
			   
		   }else if(azimuth>=203 && azimuth<248){
			   direction = getString(R.string.SW);
			   moola = getString(R.string.swMoola);
			    advice = getString(R.string.VeryGood);
			   
		   }else if(azimuth>=248 && azimuth<293){
			   direction = getString(R.string.W);
			   moola = getString(R.string.wMoola);
			    advice = getString(R.string.Good);
			   
		   }else if(azimuth>=293 && azimuth<338){
			   direction = getString(R.string.NW);
			   moola = getString(R.string.nwMoola);
			    advice = getString(R.string.Good);
			   
		   }
	 }
	 
	 // Smooths sensor readings with a simple low-pass filter
	 private float[] lowPass( float[] input, float[] output ) {
	        float ALPHA = 0.15f; 
	        // The first reading becomes the stored state directly.
	        if ( output == null ) return input;

	        for ( int i=0; i<input.length; i++ ) {
	            // Blends 15% of the change per event. For example, stored 50 and reading 30 gives
	            // 50 − 3 = 47.
	            output[i] = output[i] + ALPHA * (input[i] - output[i]);
	        }
	        return output;
	    }
	 
	 @Override
	 public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    }
	 
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Not attached here; the returned view is added by the fragment manager.
			View rootView = inflater.inflate(R.layout.compass, container,
					false);
		TextSizes textSizes = new TextSizes();
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "deftone stylus.ttf");
		compassImage = (ImageView) rootView
				.findViewById(R.id.imageViewCompass);
		infoButton = (Button)rootView.findViewById(R.id.info);
		// Sizes are multiplied by density and applied as pixels: 10 on a
		// 2.0-density screen becomes 20 px.
		infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getButtonTextSize() * getResources().getDisplayMetrics().density);
		infoButton.setTypeface(typeface);
		adviceText = (TextView)rootView.findViewById(R.id.vaastu);
		adviceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getVaastuTextSize() * getResources().getDisplayMetrics().density);
		headingText = (TextView)rootView.findViewById(R.id.tvHeading);
		headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.getHeadingTextSize() * getResources().getDisplayMetrics().density);
		infoButton.setOnClickListener(new MasterBedroomClickListener(this));
		return rootView;
	}
	 
	 @Override
	   public void setUserVisibleHint(boolean isVisibleToUser) {
	     super.setUserVisibleHint(isVisibleToUser);
	     // sensorManager is only set in onCreate, and this hint can come earlier, so the null
	     // check prevents early registration.
	     if (sensorManager != null && accelerometer != null && magnetometer != null) {
		     if (isVisibleToUser) {
		       registerListeners();
		     } else {
		       unregisterListeners();
		     }
	     }
	   }

	@Override
	public void onResume() {
		super.onResume();
		// Registers only if the fragment is also marked visible. Without both sensors, a toast
		// tells the user and nothing is registered.
		if (accelerometer != null && magnetometer != null) {

			if (getUserVisibleHint()) {
				registerListeners();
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

		// Stops sensor events while the fragment is paused.
		if (accelerometer != null && magnetometer != null) {
			unregisterListeners();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
       if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

           // A cloned array is filtered, so the stored state is held in an array separate from the
           // event's array.
           accelerometerValues = (float[]) lowPass( event.values.clone(), accelerometerValues);
       }

       if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

           magnetometerValues = (float[]) lowPass( event.values.clone(), magnetometerValues );
       }
       if (accelerometerValues != null && magnetometerValues != null) {
           float R[] = new float[9];
           float I[] = new float[9];
           // A false result leaves azimuthRadians at its previous value.
           boolean success = SensorManager.getRotationMatrix(R, I, accelerometerValues,
                   magnetometerValues);
           if (success) {
               float orientation[] = new float[3];
               SensorManager.getOrientation(R, orientation);
               // Azimuth in radians, between -π and π.
               azimuthRadians = orientation[0];
           }
       }

       // Example: -1.0 rad is -57.3°, and adding 360 gives 302.7°, which is NW. With no readings
       // yet, the value is 0, which is north.
       azimuth = (float)Math.toDegrees(azimuthRadians);
       if (azimuth < 0) {
           azimuth = 360 + azimuth;
       }
       updateDirection();
     headingText.setText(moola+"("+direction+")");
     adviceText.setText(advice);
		// The negative angle turns the dial against the device heading, pivoting about the image
		// centre.
		// Whole turns added to the start let the dial take the short way across north.
		currentRotation += 360 * Math.round((-azimuth - currentRotation) / 360);
		// Worked shift from above: the end angle is -300 (azimuth 300) and the new azimuth is 40.
		// (-40 + 300) / 360 ≈ 0.72 rounds to 1, so the start becomes 60. The dial turns 100° to
		// -40 rather than 260°.
		RotateAnimation rotateAnimation = new RotateAnimation(
				currentRotation, -azimuth,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		// Every event starts a fresh 210 ms animation from the last end angle.
		rotateAnimation.setDuration(210);

		// Keeps the rotated pose after the animation stops instead of resetting the image.
		rotateAnimation.setFillAfter(true);

		compassImage.startAnimation(rotateAnimation);

		// Becomes the start angle for the next event's animation.
		currentRotation = -azimuth;

       }

}
