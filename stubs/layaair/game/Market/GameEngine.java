// Stand-in for the LayaAir engine: keeps its options, gives a plain View and logs what it is asked.
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
	private static final String TAG = "GameEngine";
	private final Map<String, String> options = new LinkedHashMap<>();
	private final View view;
	private IPluginRuntimeProxy proxy;

	public GameEngine(Context context) {
		view = new View(context);
	}

	@Override
	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void game_plugin_set_option(String key, String value) {
		options.put(key, value);
	}

	@Override
	public void game_plugin_init(int flags) {
		Log.i(TAG, "init " + flags + " options " + options + " cache " + proxy.getCacheDir());
	}

	@Override
	public View game_plugin_get_view() {
		return view;
	}

	@Override
	public void game_plugin_onPause() {
		Log.i(TAG, "onPause");
	}

	@Override
	public void game_plugin_onResume() {
		Log.i(TAG, "onResume");
	}

	@Override
	public void game_plugin_onDestory() {
		Log.i(TAG, "onDestory");
	}
}
