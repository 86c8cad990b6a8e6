// Stand-in for the McSdk ad and pay SDK: logs each call, plays a stand-in video and answers unpaid.
package com.mlwpy;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mlwpy.ckofibz.ExitListener;
import com.mlwpy.ckofibz.PayListener;
import com.mlwpy.ckofibz.ldufqdce;

public class McSdkManager {
	private static final String TAG = "McSdk";
	private static final McSdkManager instance = new McSdkManager();
	/** Only a test sets this: then mcpay and doQuery answer paid. */
	public static boolean paid = false;
	private Activity activity;
	private int lastType = 0;

	public static McSdkManager getInstance() {
		return instance;
	}

	public void activityInit(Activity activity) {
		this.activity = activity;
		Log.i(TAG, "activityInit " + activity.getClass().getName());
	}

	public void kgavsvgi(ldufqdce listener) {
		Log.i(TAG, "banner ad");
	}

	public void hin(ldufqdce listener) {
		Log.i(TAG, "insert ad");
	}

	public void gfewqe(ldufqdce listener) {
		Log.i(TAG, "video ad");
		listener.onGgShow();
		listener.onCompleteAward();
		listener.onClose(true);
	}

	public int getGGValue() {
		return 1;
	}

	public void mcpay(int type, float price, String name, PayListener listener) {
		Log.i(TAG, "pay " + type + " " + price + " " + name + (paid ? " paid" : " unpaid"));
		lastType = type;
		if (paid) {
			listener.onSuccess(type);
		} else {
			listener.onFalse(type);
		}
	}

	public void doQuery(PayListener listener) {
		Log.i(TAG, "query " + lastType + (paid ? " paid" : " unpaid"));
		if (paid) {
			listener.onSuccess(lastType);
		} else {
			listener.onFalse(lastType);
		}
	}

	public void exit(ExitListener listener) {
		Log.i(TAG, "exit");
		listener.onExit();
		activity.finish();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}

	public void onStart() {
		Log.i(TAG, "onStart");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onNewIntentInvoked(Intent intent) {
		Log.i(TAG, "onNewIntentInvoked " + intent);
	}
}
