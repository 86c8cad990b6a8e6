/*
 * Checks the launch path and the splash's answers to JS under Robolectric. The launch must install
 * MyApplication, initialise the SDK with MainActivity, give the engine its stand-alone options,
 * put the engine's plain View first in the content frame and show the splash over it. log, shared
 * with the other tests, joins the captured messages for one tag, ending each with a newline.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void startShowsSplashOverTheEngine() {
		Activity activity = Start.launch().get();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertTrue(log("McSdk").contains("activityInit demo.MainActivity"));
		assertTrue(log("GameEngine").contains("{localize=true, gameUrl=http://stand.alone.version/index.js}"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(View.class, content.getChildAt(0).getClass());
	}

	@Test
	public void splashFollowsJS() throws Exception {
		Start.launch();
		SplashDialog splash = MainActivity.mSplashDialog;
		JSBridge.setTips(new JSONArray("[\"one\",\"two\"]"));
		JSBridge.bgColor("#336699");
		JSBridge.setFontColor("#ffcc00");
		// 42.9 must show as 42%, so the percent is truncated toward zero rather than rounded.
		JSBridge.loading(42.9);
		// The bad colour makes the first looper run throw. A second run carries on with the rest.
		// The checks that follow show that the valid calls took effect and that the font colour
		// stayed #ffcc00.
		JSBridge.setFontColor("not a colour");
		JSBridge.showTextInfo(false);
		Looper looper = Looper.getMainLooper();
		assertThrows(IllegalArgumentException.class, () -> shadowOf(looper).idle());
		shadowOf(looper).idle();
		assertEquals("one", splash.mTipView.getText().toString());
		assertEquals(Color.parseColor("#336699"), ((ColorDrawable) splash.mLayout.getBackground()).getColor());
		assertEquals(Color.parseColor("#ffcc00"), splash.mPercentView.getCurrentTextColor());
		assertEquals("42%", splash.mPercentView.getText().toString());
		assertEquals(View.GONE, splash.mTipView.getVisibility());
		// Each three seconds of looper time moves on one tip and wraps at the end: one, two, one.
		shadowOf(looper).idleFor(Duration.ofSeconds(3));
		assertEquals("two", splash.mTipView.getText().toString());
		shadowOf(looper).idleFor(Duration.ofSeconds(3));
		assertEquals("one", splash.mTipView.getText().toString());
		JSBridge.hideSplash();
		shadowOf(looper).idle();
		assertFalse(splash.isShowing());
	}
}
