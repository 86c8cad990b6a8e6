/*
 * A full-screen, black, uncancellable dialog holding a centred vertical column with a tip line
 * above a percent line. showSplash shows it and starts a runnable that sets the next tip, then
 * reposts itself on the layout's queue every three seconds. dismissSplash removes that runnable
 * before dismissing. If the dialog is already showing, setTips restarts the cycle at the first
 * tip; otherwise the new tips wait for showSplash. Colours, the percent text and the visibility of
 * both lines can be changed at any time, shown or not.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 启动画面: shown full screen over the engine's view until JS hides it; shows the tips one at a
 * time, in turn, and the loading percent.
 */
public class SplashDialog extends Dialog {
	private static final long TIP_INTERVAL_MS = 3000;
	LinearLayout mLayout;
	TextView mTipView;
	TextView mPercentView;
	private String[] mTips = new String[0];
	private int mTipIndex = 0;

	/**
	 * With no tips it still reposts itself, so the loop runs until dismissSplash removes it. The
	 * index wraps by modulo, so two tips show one, two, one, two.
	 */
	private Runnable mNextTip = new Runnable() {
		@Override
		public void run() {
			if (mTips.length > 0) {
				mTipView.setText(mTips[mTipIndex % mTips.length]);
				mTipIndex++;
			}
			mLayout.postDelayed(this, TIP_INTERVAL_MS);
		}
	};

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setGravity(Gravity.CENTER);
		mLayout.setBackgroundColor(Color.BLACK);
		mTipView = new TextView(context);
		mPercentView = new TextView(context);
		mLayout.addView(mTipView);
		mLayout.addView(mPercentView);
		setFontColor(Color.WHITE);
		setPercent(0);
		setContentView(mLayout);
		setCancelable(false);
	}

	public void showSplash() {
		show();
		mNextTip.run();
	}

	public void dismissSplash() {
		mLayout.removeCallbacks(mNextTip);
		dismiss();
	}

	public void setBackgroundColor(int color) {
		mLayout.setBackgroundColor(color);
	}

	public void setFontColor(int color) {
		mTipView.setTextColor(color);
		mPercentView.setTextColor(color);
	}

	public void setTips(String[] tips) {
		mTips = tips;
		mTipIndex = 0;
		if (isShowing()) {
			mLayout.removeCallbacks(mNextTip);
			mNextTip.run();
		}
	}

	public void setPercent(int percent) {
		mPercentView.setText(percent + "%");
	}

	public void showTextInfo(boolean show) {
		int visibility = show ? View.VISIBLE : View.GONE;
		mTipView.setVisibility(visibility);
		mPercentView.setVisibility(visibility);
	}
}
