/*
 * Runs a single-screen torch: a full-screen layout whose background colour serves as the light, an
 * LED button that drives the camera flash in torch mode, and a seek bar that sets window
 * brightness. onCreate attaches every listener, opens the camera through getCamera and starts
 * loading a banner ad. The camera and its cached parameters are shared by getCamera, the LED
 * listener, onBackPressed and onDestroy. A lock toggle records its state in lockState, which
 * disables the controls and makes the back key show a toast instead of leaving.
 */
package com.valdadex.torchlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Random;

/**
 * Suppresses the lint warning raised by the layout's touch listener, which consumes touches
 * without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class MainActivity extends Activity implements OnSeekBarChangeListener,OnTouchListener{

	private static final String BRIGHTNESS_PREFERENCE_KEY = "brightness";
	/**
	 * Read once when the camera opens; the LED listener edits and reapplies this same object, and
	 * it stays null if opening failed.
	 */
	Camera.Parameters params;
	private Camera camera;
	private boolean isFlashOn=false;
	private boolean hasFlash;
	 private WindowManager.LayoutParams lp;
	 private SeekBar brightnessControl;
	 RelativeLayout display;
	 Button next, normal,abt;
	 private Button ledButton;
	 private AdView adView;
	 private MediaPlayer ledClick, colourClick;
	    /* Your ad unit id. Replace with your actual ad unit id. */
	    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * 1 while the lock toggle is checked, 2 otherwise; onBackPressed acts only on these two
	 * values.
	 */
	int lockState = 2;
	int mode=0;
	int flag=0;
	 
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		normal = findViewById(R.id.white);
		next=findViewById(R.id.change);
		display= findViewById(R.id.layout);
		brightnessControl = findViewById(R.id.seekBar1);
		ledButton=findViewById(R.id.led);
		abt=findViewById(R.id.abt_us);
		final ToggleButton lockToggle=findViewById(R.id.tB);
		ledClick = MediaPlayer.create(getApplicationContext(), R.raw.click2);
		colourClick = MediaPlayer.create(getApplicationContext(), R.raw.click1);
		
		// Checking the toggle makes the buttons and layout stop responding to clicks and disables
		// the seek bar; unchecking restores them and sets lockState back to 2.
		lockToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					next.setClickable(false);
					brightnessControl.setClickable(false);
					
					normal.setClickable(false);
					abt.setClickable(false);
					ledButton.setClickable(false);
					brightnessControl.setEnabled(false);
					display.setClickable(false);
					lockState =1;
				}else{
					next.setClickable(true);
					brightnessControl.setEnabled(true);
					normal.setClickable(true);
					abt.setClickable(true);
					ledButton.setClickable(true);
					display.setClickable(true);
					lockState =2;
				}
			}
		});
		abt.setOnClickListener(new OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent openAbout=new Intent("com.valdadex.torchlight.ABOUT");
				startActivity(openAbout);
			}
		});
		
		hasFlash=getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
		// Must run before the LED listener below is built, because that listener reads the
		// supported flash modes from params when it is created, not when clicked.
		getCamera();
		ledButton.setOnClickListener(new OnClickListener() {
			
			// no camera parameters means the flash cannot be used
			List<String> flashModes = params != null ? params.getSupportedFlashModes() : null;
			@Override
			public void onClick(View v) {
				ledClick.start();
				// The click toggles the flash: from on, it sets FLASH_MODE_OFF and stops the
				// preview; from off, it sets FLASH_MODE_TORCH and starts the preview.
				if(isFlashOn){
					params.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(params);
					camera.stopPreview();
					isFlashOn = false;
				}else{
					// A null list, from a camera without flash modes or one that failed to open,
					// only shows a toast and leaves isFlashOn false.
					if(flashModes == null){
					Toast.makeText(getApplicationContext(), "OPPSS!!! Your Droid doesn't support LED Flash", Toast.LENGTH_SHORT).show();
					}
					else if (!isFlashOn){
						params.setFlashMode(Parameters.FLASH_MODE_TORCH);
						camera.setParameters(params);
						camera.startPreview();
						isFlashOn=true;
					}
				}
			}
		});
		next.setOnClickListener(new OnClickListener(){

			

			@Override
			public void onClick(View arg0) {
				colourClick.start();
			 
				// nextInt(256) returns 0 to 255, so each channel covers its full range and any
				// opaque colour can result.
				Random ran = new Random();   
				display.setBackgroundColor(Color.rgb(ran.nextInt(256),ran.nextInt(256), ran.nextInt(256)));
			}
		});
		
		 
		normal.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				colourClick.start();
				display.setBackgroundColor(Color.WHITE);
			}
			});

		
		// Each touch makes the four controls visible and schedules each one to hide after 10000
		// ms; returning true consumes the event.
		display.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// show the controls again and hide them after ten seconds
				next.setVisibility(View.VISIBLE);
		    	next.postDelayed(new Runnable() {
					public void run() {
		                next.setVisibility(View.INVISIBLE);
		            }
		        }, 10000);
		    	normal.setVisibility(View.VISIBLE);
		    	normal.postDelayed(new Runnable() {
					public void run() {
		                normal.setVisibility(View.INVISIBLE);
		            }
		        }, 10000);
		    	brightnessControl.setVisibility(View.VISIBLE);
		    	brightnessControl.postDelayed(new Runnable() {
					public void run() {
		                brightnessControl.setVisibility(View.INVISIBLE);
		            }
		        }, 10000);
		    	ledButton.setVisibility(View.VISIBLE);
		    	ledButton.postDelayed(new Runnable() {
					public void run() {
		                ledButton.setVisibility(View.INVISIBLE);
		            }
		        }, 10000);
				return true;
			}
		});
		
		// With the default maximum of 100, incrementProgressBy(10) moves the progress from 0 to 10
		// before the range widens to 150. No listener is attached yet, so window brightness is not
		// changed here.
		brightnessControl.setProgress(0);
		brightnessControl.incrementProgressBy(10);
		brightnessControl.setMax(150);

		brightnessControl.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				saveBrightness();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				// ignore
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Every progress change updates brightness at once, while saving waits until the
				// drag ends.
				setBrightness(progress);
			}
		});
		
		
		
		// Create an ad.
	    adView = new AdView(this);
	    // The banner is added to the layout so it lies over the coloured background.
	    adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);

	    // Add the AdView to the view hierarchy. The view will have no size
	    // until the ad is loaded.
	    display.addView(adView);

	    // Create an ad request. Check logcat output for the hashed device ID to
	    // get test ads on a physical device.
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	        .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	}

    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // The ad is paused before the activity pauses and resumed after it resumes, so it follows
      // the screen's lifecycle.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      // Releases both media players and the camera. The null check on camera skips a second
      // release when onBackPressed has already freed it and set it to null.
      if (adView != null) {
        adView.destroy();
      }
      if (ledClick != null) {
        ledClick.release();
      }
      if (colourClick != null) {
        colourClick.release();
      }
      if (camera != null) {
        camera.release();
        camera = null;
      }
      super.onDestroy();
    }

	
		/**
		 * Camera.open throws a RuntimeException when the camera is unavailable. It is only logged,
		 * so camera and params stay null and the LED button later reports that flash is
		 * unsupported.
		 */
		private void getCamera(){
			if(camera==null){
				try {
					camera=Camera.open();
					params = camera.getParameters();
					
				} catch (RuntimeException e) {
					Log.e("Camera Error. Failed to Open. Error: ", e.getMessage());
				}
			}
		}

		public void onBackPressed()
		{
		    // While locked, the back key only shows a toast. Unlocked, it finishes normally and
		    // frees the camera right away instead of waiting for onDestroy.
		    if(lockState == 1)
		    {
		    	Toast.makeText(getApplicationContext(), "Dispaly Locked!!!", Toast.LENGTH_SHORT).show();
		    }
		    else if (lockState == 2){
		    	super.onBackPressed();
		    	if (camera != null) {
		    		camera.release();
		    		camera = null;
		    	}
		    }
		}
		
		 /**
		  * Progress runs from 0 to 150, but only 10 to 100 is used. For example, 5 becomes 10,
		  * giving screenBrightness 0.10, and 130 becomes 100, giving 1.0. The keep-screen-on flag
		  * is added on each call.
		  */
		 private void setBrightness(int brightness) {
		        // constrain the value of brightness
		        if (brightness < 10) {
		            brightness = 10;
		        } else if (brightness > 100) {
		            brightness = 100;
		        }

		        lp = getWindow().getAttributes();
		        lp.screenBrightness = brightness / (float) 100;
		        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		        getWindow().setAttributes(lp);
		    }

		    /**
		     * Stores the raw progress (0 to 150), not the clamped value, under the brightness key.
		     * commit writes synchronously on the UI thread.
		     */
		    private void saveBrightness() {
		        // Save the current brightness value
		        PreferenceManager.getDefaultSharedPreferences(this)
		                .edit()
		                .putInt(BRIGHTNESS_PREFERENCE_KEY, brightnessControl.getProgress())
		                .commit();
		    }

		/**
		 * These interface methods have empty bodies. The seek bar and layout events are handled by
		 * the anonymous listeners attached in onCreate.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
			
		}	
}
