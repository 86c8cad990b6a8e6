// Stand-in for the McSdk SDK's exit listener: only the members that MainActivity implements.
package com.mlwpy.ckofibz;

public interface ExitListener {
	void onExit();
	void onCancel();
}
