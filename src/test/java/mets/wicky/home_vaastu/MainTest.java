/*
 * Drives the whole app under Robolectric and checks what a user sees: tab titles, the page shown,
 * compass texts, dial angle, tips dialogs, toasts and text sizes. start installs the two shadow
 * sensors before the activity opens. Each compass check then builds a fresh Main, picks a tab and
 * feeds sensor events to every registered listener. Expected values come from the tables, all
 * indexed by tab position, with sector indices 0 to 7 running N, NE, E, SE, S, SW, W, NW. The
 * helpers share the controller, main and sensor fields, so start must run first in every test.
 */
package mets.wicky.home_vaastu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import mets.wicky.home_vaastu.compass.BathroomCompassFragment;
import mets.wicky.home_vaastu.compass.BedroomCompassFragment;
import mets.wicky.home_vaastu.compass.ChildrenCompassFragment;
import mets.wicky.home_vaastu.compass.CompassFragment;
import mets.wicky.home_vaastu.compass.DiningCompassFragment;
import mets.wicky.home_vaastu.compass.ElectricCompassFragment;
import mets.wicky.home_vaastu.compass.EntranceCompassFragment;
import mets.wicky.home_vaastu.compass.GarageCompassFragment;
import mets.wicky.home_vaastu.compass.GeneratorFragment;
import mets.wicky.home_vaastu.compass.GuestBedroomFragment;
import mets.wicky.home_vaastu.compass.GuestRoomCompassFragment;
import mets.wicky.home_vaastu.compass.HeavyItemsCompassFragment;
import mets.wicky.home_vaastu.compass.HowToUseFragment;
import mets.wicky.home_vaastu.compass.KitchenCompassFragment;
import mets.wicky.home_vaastu.compass.LivingRoomFragment;
import mets.wicky.home_vaastu.compass.LockerFragment;
import mets.wicky.home_vaastu.compass.MasterBedroomFragment;
import mets.wicky.home_vaastu.compass.OverheadTankFragment;
import mets.wicky.home_vaastu.compass.ParkingFragment;
import mets.wicky.home_vaastu.compass.StairCaseFragment;
import mets.wicky.home_vaastu.compass.StoreRoomCompassFragment;
import mets.wicky.home_vaastu.compass.StudyRoomCompassFragment;
import mets.wicky.home_vaastu.compass.UndergroundTankCompassFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Main as the app joins it: its tabs, its pager and the compass page of each room. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Tab order; the same index selects the entry in PAGES, TIPS and RATINGS.
	 */
	static final String[] TITLES = {"How to Use", "Bathroom", "Balcony", "Bed Room", "Children Bedroom",
			"Dining", "Electric Meter", "Entrance", "Garage", "Generator Meter", "Guest Room", "Guest Bedroom",
			"Heavy Items", "Kitchen", "Living Room", "Locker", "Master Bedroom", "Overhead Water Tank", "Parking",
			"Staircase", "Store Room", "Study Room", "Underground Water Tank"};

	/**
	 * The Balcony tab, index 2, is expected to show CompassFragment.
	 */
	static final Class<?>[] PAGES = {HowToUseFragment.class, BathroomCompassFragment.class,
			CompassFragment.class, BedroomCompassFragment.class, ChildrenCompassFragment.class,
			DiningCompassFragment.class, ElectricCompassFragment.class, EntranceCompassFragment.class,
			GarageCompassFragment.class, GeneratorFragment.class, GuestRoomCompassFragment.class,
			GuestBedroomFragment.class, HeavyItemsCompassFragment.class, KitchenCompassFragment.class,
			LivingRoomFragment.class, LockerFragment.class, MasterBedroomFragment.class,
			OverheadTankFragment.class, ParkingFragment.class, StairCaseFragment.class,
			StoreRoomCompassFragment.class, StudyRoomCompassFragment.class, UndergroundTankCompassFragment.class};

	/** Each room tab's tips dialog: title and text. */
	static final Object[][] TIPS = {{}, {"Bathroom Tips", R.string.bathroom_info},
			{"Balcony Tips", R.string.balcony_info}, {"Bedroom Tips", R.string.bedroom_info},
			{"Children Room Tips", R.string.children_info}, {"Dining Tips", R.string.dining_info},
			{"Electric Meter Tips", R.string.electric_info}, {"Entrance Tips", R.string.e_info},
			{"Garage Tips", R.string.garage_info}, {"Generator Tips", R.string.gmeter_info},
			{"Guest Room Tips", R.string.g_info}, {"Guest Bedroom Tips", R.string.guestbed_info},
			{"Heavy Items Tips", R.string.h_info}, {"Kitchen Tips", R.string.k_info},
			{"Living Room Tips", R.string.living_info}, {"Locker Tips", R.string.locker_info},
			{"Master Bedroom Tips", R.string.m_info}, {"Over Head Tank Tips", R.string.ohwt_info},
			{"Parking Tips", R.string.parking_info}, {"Stair Case Tips", R.string.stair_info},
			{"Store Room Tips", R.string.store_info}, {"Study Room Tips", R.string.study_info},
			{"Underground Water Tank Tips", R.string.ugwt_info}};

	/** Each room tab's rating at N, NE, E, SE, S, SW, W and NW: Very good, Good or Never. */
	static final String[] RATINGS = {"", "NNVNNNNN", "VVVNNNNN", "NNNGVVVG", "GVGVNNVV", "NNNNNNVN",
			"GGGVGGGG", "VVVNGNGG", "NNNVNGNV", "NNNVNNNN", "NNNVGNNV", "NNNNNNNV", "NNNNNVNV", "NNNVNNNG",
			"NVNVNNNV", "NNNNVNNN", "GGGGGVGG", "NNNNNVVN", "VNVNNGGN", "NNNNVNVN", "NNNNNNNV", "VVVNNNNN",
			"NVNNNNNN"};

	/**
	 * Heading texts for sectors 0 to 7, each the wealth text followed by the direction in
	 * brackets.
	 */
	static final String[] HEADINGS = {"Kuber(North)", "Ishan(North-East)", "Indra(East)", "Agni(South-East)",
			"Yama(South)", "Nairutya(South-West)", "Varun(West)", "Vayu(North-West)"};

	/**
	 * Must match the fragment's toast text exactly, since whole strings are compared.
	 */
	static final String NO_SENSORS = "Your Phone does not have required sensor to run the compass";

	/**
	 * Replaced by open(), so it always holds the latest Main.
	 */
	ActivityController<Main> controller;
	Main main;
	SensorManager sensors;
	Sensor accelerometer;
	Sensor magnetometer;

	/**
	 * Sensors are added before open() because the fragments look them up when their activity is
	 * created. With false the sensor fields stay null and no page can listen.
	 */
	void start(boolean withSensors) {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (withSensors) {
			accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
			magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
			shadowOf(sensors).addSensor(accelerometer);
			shadowOf(sensors).addSensor(magnetometer);
		}
		open();
	}

	void open() {
		// setup() takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	Fragment shown() {
		return Start.shown(main);
	}

	Fragment select(int tab) {
		// Idling the main looper lets the pager commit its fragment changes before the shown page
		// is looked up.
		main.getActionBar().selectTab(main.getActionBar().getTabAt(tab));
		shadowOf(Looper.getMainLooper()).idle();
		return shown();
	}

	void send(Sensor sensor, float... values) {
		// The shadow delivers the event to every listener registered for that sensor.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** Sends the magnetic field that a phone lying flat reads at this heading. */
	void face(double degrees) {
		// For heading h the field is (-20 sin h, 20 cos h, -40): 0 gives (0, 20, -40) and 90 gives
		// (-20, 0, -40). With the device flat, the vertical part does not change the azimuth,
		// which comes out as h.
		double h = Math.toRadians(degrees);
		send(magnetometer, (float) (-20 * Math.sin(h)), (float) (20 * Math.cos(h)), -40f);
	}

	/** A new page of this tab: the adapter keeps its pages, so a new Main is opened. */
	View freshPage(int tab) {
		// Tearing down the old activity pauses its pages, so they stop listening before the new
		// ones register.
		controller.pause().stop().destroy();
		open();
		return select(tab).getView();
	}

	/** A new page of this tab, lying flat at this heading. */
	View readAt(int tab, double degrees) {
		View page = freshPage(tab);
		// Gravity along z alone: the device lies flat, screen up.
		send(accelerometer, 0f, 0f, 9.81f);
		face(degrees);
		return page;
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	String rating(int tab, int direction) {
		char r = RATINGS[tab].charAt(direction);
		// Any letter but V or G reads as Never.
		return main.getString(r == 'V' ? R.string.VeryGood : r == 'G' ? R.string.Good : R.string.Never);
	}

	/** The angle in degrees that the dial is left at. */
	static float dial(View page) {
		// 10,000 ms is far past the 210 ms turn, so this reads the end angle that fill-after
		// keeps.
		return dial(page, 10_000);
	}

	/** The angle in degrees that the dial shows this many milliseconds into its turn. */
	static float dial(View page, long after) {
		Animation turn = page.findViewById(R.id.imageViewCompass).getAnimation();
		// Initializing with a 100 by 100 size resolves the centre pivot; the angle read below does
		// not depend on that size.
		turn.initialize(100, 100, 100, 100);
		Transformation t = new Transformation();
		// The first call fixes the start time, so the second reads the turn exactly the given
		// milliseconds in.
		turn.getTransformation(SystemClock.uptimeMillis(), t);
		turn.getTransformation(SystemClock.uptimeMillis() + after, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		// atan2 of the matrix's sine and cosine gives -180 to 180, so an end angle of -350 reads
		// as 10.
		return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}

	boolean listening(Fragment page) {
		return shadowOf(sensors).hasListener((SensorEventListener) page);
	}

	@Test
	public void startsWithOneTabPerRoomAndHowToUse() {
		start(true);
		ActionBar bar = main.getActionBar();
		assertEquals(TITLES.length, bar.getNavigationItemCount());
		for (int i = 0; i < TITLES.length; i++)
			assertEquals(TITLES[i], bar.getTabAt(i).getText());
		// Tab 0, How to Use, is selected when Main opens.
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals(HowToUseFragment.class, shown().getClass());
	}

	@Test
	public void tappingATabShowsItsPage() {
		start(true);
		for (int i = PAGES.length - 1; i >= 0; i--)
			assertEquals(TITLES[i], PAGES[i], select(i).getClass());
	}

	@Test
	public void swipingSelectsTheMatchingTab() {
		start(true);
		View pager = main.findViewById(R.id.pager);
		// Dragging from x 250 to 50 pulls the next page in; the reverse drag goes back.
		swipe(pager, 250, 50);
		assertEquals(1, main.getActionBar().getSelectedNavigationIndex());
		assertEquals(BathroomCompassFragment.class, shown().getClass());
		swipe(pager, 50, 250);
		assertEquals(0, main.getActionBar().getSelectedNavigationIndex());
		assertEquals(HowToUseFragment.class, shown().getClass());
	}

	static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 100, 0));
		// The pager scrolls, and settles on the page, as frames are drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The 320 by 480 bitmap only gives the draw calls a target; nothing reads its pixels.
		Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		view.getRootView().draw(screen);
		view.getRootView().draw(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void eachRoomPageReadsTheCompass() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			// 135 degrees lies in the south-east range, 113 up to 159, which is sector 3, and the
			// dial ends at -135.
			View page = readAt(tab, 135);
			assertEquals(TITLES[tab], "Agni(South-East)", text(page, R.id.tvHeading));
			assertEquals(TITLES[tab], rating(tab, 3), text(page, R.id.vaastu));
			assertEquals(TITLES[tab], -135, dial(page), 0.5);
		}
	}

	@Test
	public void tipsButtonOpensTheRoomsTips() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			select(tab).getView().findViewById(R.id.info).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(TIPS[tab][0], shadowOf(dialog).getTitle().toString());
			assertEquals(main.getString((Integer) TIPS[tab][1]), shadowOf(dialog).getMessage().toString());
			assertEquals(R.drawable.tick, shadowOf(dialog).getIconId());
			// Pressing the positive button and idling must dismiss the dialog.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(TITLES[tab], dialog.isShowing());
		}
	}

	@Test
	public void pagesListenOnlyWhileShownAndResumed() {
		start(true);
		Fragment left = null;
		for (int tab = 1; tab < PAGES.length; tab++) {
			Fragment page = select(tab);
			// Moving to the next tab must have unregistered the page left behind.
			assertFalse(TITLES[tab - 1], left != null && listening(left));
			assertTrue(TITLES[tab], listening(page));
			controller.pause();
			assertFalse(TITLES[tab], listening(page));
			controller.resume();
			assertTrue(TITLES[tab], listening(page));
			// Hiding the page drops its listener. A pause and resume while it is hidden must not
			// bring it back, because onResume checks the visible hint.
			page.setUserVisibleHint(false);
			assertFalse(TITLES[tab], listening(page));
			controller.pause().resume();
			assertFalse(TITLES[tab], listening(page));
			page.setUserVisibleHint(true);
			assertTrue(TITLES[tab], listening(page));
			left = page;
		}
	}

	@Test
	public void withoutTheSensorsEachRoomPageSaysSo() {
		start(false);
		for (int tab = 1; tab < PAGES.length; tab++)
			select(tab);
		// Each room page says so once, as it resumes beside or as the page shown; How to Use does not.
		assertEquals(PAGES.length - 1, ShadowToast.shownToastCount());
		assertEquals(NO_SENSORS, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void howToUseShowsItsHelp() {
		start(true);
		select(5);
		String help = ((TextView) ((ViewGroup) select(0).getView()).getChildAt(0)).getText().toString();
		assertTrue(help, help.startsWith("How to Use") && help.contains("Tips"));
	}

	@Test
	public void eachRoomRatesEachDirection() {
		start(true);
		// Edges around north: truncation makes 22.5 north and 23.5 north-east, while 337.5 is
		// north-west and 338.5 north again.
		double[] edges = {22.5, 23.5, 337.5, 338.5};
		int[] edgeDirections = {0, 1, 7, 0};
		for (int tab = 1; tab < PAGES.length; tab++) {
			for (int d = 0; d < 8; d++)
				assertReads(tab, d * 45, d);
			for (int e = 0; e < edges.length; e++)
				assertReads(tab, edges[e], edgeDirections[e]);
		}
	}

	void assertReads(int tab, double degrees, int direction) {
		View page = readAt(tab, degrees);
		String where = TITLES[tab] + " at " + degrees;
		assertEquals(where, HEADINGS[direction], text(page, R.id.tvHeading));
		assertEquals(where, rating(tab, direction), text(page, R.id.vaastu));
	}

	@Test
	public void readingsAreSmoothed() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			View page = readAt(tab, 0);
			// The first field is kept; the next, at 270 degrees, moves 15% toward it: (3, 17, -40).
			face(270);
			assertEquals(TITLES[tab], "Kuber(North)", text(page, R.id.tvHeading));
			// The smoothed field gives a heading of about 350, still north. The dial ends at -350,
			// which dial() reads as atan2(3, 17), about 10 degrees.
			assertEquals(TITLES[tab], Math.toDegrees(Math.atan2(3, 17)), dial(page), 0.05);
		}
	}

	@Test
	public void dialTakesTheShortWayAcrossNorth() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			// 5 degrees, then smoothed to about 355: halfway through its 210 ms turn the dial is near 0.
			View page = readAt(tab, 5);
			face(270);
			assertEquals(TITLES[tab], 0, dial(page, 105), 10);
			// The other way: 355 and then a reading toward 90 smooth to about 5, so the dial
			// starts from 5, a whole turn on from -355, and passes 0 halfway.
			page = readAt(tab, 355);
			face(90);
			assertEquals(TITLES[tab], 0, dial(page, 105), 10);
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textIsScaledOnceByTheScreenDensity() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			View page = select(tab).getView();
			// At xhdpi the density is 2, so 40 px and 24 px are sizes of 20 and 12 multiplied
			// once.
			assertEquals(TITLES[tab], 40, ((TextView) page.findViewById(R.id.info)).getTextSize(), 0.01);
			assertEquals(TITLES[tab], 24, ((TextView) page.findViewById(R.id.vaastu)).getTextSize(), 0.01);
			assertEquals(TITLES[tab], 24, ((TextView) page.findViewById(R.id.tvHeading)).getTextSize(), 0.01);
		}
	}

	@Test
	public void oneSensorAloneKeepsTheHeadingAtNorth() {
		start(true);
		for (int tab = 1; tab < PAGES.length; tab++) {
			View page = freshPage(tab);
			// Only the magnetometer reports, so no rotation matrix is built and azimuth keeps its
			// initial 0.
			face(90);
			assertEquals(TITLES[tab], "Kuber(North)", text(page, R.id.tvHeading));
			assertEquals(TITLES[tab], rating(tab, 0), text(page, R.id.vaastu));
		}
	}
}
