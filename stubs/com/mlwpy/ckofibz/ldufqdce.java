// Stand-in for the McSdk ad SDK's ad listener: only the members that JSBridge implements.
package com.mlwpy.ckofibz;

public interface ldufqdce {
	void onGgShow();
	void onFailed(String p_sMsg);
	void onCompleteAward();
	void onClose(boolean hasfinish);
	void onClick();
}
