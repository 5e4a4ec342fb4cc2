// Stand-in for the cocos2d-x JavaScript bridge: there is no JavaScript engine here, so the script
// it is given goes to the Android log, where a reader or a test finds it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
