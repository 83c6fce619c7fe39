/*
 * Drives the map screen through Robolectric: most tests launch it with a 2000 ms interval, feed
 * GPS fixes and sensor readings through the shadow LocationManager and SensorManager, and advance
 * the main looper's clock. They then check toasts, the coordinate, altitude, perimeter and area
 * texts, and the point list. The helpers share the activity field, so launch() must run before any
 * of them. Other tests cover the area unit menu, the map type switch, the GPS and network check
 * dialogs, pressing back twice to exit, and CalculateArea on its own.
 */
package com.example.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set by launch(); every helper reads views and system services through it.
	 */
	private Main_activity activity;

	private void launch() {
		activity = Robolectric.buildActivity(Main_activity.class,
				new Intent().putExtra("time", 2000)).setup().get();
	}

	/**
	 * Moves the main looper's clock on by millis and runs the tasks that fall due, such as delayed
	 * posts and animation ends; idle(0) only runs what is already queued, like dialog click
	 * handlers.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// One GPS fix through LocationManager, then the scan span passes.
	private void fix(double latitude, double longitude, boolean withAltitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		if (withAltitude) {
			location.setAltitude(50);
		}
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(location);
		idle(2000);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Sends a single ACTION_DOWN event rather than a click, because button2 and button1_2 are
	 * driven by touch in these tests.
	 */
	private void touch(int id) {
		activity.findViewById(id).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/**
	 * Cuts the fixed area label prefix off textView1 and parses the rest, so it breaks if that
	 * label's wording changes.
	 */
	private double shownArea() {
		return Double.parseDouble(text(R.id.textView1).substring("面积： ".length()));
	}

	@Test
	public void measuringShowsEachFixWithSlopeAndWalkedLength() {
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);
		launch();
		// The interval from the start screen is LocationManager's minimum time between fixes.
		assertEquals(2000, shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
		click(R.id.button1);
		assertEquals("测量开始", ShadowToast.getTextOfLatestToast());
		// Indoors a request finds no fix and fails; the failed result adds no point.
		activity.mLocationClient.requestLocation();
		assertEquals(0, activity.list.size());
		// Both readings are sent before any fix, so the slope shown with the later fixes is
		// computed with them in place.
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 3, 9.5f}).build());
		sensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(magnetic, new float[] {0, 20, -40}).build());
		// The first fix has no altitude, which raises the elevation warning toast; the next two
		// carry 50 m.
		fix(30, 120, false);
		assertEquals("高程信息无法获取，请到室外或稍后在试！", ShadowToast.getTextOfLatestToast());
		fix(30.0001, 120, true);
		fix(30.0002, 120, true);
		// Only the latest fix is shown, so latitude reads 30.0002 after three fixes.
		assertEquals("纬度：30.0002   经度：120.0", text(R.id.TextView2));
		assertEquals("海拔：50.0   坡度：7", text(R.id.TextView3));
		// Two segments of 0.0001° along a meridian, about 11.1 m each, truncated to 11.
		assertEquals("周长： 22", text(R.id.textView1Girth));
	}

	@Test
	public void stoppedMeasuringKeepsPointsAndTexts() {
		launch();
		click(R.id.button1);
		fix(30, 120, true);
		// Once button1_1 stops measuring, the fix at 31, 121 is neither added to list nor shown.
		click(R.id.button1_1);
		assertEquals("测量停止", ShadowToast.getTextOfLatestToast());
		fix(31, 121, true);
		assertEquals(1, activity.list.size());
		assertEquals("纬度：30.0   经度：120.0", text(R.id.TextView2));
	}

	@Test
	public void finishNeedsThreePointsThenShowsArea() {
		launch();
		click(R.id.button1);
		fix(30, 120, true);
		fix(30.0001, 120, true);
		// With only two points the finish touch refuses and toasts that the area is unknown;
		// clicking button1 again resumes measuring so a third point can be added.
		touch(R.id.button2);
		assertEquals("测量区域未知", ShadowToast.getTextOfLatestToast());
		click(R.id.button1);
		fix(30.0001, 120.0001, true);
		// The third point closes a right triangle, and the finish touch now stops measuring and
		// shows its area, about 0.5 × 11.1 × 11.1 × 0.866 ≈ 53.35 m².
		touch(R.id.button2);
		assertEquals("测量停止", ShadowToast.getTextOfLatestToast());
		// Right triangle with legs 0.0001° of longitude and latitude at 30°.
		assertEquals(0.5 * 11.1 * 11.1 * Math.cos(Math.toRadians(30)), shownArea(), 0.01);
	}

	@Test
	public void restartClearsPointsAndTextsAndMeasuresAgain() {
		launch();
		click(R.id.button1);
		fix(30, 120, true);
		fix(30.0001, 120, true);
		click(R.id.button1_1);
		// Touching button1_2 after a stop resets the coordinate, perimeter and area texts to their
		// zero forms and resumes measuring, which is why the next fix leaves list at size 1 rather
		// than 3.
		touch(R.id.button1_2);
		assertEquals("测量重新开始", ShadowToast.getTextOfLatestToast());
		assertEquals("纬度：00.000000   经度：00.000000", text(R.id.TextView2));
		assertEquals("周长： 0", text(R.id.textView1Girth));
		assertEquals("面积： 0.0", text(R.id.textView1));
		fix(30.0002, 120, true);
		assertEquals(1, activity.list.size());
	}

	@Test
	public void unitMenuConvertsShownArea() {
		launch();
		// With area set directly to 1000 m², the three menu items should show 1000 ÷ 666.67 ≈ 1.5
		// mu, 1000 ÷ 10000 = 0.1 hectare and 1000 m² unchanged; each pick also closes the popup
		// and relabels optionButton with the unit.
		activity.area = 1000;
		int[] ids = {1200, 1201, 1119};
		String[] units = {"亩", "公顷", "㎡"};
		double[] areas = {1.5, 0.1, 1000};
		for (int i = 0; i < ids.length; i++) {
			click(R.id.optionButton);
			assertTrue(activity.popupWindow.isShowing());
			activity.popupWindow.getContentView().findViewById(ids[i]).performClick();
			assertFalse(activity.popupWindow.isShowing());
			assertEquals(units[i], text(R.id.optionButton));
			assertEquals(areas[i], shownArea(), 1e-9);
		}
	}

	@Test
	public void settingSwitchesMapTypeAfterTheSlide() {
		launch();
		// The click starts an animation on the circle view, and the button text changes only after
		// 700 ms of looper time: first to the satellite label, then back to the normal one.
		click(R.id.setting);
		assertNotNull(activity.findViewById(R.id.circle).getAnimation());
		idle(700);
		assertEquals("影像地图", text(R.id.setting));
		click(R.id.setting);
		idle(700);
		assertEquals("普通地图", text(R.id.setting));
	}

	@Test
	public void deviceCheckWarnsAndOpensTheMatchingSettings() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS is off before launch, so the start-up check shows the non-cancelable GPS dialog; its
		// positive button starts the location settings for a result with request code 0.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("需要开启GPS", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
		assertEquals(0, settings.requestCode);

		// With no active network as well, isOpen returns false and asks for both; once GPS is back
		// on only the network dialog remains, whose positive button opens wireless settings with
		// code 1 and whose negative button finishes the activity.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(new EnableDevice(activity).isOpen(activity));
		assertEquals("需要同时开启GPS和网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		new EnableDevice(activity).isOpen(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("需要开启网络", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(1, settings.requestCode);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceWithin400MillisecondsFinishes() {
		launch();
		idle(1000);
		activity.onBackPressed();
		assertEquals("双击退出程序", ShadowToast.getTextOfLatestToast());
		// The second press comes 500 ms after the first, past the 400 ms window, so it counts as a
		// new first press; the third follows with no time elapsed and finishes.
		idle(500);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void areaIsTheSameWhicheverWayRoundThePointsGo() {
		// A square with sides of 0.001° is about 111 m across, so the expected area is 111 × 111 ×
		// cos 30° ≈ 10670 m²; the reversed point order must give the same value, and an empty list
		// gives 0.
		List<Coordinate> square = new ArrayList<Coordinate>(Arrays.asList(new Coordinate(30, 120),
				new Coordinate(30, 120.001), new Coordinate(30.001, 120.001), new Coordinate(30.001, 120)));
		double expected = 111 * 111 * Math.cos(Math.toRadians(30));
		assertEquals(expected, new CalculateArea().getArea(square), 0.1);
		Collections.reverse(square);
		assertEquals(expected, new CalculateArea().getArea(square), 0.1);
		assertEquals(0, new CalculateArea().getArea(new ArrayList<Coordinate>()), 0);
	}
}
