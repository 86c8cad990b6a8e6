// Stand-in for the LayaAir engine's way back to JS: logs what JS would get.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static void CallBackToJS(Class<?> cls, String method, Object value) {
		Log.i("ExportJavaFunction", cls.getSimpleName() + "." + method + " " + value);
	}
}
