package cn.dravalix.game.tower.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.dravalix.game.tower.AppActivity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
	private static final String XIAOMI = "cn.dravalix.game.sdk.xiaomi.SdkProcessor";
	/**
	 * The init result script: type 2, code 11, with an empty string as content.
	 */
	private static final String INIT = script(2, 11, "\"\"");
	private static final String ORDER = "{\"userId\":42, \"serverId\":3, \"productId\":1, \"productName\":\"Stones\","
			+ " \"productDesc\":\"60 stones\", \"amount\":6.99, \"stoneCount\":60, \"balance\":100, \"vipLevel\":2,"
			+ " \"level\":15, \"nickName\":\"Hero\", \"timestamp\":1700, \"channel\":\"mi\"}";

	private ActivityController<AppActivity> controller;

	@Before
	public void launch() throws Exception {
		// SdkManager keeps these in static fields that survive from one test to the next. Without
		// this reset, a processor left by an earlier test would make the before-init test log
		// statistics.
		setStatic(SdkManager.class, "sdkProcessor", null);
		setStatic(SdkManager.class, "sdkCallback", null);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** The stand-ins' answers are set here, from test code alone. */
	private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		// getDeclaredField finds private fields, but only those declared on cls itself. The null
		// target works because the field is static.
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static String script(int type, int code, String content) {
		// Builds the exact text SdkManager hands to evalString. The content is inserted raw, so a
		// string value must bring its own quotes.
		return "uf.sdk.user.KSUserManager.cb({\"type\":" + type + ", \"code\":" + code + ", \"content\": " + content + "});";
	}

	private static List<String> logged(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> scripts() {
		return logged("Cocos2dxJavascriptJavaBridge");
	}

	private static String last(List<String> lines) {
		// Throws if nothing was logged, which fails the test instead of hiding a missing script.
		return lines.get(lines.size() - 1);
	}

	@Test
	public void initReadsManifestAndSendsInitResult() {
		assertTrue(SdkManager.doSdkInit(XIAOMI));
		assertEquals(List.of(INIT), scripts());
		assertEquals(List.of("init appId=2882300000000 appKey=5410000000000"), logged("MiCommplatform"));
		// Takes the last DCAgent line because init may log other settings, such as reportMode,
		// before this one.
		assertEquals("initConfig appId=YOUR_DATAEYE_APP_ID channel=xiaomi", last(logged("DCAgent")));
	}

	@Test
	public void initWithPaymentConfigSendsInitResult() {
		assertTrue(SdkManager.doSdkInit(XIAOMI, "partner", "seller", "private", "public", "http://localhost/notify"));
		assertEquals(List.of(INIT), scripts());
	}

	@Test
	public void unknownProcessorReturnsFalseAndSendsNothing() {
		// A class name that names no class gives false and sends no script.
		assertFalse(SdkManager.doSdkInit("cn.dravalix.game.sdk.none.SdkProcessor"));
		assertTrue(scripts().isEmpty());
	}

	@Test
	public void loginSendsUidAndSession() {
		SdkManager.doSdkInit(XIAOMI);
		SdkManager.doSdkLogin();
		// Expects type 1 and code 10, a numeric uid, and a session id in the 36-character UUID
		// form.
		assertTrue(last(scripts()), last(scripts()).matches(
				"uf\\.sdk\\.user\\.KSUserManager\\.cb\\(\\{\"type\":1, \"code\":10, \"content\": \\{\"uid\":\"\\d+\", \"session\":\"[-0-9a-f]{36}\"\\}\\}\\);"));
	}

	@Test
	public void loginErrorsMapToScriptCodes() throws Exception {
		SdkManager.doSdkInit(XIAOMI);
		// Each pair maps a stub login code to the expected script code: -18006 gives 22, -12 gives
		// 21, and both -102 and -7 give 20.
		int[][] answers = {{-18006, 22}, {-12, 21}, {-102, 20}, {-7, 20}};
		try {
			for (int[] answer : answers) {
				setStatic(MiCommplatform.class, "loginCode", answer[0]);
				SdkManager.doSdkLogin();
				assertEquals(script(1, answer[1], "\"\""), last(scripts()));
			}
		} finally {
			// Restores the stub's success code, since its static field would otherwise carry into
			// later tests.
			setStatic(MiCommplatform.class, "loginCode", 0);
		}
	}

	@Test
	public void payChargesOrderAndIsUnpaidByDefault() {
		SdkManager.doSdkInit(XIAOMI);
		SdkManager.doSdkPay(ORDER);
		// The stub's default payCode of -18004 comes back to the script as code 31.
		assertEquals(script(3, 31, "\"\""), last(scripts()));
		String order = last(logged("MiCommplatform"));
		// The order id mi421700 joins channel mi, user 42 and timestamp 1700. The amount of 6.99
		// arrives as 6.
		assertTrue(order, order.startsWith("pay order=mi421700 userInfo={\"serverId\":3} amount=6 extra=Bundle[{"));
		// Each extra is checked with contains, because the order in which Bundle prints its keys
		// is not fixed.
		for (String extra : new String[] {"serverName=3", "roleId=42", "balance=100", "roleName=Hero", "lv=15", "vip=vip2"}) {
			assertTrue(extra, order.contains(extra));
		}
	}

	@Test
	public void payAnswersMapToScriptCodes() throws Exception {
		SdkManager.doSdkInit(XIAOMI);
		// Each pair maps a stub pay code to the expected script code: 0 gives 30, -18006 gives 33,
		// and -7 gives 32.
		int[][] answers = {{0, 30}, {-18006, 33}, {-7, 32}};
		try {
			for (int[] answer : answers) {
				setStatic(MiCommplatform.class, "payCode", answer[0]);
				SdkManager.doSdkPay(ORDER);
				assertEquals(script(3, answer[1], "\"\""), last(scripts()));
			}
		} finally {
			setStatic(MiCommplatform.class, "payCode", -18004);
		}
	}

	@Test
	public void nativeDigitLocaleKeepsScriptAndOrderDigitsAscii() {
		Locale locale = Locale.getDefault();
		// A locale whose default digits are not ASCII. The script and the order text must still
		// carry plain 0-9 digits.
		Locale.setDefault(Locale.forLanguageTag("ar-EG"));
		try {
			SdkManager.doSdkInit(XIAOMI);
			SdkManager.doSdkPay(ORDER);
		} finally {
			// Restored before the asserts run, so a failure here cannot leave the locale changed
			// for other tests.
			Locale.setDefault(locale);
		}
		assertEquals(List.of(INIT, script(3, 31, "\"\"")), scripts());
		String order = last(logged("MiCommplatform"));
		assertTrue(order, order.startsWith("pay order=mi421700 userInfo={\"serverId\":3} "));
	}

	@Test
	public void payWithMissingKeySendsNothing() {
		SdkManager.doSdkInit(XIAOMI);
		SdkManager.doSdkPay(ORDER.replace("\"channel\":", "\"chanel\":"));
		assertEquals(List.of(INIT), scripts());
		// Only the init line is logged, so the payment never reached the stub.
		assertEquals(1, logged("MiCommplatform").size());
	}

	@Test
	public void resumeAndPauseReachStatistics() {
		SdkManager.doSdkInit(XIAOMI);
		controller.pause().resume();
		List<String> stats = logged("DCAgent");
		// Checks only the last two lines, because init logs its own DCAgent lines first.
		assertEquals(List.of("onPause AppActivity", "onResume AppActivity"), stats.subList(stats.size() - 2, stats.size()));
	}

	@Test
	public void resumeAndPauseBeforeInitDoNothing() {
		controller.pause().resume();
		assertTrue(logged("DCAgent").isEmpty());
	}

	@Test
	public void spriteAndExitDoNothingAndNoExitDialog() {
		SdkManager.doSdkInit(XIAOMI);
		SdkManager.doShowSprite();
		SdkManager.doDismissSprite();
		SdkManager.doSdkExit();
		assertFalse(SdkManager.isShowExitDialog());
		// Sprite, exit and the exit-dialog query send no script beyond the init result.
		assertEquals(List.of(INIT), scripts());
	}
}
