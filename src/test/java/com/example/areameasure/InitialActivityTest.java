/*
 * Launches the app through its launcher intent, types a number of seconds into the start screen's
 * field and presses its button, then checks the intent that starts next: which activity it opens
 * and the interval in milliseconds it carries as the "time" extra.
 */
package com.example.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {
	/**
	 * Fails unless the launch intent names initial_activity and the start screen finishes itself
	 * after the click; returns the intent it started, which the tests read "time" from.
	 */
	private Intent start(String seconds) {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.areameasure");
		assertEquals(initial_activity.class.getName(), launch.getComponent().getClassName());
		initial_activity activity = Robolectric.buildActivity(initial_activity.class, launch).setup().get();
		((EditText) activity.findViewById(R.id.editText)).setText(seconds);
		activity.findViewById(R.id.initialButton).performClick();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startOpensMapWithIntervalInMilliseconds() {
		Intent intent = start("3");
		assertEquals(Main_activity.class.getName(), intent.getComponent().getClassName());
		// Three seconds entered gives 3 × 1000 = 3000 milliseconds.
		assertEquals(3000, intent.getIntExtra("time", 0));
	}

	@Test
	public void emptyOrUnreadableKeepsDefaultBelowOneGives1200() {
		assertEquals(5000, start("").getIntExtra("time", 0));
		assertEquals(1200, start("0").getIntExtra("time", 0));
		// Too large for an int keeps the default; too large in milliseconds gives the longest.
		assertEquals(5000, start("99999999999").getIntExtra("time", 0));
		// 3000000 fits an int, but 3000000 × 1000 = 3,000,000,000 is above Integer.MAX_VALUE of
		// 2,147,483,647; 99999999999 is already above that before multiplying.
		assertEquals(Integer.MAX_VALUE, start("3000000").getIntExtra("time", 0));
	}
}
