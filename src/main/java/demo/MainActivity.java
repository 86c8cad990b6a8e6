/*
 * Hosts the game engine view and forwards Activity lifecycle events to the ad and payment SDK.
 * onCreate registers the activity with JSBridge and shows the splash dialog before starting the
 * engine, so bridge calls coming from the engine find the dialog in place. isLoad stays false
 * until initEngine finishes, which keeps lifecycle callbacks from touching the engine before then.
 * nPage, which JS sets through JSBridge.changePage, decides what the back key does. A separate
 * path reads config.ini, checks the network, can run an APK update, and then either initializes
 * the engine or finishes; onCreate calls initEngine directly instead.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.mlwpy.McSdkManager;
import com.mlwpy.ckofibz.ExitListener;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity  {
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Set to true only as the last step of initEngine. Until then onPause, onResume and onDestroy
	 * skip the engine.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	/**
	 * Static so JSBridge can reach it. It is null until onCreate runs, so any bridge splash call
	 * executed earlier throws a NullPointerException.
	 */
	public static SplashDialog mSplashDialog;
	/**
	 * Starts at Hall, so a back press before any changePage call takes the Hall branch.
	 */
	public static  UIPage nPage = UIPage.Hall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestFeature must come before any content is set; setContentView happens later, in
		// initEngine.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
         McSdkManager.getInstance().activityInit(this);
		initEngine();
	}

	public void initEngine()
	{
		mProxy = new RuntimeProxy(this); // 需要实现 IPluginRuntimeProxy 接口所有函数
		mPlugin = new GameEngine(this);
		// The proxy and both options are set before game_plugin_init.
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");// 可修改自己的资源地址。
		mPlugin.game_plugin_init(0x0003);

		// The engine view is fetched only after init and replaces the activity's content.
		setContentView(mPlugin.game_plugin_get_view()); // 获取 游戏引擎 view
		isLoad = true;
	}

	public boolean isOpenNetwork(Context context) {
		// When the config disables the network check, this reports the device as online without
		// querying.
		if(!config.GetInstance().m_bCheckNetwork)
			return true;
		
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means there is no connection, so the method returns false.
		if (connManager.getActiveNetworkInfo() != null) {

			return connManager.getActiveNetworkInfo().isAvailable()
					&& connManager.getActiveNetworkInfo().isConnected();
		}

		return false;
	}

	public void settingNetwork(final Context context, final int p_nType) {
		AlertDialog.Builder pBuilder = new AlertDialog.Builder(context);
		pBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");

		pBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface p_pDialog, int arg1) {

				Intent intent;

				try {
					if (Build.VERSION.SDK_INT > 10) { // API level 大于10 时打开系统无线设置页
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent, p_nType);

				} catch (Exception e) {
					// Any failure to start the settings screen is only printed, and the dialog
					// closes with nothing else done.
					e.printStackTrace();
				}
			}
		});

		// The "No" button cancels the dialog and then finishes the activity.
		pBuilder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity) context).finish();
			}
		});

		AlertDialog alertdlg = pBuilder.create();
		// Cancelable is left at its default, so the back key can still dismiss the dialog without
		// running either button's action.
		alertdlg.setCanceledOnTouchOutside(false); // 无法通过点击非AlertDalog区域取消
		alertdlg.show();
	}

	// 升级.apk
	public static final int AR_CHECK_UPDATE = 1;

	/**
	 * config must already be initialized. The result arrives through callback, where 1 means
	 * continue and AutoUpdateAPK's status is passed on unchanged. When offline, the callback is
	 * never called; the settings dialog is shown instead, and onActivityResult only forwards to
	 * the SDK, so returning from settings does not rerun this check.
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		if (isOpenNetwork(context)) {
			String sIsHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
			// The property defaults to "0". Any other value, for example "1", hands the update to
			// AutoUpdateAPK.
			if (!"0".equals(sIsHandleUpdateAPK)) 
			{
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer p_nStatus) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(p_nStatus);
					}
				});
			}else
			{
				//不处理
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				// 1 is the status that lets the caller go on to initEngine.
				callback.onReceiveValue(1);
			}
		} else {
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(final Context context) {
		// 解析ini中字段数据
		// 网络判断
		// 检测Apk升级
		InputStream inputStream = this.getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(inputStream);

		checkApkUpdate(context, new ValueCallback<Integer>() {
			
			@Override
			public void onReceiveValue(Integer p_nStatus) {
				// The Integer is unboxed for the comparison, so a null status would throw. For
				// example, status 1 starts the engine, while 0 or 2 finishes the activity.
				if (p_nStatus == 1) {
					// 初始化引擎
					initEngine();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int p_nRequestCode, int p_nResultCode, Intent data) {

		// Only the SDK receives activity results; super is not called.
		McSdkManager.getInstance().onActivityResult(p_nRequestCode,p_nResultCode,data);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isLoad) {
			// The isLoad guard is used here and in onResume and onDestroy.
			mPlugin.game_plugin_onPause();
		}
		McSdkManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoad) {
			mPlugin.game_plugin_onResume();
		}
		McSdkManager.getInstance().onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad) {
			mPlugin.game_plugin_onDestory();
		}
		McSdkManager.getInstance().onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		McSdkManager.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		McSdkManager.getInstance().onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		McSdkManager.getInstance().onNewIntentInvoked(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, including back, and never calls super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回按键
			    switch (nPage){

				case Hall:
					// The exit listener only logs. The insert-ad check below runs right after the
					// exit call, whatever the player later chooses.
					McSdkManager.getInstance().exit(new ExitListener() {
						@Override
						public void onExit() {
							System.out.println("exit====");
						}

						@Override
						public void onCancel() {
							System.out.println("cancel====");
						}
					});
					if(McSdkManager.getInstance().getGGValue()==1) {
						JSBridge.onShowInsertAD();
					}
                    break;
				// On these pages the back press is passed to JS, which decides what to do.
				case Gameui:
				case Daysign:
				case Guid:
				case Lottery:
				case Store:
					JSBridge.onBackBtn();
                    break;
				// Result, Stop and any other page ignore the back key.
				case Result:
				case Stop:
				default:
					break;
			}

			return false;
		}
		return false; // 让下游组件来决定是否要传递
	}

	/**
	 * Maps "0" through "7" to pages, for example "4" to Gameui, where back then sends onBackBtn.
	 * Other strings such as "8" leave nPage unchanged, and a null num throws when the switch runs.
	 */
	public static void changePage(String num){
		switch (num){
			case "0":
				nPage = UIPage.Hall;
				break;
			case "1":
				nPage = UIPage.Lottery;
				break;
			case "2":
				nPage = UIPage.Daysign;
				break;
			case "3":
				nPage = UIPage.Guid;
				break;
			case "4":
				nPage = UIPage.Gameui;
				break;
			case "5":
				nPage = UIPage.Result;
				break;
			case "6":
				nPage = UIPage.Stop;
				break;
			case "7":
				nPage = UIPage.Store;
				break;
            default:
			    break;
		}
	}



}
