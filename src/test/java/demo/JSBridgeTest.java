/*
 * Drives JSBridge's static methods and MainActivity's key, lifecycle and update paths under
 * Robolectric. Each test then checks what reached JS, the engine and the SDK by reading their log
 * tags. Before reading the logs, js() runs the main looper so that work posted there has finished.
 * It then clears the logs, so each check sees only the output of the last call. The @After step
 * resets McSdkManager.paid, so a payment made in one test never carries over into the next.
 */
package demo;

import static demo.StartTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.mlwpy.McSdkManager;

import java.io.ByteArrayInputStream;

import layaair.game.config.config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
	/**
	 * JUnit builds a new instance for every test method, so each test gets a freshly launched
	 * activity.
	 */
	private final ActivityController<? extends Activity> controller = Start.launch();
	private final MainActivity activity = (MainActivity) controller.get();

	@After
	public void unpaid() {
		McSdkManager.paid = false;
	}

	/** What JS got since the last call, and with sdk, what the SDK was asked. */
	private static String js(boolean sdk) {
		shadowOf(Looper.getMainLooper()).idle();
		String sent = log("ExportJavaFunction") + (sdk ? log("McSdk") : "");
		ShadowLog.clear();
		return sent;
	}

	private static String js() {
		return js(false);
	}

	@Test
	public void adsAreRequested() {
		JSBridge.onShowBannerAD();
		JSBridge.onShowInsertAD();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(log("McSdk").contains("banner ad\ninsert ad\n"));
	}

	@Test
	public void videoRewardsThenCloses() {
		JSBridge.onShowVideoAD();
		// One video request must give JS code 200 and then code 202.
		assertEquals("JSBridge.onShowVideoAD {\"code\":\"200\"}\nJSBridge.onShowVideoAD {\"code\":\"202\"}\n", js());
	}

	@Test
	public void ggTypeIsTheSdkValue() {
		JSBridge.getGGType();
		assertEquals("JSBridge.getGGType {\"gType\":1}\n", js());
	}

	@Test
	public void payAndQueryAnswerUnpaidThenPaid() {
		JSBridge.pay("1", 6);
		assertEquals("JSBridge.pay 201\n", js());
		JSBridge.orderQuery();
		// While unpaid, pay answers 201 but the order query sends JS nothing at all.
		assertEquals("", js());
		McSdkManager.paid = true;
		JSBridge.pay("1", 6);
		assertEquals("JSBridge.pay 200\n", js());
		JSBridge.orderQuery();
		assertEquals("JSBridge.orderQuery 0\n", js());
	}

	/**
	 * Sets the page, discards what that sent to JS, presses back, and returns what both JS and the
	 * SDK received from the press.
	 */
	private String back(String page) {
		JSBridge.changePage(page);
		js();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return js(true);
	}

	@Test
	public void backKeyFollowsThePage() {
		UIPage[] pages = UIPage.values();
		// Each page code is followed by code 8, which must leave the page as it was. nPage must
		// therefore end on the enum value whose ordinal is the code.
		for (int code = 0; code < pages.length; code++) {
			JSBridge.changePage(String.valueOf(code));
			JSBridge.changePage("8");
			js();
			assertEquals(pages[code], MainActivity.nPage);
		}
		// On pages 1 to 4 and 7, back is handed to JS. Pages 5 and 6 swallow it. On page 0 the SDK
		// gets exit and then an insert ad request, and the activity finishes.
		for (String page : new String[] {"1", "2", "3", "4", "7"}) {
			assertEquals("JSBridge.onBackBtn null\n", back(page));
		}
		assertEquals("", back("5"));
		assertEquals("", back("6"));
		assertFalse(activity.isFinishing());
		assertEquals("exit\ninsert ad\n", back("0"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesEngineAndSdk() {
		ShadowLog.clear();
		controller.pause().resume().newIntent(new Intent());
		activity.onActivityResult(1, 0, null);
		controller.pause().stop().destroy();
		// The engine logs its destroy as onDestory and gets neither stop, the new intent nor the
		// activity result. The SDK gets all of these.
		assertEquals("onPause\nonResume\nonPause\nonDestory\n", log("GameEngine"));
		assertEquals("onPause\nonResume\nonNewIntentInvoked Intent {  }\nonActivityResult 1 0\n"
				+ "onPause\nonStop\nonDestroy\n", log("McSdk"));
	}

	@Test
	public void updateCheckStartsTheEngine() {
		ShadowLog.clear();
		// With the default config, the update check skips the updater and starts the engine with
		// flag 3. Once IsHandleUpdateAPK=1 is loaded, the updater runs and answers 1 to the
		// callback.
		activity.checkApkUpdate(activity);
		assertTrue(log("GameEngine").contains("init 3"));
		assertEquals("", log("AutoUpdateAPK"));
		config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
		activity.checkApkUpdate(activity, status -> assertEquals(1, (int) status));
		assertTrue(log("AutoUpdateAPK").contains("carry on"));
	}

	@Test
	public void noNetworkAsksAndNoFinishes() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the update check shows a dialog whose negative button must
		// finish the activity.
		shadowOf(manager).setActiveNetworkInfo(null);
		activity.checkApkUpdate(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
