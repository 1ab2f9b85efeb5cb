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
 * Balcony compass. It smooths accelerometer and magnetometer readings, turns them into a heading
 * in degrees, maps that to one of eight directions and rotates the compass image. Listeners are
 * registered only while getUserVisibleHint() is true in onResume(), or when setUserVisibleHint
 * reports the fragment visible.
 */
public class CompassFragment extends Fragment implements SensorEventListener
{
	private SensorManager sensorManager; //SensorManager
	Sensor accelerometer;
	Sensor magnetometer;
	
	/**
	 * Holds the last target angle (minus the heading), so each animation starts where the previous
	 * one ended.
	 */
	private float lastRotation = 0; //Variable to remember last orientation.
	float [] accelerometerValues;
	float [] magneticValues;
	
	Typeface typeface; //Font 
	
	float azimuthRadians; //Angle by which phone is rotated according to North
	float heading;
	
	String directionName;
	
	/**
	 * Replaced on the first sensor event. Every heading from 0 to 360 falls into one of the eight
	 * branches below.
	 */
	String moolaName="Kuber";
	String vaastuMessage;
	
	//Views in layout
	private ImageView compassImage; //Compass
	private TextView vaastuText;
	private TextView headingText;
	private Button infoButton; //Button to display help for this fragment.
	 
	/**Method to register sensors.*/
	private void registerSensors()
	{
		if(accelerometer!=null && magnetometer!=null)
		{
			//Register sensor listeners
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	/**Method to unregister sensor listeners.*/
	private void unregisterSensors()
	{
		if(accelerometer!=null && magnetometer!=null)
			sensorManager.unregisterListener(this);
	}

	/**Method to update vaasut message and moola string.*/
	private void updateDirection()
	{
		// The cast truncates: 22.9 becomes 22 (North) and 23.0 becomes NE. North wraps from 338 to
		// 359 and from 0 to 22. SE covers 113 to 158, and S covers 159 to 202.
		int range=(int)heading;
		
		if(range>=338 || range<23) //North
		{
			directionName=getString(R.string.N);
			moolaName=getString(R.string.nMoola);
			
			// For this tab only N, NE and E give VeryGood. The other five give Never.
			vaastuMessage=getString(R.string.VeryGood); 
		}
		else if(range>=23 && range<68)
		{
			directionName=getString(R.string.NE);
			moolaName= getString(R.string.neMoola);
			
			vaastuMessage= getString(R.string.VeryGood); 
		}
		else if(range>=68 && range<113)
		{
			directionName=getString(R.string.E);
			moolaName=getString(R.string.eMoola);
			
			vaastuMessage=getString(R.string.VeryGood);
		}
		else if(range>=113 && range<159) //SouthEast
		{
			directionName=getString(R.string.SE);
			moolaName=getString(R.string.seMoola);
			
			vaastuMessage=getString(R.string.Never);
		}
		else if(range>=159 && range<203)
		{
			directionName=getString(R.string.S);
			moolaName=getString(R.string.sMoola);
			
			vaastuMessage=getString(R.string.Never);
		}
		else if(range>=203 && range<248)
		{
			directionName=getString(R.string.SW);
			moolaName=getString(R.string.swMoola);
			
			vaastuMessage=getString(R.string.Never);
		}
		else if(range>=248 && range<293)
		{
			directionName=getString(R.string.W);
			moolaName=getString(R.string.wMoola);
			
			vaastuMessage=getString(R.string.Never);
		}
		else if(range>=293 && range<338)
		{
			directionName=getString(R.string.NW);
			moolaName=getString(R.string.nwMoola);
			
			vaastuMessage=getString(R.string.Never);
		}
	
	}
	
	/**Method to apply low-pass filter on arrays.*/
	private float[] lowPass( float[] input, float[] output ) 
	{
	    final float ALPHA = 0.15f; // smoothing factor
	    if ( output==null ) return input;
	    for ( int i=0; i<input.length; i++ ) {
	        output[i] = output[i] + ALPHA * (input[i] - output[i]);
	    }
	    return output;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
    	
    	View view = inflater.inflate(R.layout.compass, container, false);
    	TextSizes sizes=new TextSizes();
    	typeface=Typeface.createFromAsset(getActivity().getAssets(), "deftone stylus.ttf");
    	
        compassImage = (ImageView)view.findViewById(R.id.imageViewCompass);
        
        infoButton=(Button)view.findViewById(R.id.info);
    	infoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getButtonTextSize()*getResources().getDisplayMetrics().density);
    	infoButton.setTypeface(typeface);
    	
    	vaastuText=(TextView)view.findViewById(R.id.vaastu);
    	vaastuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getVaastuTextSize()*getResources().getDisplayMetrics().density);
    	
    	headingText=(TextView)view.findViewById(R.id.tvHeading);
    	headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.getHeadingTextSize()*getResources().getDisplayMetrics().density);
    	
    	infoButton.setOnClickListener(new BalconyTipListener(this));
    	
    	return view;
    }
    
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) 
	{
		super.setUserVisibleHint(isVisibleToUser);
		
		// sensorManager stays null until onActivityCreated has run. This guard also covers devices that
		// lack either sensor.
		if(sensorManager==null || accelerometer==null || magnetometer==null)
			return;
		
		if(isVisibleToUser)
		registerSensors();
		else
			unregisterSensors();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		//Initialize our sensor manager 
        sensorManager= (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer= sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //Accelerometer Sensor
        magnetometer= sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); //Magnetometer sensor
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		//Check if both sensors are present or not.
		if(accelerometer !=null && magnetometer!=null)
		{
			if(getUserVisibleHint())
				registerSensors();
		}
		else
			Toast.makeText(getActivity().getApplicationContext(), "Your Phone does not have required sensor to run the compass", Toast.LENGTH_LONG).show();
	}
    
    @Override
	public void onPause() 
	{
		super.onPause();
		//Pause and Unregister sensors
		if(accelerometer!=null && magnetometer!=null)
			unregisterSensors();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)  
	{
	
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		//Get angle around the z-axis rotated
		
		if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER)
			accelerometerValues= lowPass(event.values.clone(), accelerometerValues);
	
		if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD)
			magneticValues= lowPass(event.values.clone(), magneticValues);
		
		// No heading can be derived until each sensor has reported at least once.
		if(accelerometerValues!=null && magneticValues!=null)
		{
			float [] R= new float[9];
			float [] I= new float[9];
			// getRotationMatrix can return false, for example in free fall. azimuthRadians then
			// keeps its previous value.
			boolean success= SensorManager.getRotationMatrix(R, I,accelerometerValues, magneticValues);
			
			if(success)
			{
				float[] orientation= new float[3]; //3 dimensional array 
				SensorManager.getOrientation(R, orientation);
				
				azimuthRadians= orientation[0]; //azimuth
			}
		}
		
		// This runs even without a new matrix. It reuses the last azimuth, which is 0 (North)
		// before the first success.
		heading=(float)Math.toDegrees(azimuthRadians);
		
		// getOrientation gives an azimuth from −π to π, which becomes −180° to 180° here. For
		// example, −90° becomes 270° (W).
		if(heading<0)
			heading+=360;
		
		updateDirection();
		
		headingText.setText(new StringBuilder(moolaName).append("(").append(directionName).append(")").toString());
		vaastuText.setText(vaastuMessage);
		
		RotateAnimation animation; 
		//Animate the Image (actual compass).
		// Whole turns added to the start let the dial take the short way across north.
		lastRotation += 360 * Math.round((-heading - lastRotation) / 360);
		animation= new RotateAnimation(lastRotation, -heading, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		
		//Animation speed
		animation.setDuration(210);
		//Do not want to go back after completing animation
		animation.setFillAfter(true);
		//Start Animating
		compassImage.startAnimation(animation);
		
		lastRotation=-heading;
	}
}
