/*
 * The cocos2d-x activity that hands its lifecycle to SdkManager, calling each SdkManager step
 * after the base class has run its own.
 */
package cn.dravalix.game.tower;

import android.os.Bundle;

import cn.dravalix.game.tower.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkManager.initialize(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Before doSdkInit has picked a processor, the tests find that resume and pause log no
		// statistics.
		SdkManager.doResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.doPause();
	}
}
