/*
 * Robolectric tests that drive MainActivity through its real views and check the outcome on
 * shadows, window attributes, shared preferences and toasts. Before every test, launch registers a
 * media info provider and then builds and sets up a fresh activity, so no state carries from one
 * test to the next. camera() reads the private camera field by reflection, so one Camera object
 * can be checked across clicks and tear-down. Tests that need a failing camera swap in
 * CameraThatFailsToOpen through @Config, which is already active when launch builds the activity.
 */
package com.valdadex.torchlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Views that must show and hide together on touch; abt_us and tB are not in the list, so their
	 * visibility is never checked.
	 */
	private static final int[] CONTROLS = {R.id.change, R.id.white, R.id.led, R.id.seekBar1};

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// the host's media set-up: without it MediaPlayer.create gives no click player
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup() runs the whole launch sequence, so each test can use views, the ad banner and
		// the camera field at once.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private Camera camera() throws Exception {
		// The string must match MainActivity's field name, or getDeclaredField throws
		// NoSuchFieldException.
		Field field = MainActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(activity);
	}

	private int background() {
		// Assumes the layout's background is a ColorDrawable; any other drawable makes this cast
		// throw ClassCastException.
		return ((ColorDrawable) activity.findViewById(R.id.layout).getBackground()).getColor();
	}

	@Test
	public void ledButtonTurnsTorchOnThenOff() throws Exception {
		// Read once, before the clicks, so that torch on, torch off and release are all checked on
		// the same object.
		Camera camera = camera();
		activity.findViewById(R.id.led).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		activity.findViewById(R.id.led).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());

		// A full tear-down must still release the camera even though the torch was already off.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Implements(Camera.class)
	public static class CameraThatFailsToOpen {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("camera in use");
		}
	}

	@Test
	@Config(shadows = CameraThatFailsToOpen.class)
	public void ledButtonWithoutCameraOnlyWarns() {
		activity.findViewById(R.id.led).performClick();
		assertEquals("OPPSS!!! Your Droid doesn't support LED Flash", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void colourButtonPaintsDisplayAndWhiteButtonResetsIt() {
		activity.findViewById(R.id.change).performClick();
		// The new colour is not fixed here, so the test checks only that it is fully opaque and
		// not white.
		assertEquals(0xFF, Color.alpha(background()));
		assertNotEquals(Color.WHITE, background());

		activity.findViewById(R.id.white).performClick();
		assertEquals(Color.WHITE, background());
	}

	private void assertControls(int visibility) {
		for (int id : CONTROLS) {
			assertEquals(visibility, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void touchShowsControlsForTenSeconds() {
		View display = activity.findViewById(R.id.layout);
		long now = SystemClock.uptimeMillis();
		display.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// After 9 s the controls are still visible, and after 10 s they are hidden, so the hide
		// delay lies above 9 s and at most 10 s.
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertControls(View.VISIBLE);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertControls(View.INVISIBLE);

		// A second touch must show the controls again at once, with no looper time passing.
		display.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertControls(View.VISIBLE);
	}

	@Test
	public void sliderSetsClampedBrightnessAndStoresProgress() {
		SeekBar slider = activity.findViewById(R.id.seekBar1);
		// Brightness is progress / 100, kept between 0.10 and 1.0: 5 gives 0.10 through the floor,
		// 55 gives 0.55, and 140 gives 1.0 through the ceiling.
		slider.setProgress(5);
		assertEquals(0.10f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		slider.setProgress(55);
		assertEquals(0.55f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		slider.setProgress(140);
		assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// setProgress alone never calls onStopTrackingTouch, so the test calls it directly. The
		// stored 140 also requires the slider's max to be at least 140, because setProgress clamps
		// to max.
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		assertEquals(140, PreferenceManager.getDefaultSharedPreferences(activity).getInt("brightness", -1));
	}

	@Test
	public void lockHoldsControlsAndBackUntilUnlocked() throws Exception {
		int[] buttons = {R.id.change, R.id.white, R.id.led, R.id.abt_us};
		Camera camera = camera();
		activity.findViewById(R.id.tB).performClick();
		for (int id : buttons) {
			assertFalse(activity.findViewById(id).isClickable());
		}
		assertFalse(activity.findViewById(R.id.seekBar1).isEnabled());
		// While locked, back shows only a toast and leaves the activity running.
		activity.onBackPressed();
		assertEquals("Dispaly Locked!!!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.tB).performClick();
		for (int id : buttons) {
			assertTrue(activity.findViewById(id).isClickable());
		}
		assertTrue(activity.findViewById(R.id.seekBar1).isEnabled());
		// Once unlocked, back finishes the activity and releases the camera, with no pause or
		// destroy from the controller.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void launchPutsAdBannerInDisplay() {
		ViewGroup display = activity.findViewById(R.id.layout);
		// Assumes the banner is the layout's last child; any view added after it breaks this cast.
		AdView ad = (AdView) display.getChildAt(display.getChildCount() - 1);
		assertEquals(AdSize.BANNER, ad.getAdSize());
		assertTrue(ad.getRequest().getTestDevices().contains(AdRequest.DEVICE_ID_EMULATOR));

		// The banner is checked after each life-cycle step: pause must pause it, and destroy must
		// then destroy it.
		controller.pause();
		assertTrue(ad.isPaused());
		controller.stop().destroy();
		assertTrue(ad.isDestroyed());
	}

	@Test
	public void aboutButtonOpensAboutScreen() {
		activity.findViewById(R.id.abt_us).performClick();
		// Resolving the started intent through the package manager checks that the manifest maps
		// its action to About.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(About.class.getName(),
				activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		ViewGroup content = about.findViewById(android.R.id.content);
		// Walks from content to the about layout's root and then to that root's first child, which
		// must be a TextView reading Torchlight. Reordering the about layout breaks this.
		TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("Torchlight", title.getText().toString());
	}
}
