/*
 * Static bridge between the Cocos2d-x game and whichever ISdkProcessor is named at runtime.
 * initialize must store the Activity first; doSdkInit then loads the processor class by reflection
 * and creates the shared SdkCallback, both kept in static fields that later calls read. Requests
 * are posted to the UI thread for the SDK. Results come back through SdkCallback, which moves to
 * the GL thread and evaluates a JavaScript call carrying type, code and content.
 */
package cn.dravalix.game.tower.sdk;

import android.app.Activity;

import cn.dravalix.game.sdk.ISdkCallback;
import cn.dravalix.game.sdk.ISdkProcessor;
import cn.dravalix.game.sdk.dto.PayProduct;
import cn.dravalix.game.sdk.dto.SdkConfig;
import cn.dravalix.game.sdk.dto.UserInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class SdkManager {
	
	/**
	 * Must be a Cocos2dxActivity, since SdkCallback casts it in order to post results to the GL
	 * thread.
	 */
	private static Activity mActivity;
	private static SdkCallback sdkCallback;
	private static ISdkProcessor sdkProcessor;

	/*
     * you must call initialize before you use other methods.
     */
    public static final void initialize(Activity aActivity) {
    	mActivity = aActivity;
    }
    
    /**
     * clsName must name an ISdkProcessor with a public no-arg constructor. A true result means the
     * processor was created and its init was queued on the UI thread, not that init succeeded;
     * that outcome arrives later through the callback. A missing class, a wrong type, or an
     * Activity that was never set all end in false.
     */
    public static boolean doSdkInit(String clsName) {
		try {
			sdkProcessor = (ISdkProcessor)Class.forName(clsName).newInstance();
			sdkCallback = new SdkCallback();
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sdkProcessor.init(mActivity, sdkCallback);
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }
    
    /**
     * Same as the one-argument form, but it also packs the partner, seller, key and notify URL
     * strings into an SdkConfig, built on the UI thread, for processors that use it.
     */
    public static boolean doSdkInit(String clsName, final String partner, final String seller, final String RSA_private, 
			final String RSA_public, final String notifyUrl) {
		try {
			sdkProcessor = (ISdkProcessor)Class.forName(clsName).newInstance();
			sdkCallback = new SdkCallback();
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SdkConfig sdkConfig = new SdkConfig();
					sdkConfig.setPartner(partner);
					sdkConfig.setSeller(seller);
					sdkConfig.setRsa_private(RSA_private);
					sdkConfig.setRsa_public(RSA_public);
					sdkConfig.setNotifyUrl(notifyUrl);
					sdkProcessor.init(mActivity, sdkCallback, sdkConfig);
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static void doSdkLogin() {
		// Requires doSdkInit first; sdkProcessor is read only when the runnable runs on the UI
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkProcessor.doSdkLogin();
			}
		});
	}
	
	/**
	 * Expects a JSON object holding every key read below. A missing key or a wrong type throws
	 * JSONException, which is only logged, so no payment starts and the script gets no callback.
	 */
	public static void doSdkPay(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			long userId = json.getLong("userId");
			int serverId = json.getInt("serverId");
            int productId = json.getInt("productId");
            String productName = json.getString("productName");
            String productDesc = json.getString("productDesc");
            float amount = (float)json.getDouble("amount");
            int stoneCount = json.getInt("stoneCount");
            int balance = json.getInt("balance");
            int vipLevel = json.getInt("vipLevel");
            int level = json.getInt("level");
            String nickName = json.getString("nickName");
            long timestamp = json.getLong("timestamp");
            String channel = json.getString("channel");
			final PayProduct payProduct = new PayProduct();
			UserInfo userInfo = new UserInfo();
			userInfo.setChannel(channel);
			userInfo.setUserId(userId);
			userInfo.setServerId(serverId);
			userInfo.setNickName(nickName);
			// gamerId reuses userId, and appName is fixed; neither comes from the JSON.
			userInfo.setGamerId(userId);
			userInfo.setVipLevel(vipLevel);
			userInfo.setLevel(level);
			userInfo.setBalance(balance);
			userInfo.setAppName("freedom");
			payProduct.setUserInfo(userInfo);
			payProduct.setTimestamp(timestamp);
            payProduct.setProductId(productId);
            payProduct.setProductName(productName);
            payProduct.setProductDesc(productDesc);
            payProduct.setAmount(amount);
            payProduct.setStoneCount(stoneCount);
			// Parsing happens on the caller's thread; only the SDK call is posted to the UI
			// thread.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sdkProcessor.doSdkPay(payProduct);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike login and pay, this and the next three run on the caller's thread and assume
	 * doSdkInit has already run.
	 */
	public static void doShowSprite() {
		sdkProcessor.doShowSprite();
	}
	
	public static void doDismissSprite() {
		sdkProcessor.doDismissSprite();
	}
	
	public static void doSdkExit() {
		sdkProcessor.doSdkExit();
	}
	
	public static boolean isShowExitDialog() {
		return sdkProcessor.doShowExitDialog();
	}
	
	public static void doResume() {
		// The null check lets lifecycle calls arrive before doSdkInit has created a processor.
		if (sdkProcessor != null) {
			sdkProcessor.doResume();
		}
	}
	
	public static void doPause() {
		if (sdkProcessor != null) {
			sdkProcessor.doPause();
		}
	}
	
	/**
	 * Success and failure build the same script; they differ only in the code they are given.
	 */
	static class SdkCallback implements ISdkCallback {

		/**
		 * Private, so only SdkManager creates instances.
		 */
		private SdkCallback() {
		}

		@Override
		public void onSuccess(final int type, final int code, final String content) {
			final Cocos2dxActivity cocos2dx = (Cocos2dxActivity) mActivity;
			cocos2dx.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Content is inserted unquoted, so it must be JSON text: type 3, code 30 and
					// content "" give {"type":3, "code":30, "content": ""}.
					String result = String.format(Locale.US, "{\"type\":%d, \"code\":%d, \"content\": %s}", type, code, content);
					// The object is passed as a literal argument to uf.sdk.user.KSUserManager.cb
					// and evaluated on the GL thread.
					String script = "uf.sdk.user.KSUserManager.cb("+result+");";
		            Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}

		@Override
		public void onFailure(final int type, final int code, final String content) {
			final Cocos2dxActivity cocos2dx = (Cocos2dxActivity) mActivity;
			cocos2dx.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					String result = String.format(Locale.US, "{\"type\":%d, \"code\":%d, \"content\": %s}", type, code, content);
					String script = "uf.sdk.user.KSUserManager.cb("+result+");";
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}

	}

}
