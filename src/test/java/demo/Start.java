/*
 * Launches the manifest's launcher activity under Robolectric and replays a script of
 * semicolon-separated calls read from the js system property, printing the splash state after each
 * call. launch is shared with the tests. call resolves the first word of a call to a public method
 * by reflection and converts the remaining words to that method's parameter types. splash and text
 * render the dialog's visibility, background colour, and each line's text, colour and visibility.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric, its host here: MyApplication, then the launcher activity,
 * both taken from the manifest. The README's start command runs it; the test suite does not.
 * Each call in -Djs="name arg...; ..." is a JSBridge static method as the game's JS calls it,
 * else a public method of its controller (pause, resume, stop, destroy, ...) or of the activity
 * (checkApkUpdate, onActivityResult); "back" presses the back key. After each call the main
 * looper runs and the splash is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		System.out.println("started " + activity + "; " + splash());
		// Blank pieces, such as the empty default or a trailing semicolon, are skipped. A failing
		// call is printed with the cause wrapped by reflection, and the script goes on.
		for (String call : System.getProperty("js", "").split(";")) {
			if (call.isBlank()) {
				continue;
			}
			try {
				call(call.trim(), activity, controller);
			} catch (Exception e) {
				System.out.println(call.trim() + " threw " + (e.getCause() != null ? e.getCause() : e));
			}
			System.out.println(call.trim() + " -> " + splash());
		}
	}

	static ActivityController<? extends Activity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start and resume until it is visible. The
			// looper then runs so that posted start-up work is done before the caller looks. A
			// launcher class that cannot be loaded becomes an unchecked error.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void call(String call, Activity activity, ActivityController<?> controller) throws Exception {
		String[] words = call.split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].equals("back")) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			// The lookup order is JSBridge, then the controller, then the activity. The first
			// class with a public method of that name wins. Among its overloads, the one with the
			// fewest parameters is chosen, so checkApkUpdate(activity) is picked over its
			// two-argument form. JSBridge's methods are static, hence the null target.
			Object[] targets = {null, controller, activity};
			Class<?>[] classes = {JSBridge.class, controller.getClass(), activity.getClass()};
			Method method = null;
			int t = 0;
			// t ends one past the class that matched, which is why the call uses targets[t - 1].
			for (; method == null && t < classes.length; t++) {
				for (Method m : classes[t].getMethods()) {
					if (m.getName().equals(words[0]) && (method == null || m.getParameterCount() < method.getParameterCount())) {
						method = m;
					}
				}
			}
			if (method == null) {
				throw new NoSuchMethodException(words[0]);
			}
			Class<?>[] types = method.getParameterTypes();
			// Context and Intent parameters take no words, so only the other parameters are
			// counted. split keeps any leftover in the last piece, so a final string argument may
			// hold spaces: "name a b c" with one string parameter passes "a b c".
			int texts = 0;
			for (Class<?> type : types) {
				texts += (type == Context.class || type == Intent.class) ? 0 : 1;
			}
			String[] parts = rest.split("\\s+", Math.max(texts, 1));
			Object[] args = new Object[types.length];
			for (int i = 0, p = 0; i < types.length; i++) {
				Class<?> type = types[i];
				// Context gets the activity and Intent gets an empty intent. double, int, boolean
				// and JSONArray are parsed from the word, and any other type gets the word itself
				// as a string.
				args[i] = type == Context.class ? activity : type == Intent.class ? new Intent()
						: type == double.class ? Double.parseDouble(parts[p++])
						: type == int.class ? Integer.parseInt(parts[p++])
						: type == boolean.class ? Boolean.parseBoolean(parts[p++])
						: type == JSONArray.class ? new JSONArray(parts[p++]) : parts[p++];
			}
			method.invoke(targets[t - 1], args);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String splash() {
		// The cast holds only while the layout's background is a ColorDrawable, as
		// setBackgroundColor makes it. Colours print as eight hex digits, alpha first.
		SplashDialog splash = MainActivity.mSplashDialog;
		return "splash " + (splash.isShowing() ? "showing" : "hidden")
				+ String.format(" bg #%08x", ((ColorDrawable) splash.mLayout.getBackground()).getColor())
				+ text(splash.mTipView) + text(splash.mPercentView);
	}

	private static String text(TextView view) {
		// GONE and INVISIBLE both print as hidden.
		return String.format(" '%s' #%08x %s", view.getText(), view.getCurrentTextColor(),
				view.getVisibility() == TextView.VISIBLE ? "shown" : "hidden");
	}
}
