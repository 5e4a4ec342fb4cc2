/*
 * A manual run rather than a check: it asserts nothing and only prints. It walks through init,
 * login, two payments and a pause and resume. The printed log is read by eye.
 */
package cn.dravalix.game.tower;

import cn.dravalix.game.tower.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity under Robolectric, the Android host here, then does the game
 * script's part, printing each script line that reaches the bridge and what the stand-ins log.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		String order = "{\"userId\":42, \"serverId\":3, \"productId\":1, \"productName\":\"Stones\", \"productDesc\":\"60 stones\","
				+ " \"amount\":6.99, \"stoneCount\":60, \"balance\":100, \"vipLevel\":2, \"level\":15, \"nickName\":\"Hero\","
				+ " \"timestamp\":1700, \"channel\":\"mi\"}";
		SdkManager.doSdkInit("cn.dravalix.game.sdk.xiaomi.SdkProcessor");
		SdkManager.doSdkLogin();
		SdkManager.doSdkPay(order);
		// The second payment renames nickName to nick, so its output shows how the code handles an
		// order that lacks that key.
		SdkManager.doSdkPay(order.replace("\"nickName\":", "\"nick\":"));
		System.out.println("isShowExitDialog: " + SdkManager.isShowExitDialog());
		// Pause then resume travel through AppActivity to SdkManager. They appear as DCAgent log
		// lines only because doSdkInit ran first.
		controller.pause().resume();
	}
}
