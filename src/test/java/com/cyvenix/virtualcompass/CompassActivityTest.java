/*
 * Robolectric tests for the compass activity. The first feeds fake orientation readings through
 * the shadow sensor manager and checks the heading text drawn by the frame's first child, then
 * checks that destroying the activity leaves no listeners. The second opens the options menu and
 * checks that its first item starts TwittApp.
 */
package com.cyvenix.virtualcompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Menu;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

	@Test
	public void panelShowsHeadingOfOrientationReadings() {
		ShadowSensorManager sm = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		// The sensor is registered before setup() so that it already exists when the activity
		// starts.
		sm.addSensor(orientation);
		var compass = Robolectric.buildActivity(CompassActivity.class).setup();
		FrameLayout frame = compass.get().findViewById(R.id.FrameLayout01);
		// Azimuths pair by index with the expected text. Because 89.7 must show as "89° NE", the
		// test requires truncation rather than rounding, while 90 and 270 must land exactly on E
		// and W.
		float[] azimuths = {0, 89.7f, 90, 270, 300};
		String[] headings = {"0° N", "89° NE", "90° E", "270° W", "300° NW"};
		long time = 0;
		for (int i = 0; i < azimuths.length; i++) {
			// readings are smoothed: feed a steady run
			for (int n = 0; n < 30; n++) {
				// Timestamps are in nanoseconds, so readings are 20 ms apart and each run of 30
				// spans 600 ms.
				time += 20_000_000L;
				sm.sendSensorEventToListeners(SensorEventBuilder
						.newBuilder(orientation, new float[] {azimuths[i], 0, 0}).setTimestamp(time).build());
			}
			// A canvas without a bitmap is enough here, because the shadow records drawText calls
			// and event 0 is the first text drawn.
			Canvas canvas = new Canvas();
			frame.getChildAt(0).draw(canvas);
			assertEquals(headings[i], shadowOf(canvas).getDrawnTextEvent(0).text);
		}
		compass.destroy();
		// Zero listeners after destroy() means the activity unregistered itself from the sensor
		// manager.
		assertEquals(0, sm.getListeners().size());
	}

	@Test
	public void twittMenuItemStartsTwittApp() {
		CompassActivity activity = Robolectric.setupActivity(CompassActivity.class);
		activity.openOptionsMenu();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals("twitt it..!", menu.getItem(0).getTitle());
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TwittApp.class.getName(), started.getComponent().getClassName());
		// A non-null resolve shows that TwittApp is declared in the manifest, not just named in
		// the intent.
		assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
	}
}
