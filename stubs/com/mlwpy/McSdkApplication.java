// Stand-in for the McSdk SDK's application class: logs its setup.
package com.mlwpy;

import android.app.Application;
import android.util.Log;

public class McSdkApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("McSdk", "application onCreate " + getClass().getName());
	}
}
