// Stand-in for the Xiaomi game-centre sign-in and payment service, which can't be had here.
// Login signs in a local account with a made-up uid and session id; payment logs the order it was
// asked to charge and answers unpaid (cancelled, -18004). Only test code changes these answers.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final MiCommplatform instance = new MiCommplatform();
	private static int loginCode = 0;
	private static int payCode = -18004;
	private MiAppInfo appInfo;

	public static void Init(Context context, MiAppInfo appInfo) {
		instance.appInfo = appInfo;
		Log.i(TAG, "init appId=" + appInfo.getAppId() + " appKey=" + appInfo.getAppKey());
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		MiAccountInfo account = null;
		if (loginCode == 0) {
			account = new MiAccountInfo(System.currentTimeMillis(), UUID.randomUUID().toString());
			Log.i(TAG, "login uid=" + account.getUid() + " app=" + appInfo.getAppId());
		}
		// Calls the listener at once on the calling thread, with a null account for any non-zero
		// code. The Xiaomi service answers later, after its login screen.
		listener.finishLoginProcess(loginCode, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "pay " + buyInfo + " answer=" + payCode);
		listener.finishPayProcess(payCode);
	}
}
