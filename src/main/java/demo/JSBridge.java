/*
 * Static methods that the JS game calls, each posting its work to a main-thread Handler so that
 * splash-dialog and SDK calls run on the UI thread in the order they were posted. The splash
 * methods forward to MainActivity.mSplashDialog, which onCreate must have created before any
 * posted Runnable runs. The ad, pay and query methods call McSdkManager and report results through
 * ExportJavaFunction.CallBackToJS, using the bridge method's own name so JS can match each reply
 * to its request. changePage updates the page state that MainActivity's back-key handler reads.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.mlwpy.McSdkManager;
import com.mlwpy.ckofibz.PayListener;
import com.mlwpy.ckofibz.ldufqdce;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 供 JS 侧调用的静态方法，结果通过 ExportJavaFunction.CallBackToJS 回传
public class JSBridge {

	/**
	 * Bound to the main looper, so every Runnable below runs on the UI thread, whichever thread
	 * the JS call arrives on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static Activity mMainActivity = null;


	/**
	 * 隐藏启动画面
	 */
	public static void hideSplash(){
		// Posted rather than run directly because views may only be touched from the UI thread.
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}

	/**
	 * 设置字体颜色
	 * @param color
	 */
	public  static void setFontColor(final String color){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". An unparseable
				// string throws IllegalArgumentException inside the Runnable, where nothing here
				// catches it.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));

			}
		});
	}

	/**
	 * 设置提示语
	 * @param tips
	 */
	public static void setTips(final JSONArray tips){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Copies the JSON array into a String array of the same length. A
					// JSONException aborts the copy before setTips, so the dialog keeps its
					// previous tips and only a stack trace is printed.
					String[] strTips = new String[tips.length()];
					for (int i =0; i < tips.length();i ++) {
						strTips[i] = tips.getString(i);
					}
					MainActivity.mSplashDialog.setTips(strTips);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 背景颜色设置
	 */
	public static void bgColor(final String color){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
			}
		});
	}


	/**
	 * 加载进度
	 * @param percent
	 */
	public static void loading(final double percent){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// The cast truncates toward zero: 42.9 becomes 42.
				MainActivity.mSplashDialog.setPercent((int)percent);
			}
		});
	}

	/**
	 * 显示文字说明
	 * @param show
	 */
	public static void showTextInfo(final boolean show){
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(show);
			}
		});
	}

	// JavaScript 调用 Java 中的函数
	public static void onShowBannerAD() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Passes a null listener, and the bridge itself sends nothing back to JS for this
				// call.
				McSdkManager.getInstance().kgavsvgi(null);
			}
		});
	}

	public static void onShowInsertAD() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				McSdkManager.getInstance().hin(null);
			}
		});

	}

	public static void onShowVideoAD() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Each listener method that the SDK invokes sends its own reply under
				// "onShowVideoAD": 201 for onFailed, 200 for onCompleteAward and 202 for onClose.
				// onGgShow and onClick send nothing, so one request can produce more than one
				// reply.
				McSdkManager.getInstance().gfewqe(new ldufqdce() {
					@Override
					public void onGgShow() {

					}
					@Override
					public void onFailed(String p_sMsg) {//如果有错误，这个方法会被执行
						System.out.println("视频失败");
						JSONObject obj = new JSONObject();
						try {

							// The code is stored as the JSON string "201", not as a number.
							obj.put("code", "201");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", obj.toString());
					}

					@Override
					public void onCompleteAward() {
						//一般在这里播放完毕发放道具
						System.out.println("一般在这里播放完毕发放道具");
						JSONObject obj = new JSONObject();
						try {
							obj.put("code", "200");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", obj.toString());
					}

					@Override
					public void onClose(boolean hasfinish) {//hasfinish表示，视频是否已经播放完成
						System.out.println("视频关闭");
						System.out.println("hasfinish表示，视频是否已经播放完成");
						JSONObject obj = new JSONObject();
						try {
							obj.put("code", "202");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", obj.toString());
					}

					@Override
					public void onClick() {

					}
				});
			}
		});

	}

	//获取gGType
	public static void getGGType() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// JS receives this value as an object, for example {"gType":1}. MainActivity also
				// reads the same SDK value on the back key, where 1 triggers an insert ad.
				int gg = McSdkManager.getInstance().getGGValue();
				JSONObject obj = new JSONObject();
				try {
					obj.put("gType", gg);
					System.out.print("gType:  "+gg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ExportJavaFunction.CallBackToJS(JSBridge.class, "getGGType", obj.toString());
			}
		});
	}

	public static void pay(final String id , final double price) {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				Integer.parseInt(id);
				// Unlike onShowVideoAD, the results here are bare strings rather than JSON: "200"
				// for success, "201" for failure and "202" for cancel.
				McSdkManager.getInstance().mcpay(0, 1f, "道具1", new PayListener() {
					@Override
					public void onSuccess(int p_nType) {
						System.out.println("支付成功发放道具");
						ExportJavaFunction.CallBackToJS(JSBridge.class, "pay", "200");
					}

					@Override
					public void onFalse(int p_nType) {
						System.out.println("支付失败");
						ExportJavaFunction.CallBackToJS(JSBridge.class, "pay", "201");
					}

					@Override
					public void onCancel(int p_nType) {
						System.out.println("支付取消");
						ExportJavaFunction.CallBackToJS(JSBridge.class, "pay", "202");
					}
				});
			}
		});
	}

	public static void orderQuery() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {

				// Only onSuccess replies, sending p_nType as a decimal string, for example 3
				// becomes "3". In the false or cancel case JS receives no callback at all.
				McSdkManager.getInstance().doQuery(new PayListener() {

					@Override
					public void onSuccess(int p_nType) {
						ExportJavaFunction.CallBackToJS(JSBridge.class, "orderQuery", String.valueOf(p_nType));
					}

					@Override
					public void onFalse(int p_nType) {
					}

					@Override
					public void onCancel(int p_nType) {

					}
				});

			}
		});
	}

	public static  void changePage(String num){
		// Posting keeps the write to nPage on the main thread, the same thread on which onKeyDown
		// reads it.
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				MainActivity.changePage(num);
			}
		});
	}





	// 设置返回事件
	public static void onBackBtn() {
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				// Sends a null result, so JS gets only the event name.
				ExportJavaFunction.CallBackToJS(JSBridge.class, "onBackBtn", null);
			}
		});
	}
}
