// Stand-in for the McSdk pay SDK's listener: only the members that JSBridge implements.
package com.mlwpy.ckofibz;

public interface PayListener {
	void onSuccess(int p_nType);
	void onFalse(int p_nType);
	void onCancel(int p_nType);
}
