// Stand-in for the cocos2d-x engine's Activity: there is no GL thread here, so a GL task runs at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	public void runOnGLThread(Runnable runnable) {
		// Runs on the caller's thread before returning; cocos2d-x instead queues the task for its
		// GL thread.
		runnable.run();
	}
}
