/*
 * Adapts the Xiaomi game-center SDK to ISdkProcessor and also drives DataEye analytics. init reads
 * the app credentials from manifest meta-data, initializes both libraries, and stores the Activity
 * and callback that login, payment and the lifecycle calls use, so it must succeed first. Login
 * and payment hand off to the SDK and translate its integer result codes into
 * ActionType/ActionCode pairs with JSON content for the callback. Resume and pause only forward to
 * DataEye.
 */
package cn.dravalix.game.sdk.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.dravalix.game.sdk.ActionCode;
import cn.dravalix.game.sdk.ActionType;
import cn.dravalix.game.sdk.ISdkCallback;
import cn.dravalix.game.sdk.ISdkProcessor;
import cn.dravalix.game.sdk.dto.PayProduct;
import cn.dravalix.game.sdk.dto.SdkConfig;
import cn.dravalix.game.sdk.dto.UserInfo;

import com.dataeye.DCAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Locale;

public class SdkProcessor implements ISdkProcessor {
	
	/**
	 * The JSON literal for an empty string; SdkManager.SdkCallback splices content unquoted into a
	 * JSON object, so every content value passed on must already be valid JSON text.
	 */
	private static final String EMPTY_CONTENT = "\"\"";
	
	/**
	 * Taken from the init context; login, pay and the DataEye lifecycle calls need it.
	 */
	private Activity activity;
    private ISdkCallback sdkCallback;

	@Override
	public void init(Context context, ISdkCallback callback) {
		MiAppInfo appInfo = new MiAppInfo();

        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // The text between the first and second underscores is used, e.g. "xm_12345" gives
            // "12345"; a value with no underscore makes index [1] throw, and only
            // NameNotFoundException is caught.
            String appid = applicationInfo.metaData.getString("xiaomi_appid").split("_")[1];
            String appkey = applicationInfo.metaData.getString("xiaomi_appkey").split("_")[1];

            appInfo.setAppId(appid);//设置APP的ID
            appInfo.setAppKey(appkey);

            MiCommplatform.Init(context, appInfo);

            // The callback and Activity are stored only after the SDK has initialized; the cast
            // requires the context to be an Activity.
            this.sdkCallback = callback;
            activity = (Activity) context;
            
            //初始化数据统计系统
            DCAgent.setReportMode(2);
            DCAgent.initConfig(context, "YOUR_DATAEYE_APP_ID", "xiaomi");
            
            // Init success is reported synchronously from inside init; if the package lookup
            // fails, no callback fires and sdkCallback stays unset.
            sdkCallback.onSuccess(ActionType.TYPE_INIT, ActionCode.INIT_SUCCESS, EMPTY_CONTENT);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The SdkConfig is ignored; this processor takes its credentials from manifest meta-data
	 * instead.
	 */
	@Override
	public void init(Context context, ISdkCallback callback, SdkConfig config) {
		init(context, callback);
	}

	@Override
	public void doSdkLogin() {
		MiCommplatform.getInstance().miLogin(activity,
                new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo result) {
                        // Code 0 gives LOGIN_SUCCESS; -18006 maps to ERROR_LOGIN_EXECUTED, -12 to
                        // ERROR_LOGIN_CANCEL, and -102 and every other code to ERROR_LOGIN_FAIL.
                        switch (code) {
                            case 0: {
                                long uid = result.getUid();
                                String session = result.getSessionId();
                                // The uid is quoted as a string, e.g. uid 42 and session abc give
                                // {"uid":"42", "session":"abc"}.
                                String content = "{\"uid\":\"" + uid + "\", \"session\":\"" + session + "\"}";
                                sdkCallback.onSuccess(ActionType.TYPE_LOGIN, ActionCode.LOGIN_SUCCESS, content);
                                break;
                            }
                            case -18006:
                                sdkCallback.onFailure(ActionType.TYPE_LOGIN, ActionCode.ERROR_LOGIN_EXECUTED, EMPTY_CONTENT);
                                break;
                            case -102:
                                sdkCallback.onFailure(ActionType.TYPE_LOGIN, ActionCode.ERROR_LOGIN_FAIL, EMPTY_CONTENT);
                                break;
                            case -12:
                                sdkCallback.onFailure(ActionType.TYPE_LOGIN, ActionCode.ERROR_LOGIN_CANCEL, EMPTY_CONTENT);
                                break;
                            default:
                                sdkCallback.onFailure(ActionType.TYPE_LOGIN, ActionCode.ERROR_LOGIN_FAIL, EMPTY_CONTENT);
                                break;
                        }
                    }
                });
	}

	@Override
	public void doSdkPay(final PayProduct product) {
		UserInfo user = product.getUserInfo();
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// The order id joins channel, user id and timestamp with no separator, e.g. "xm", 42 and
		// 1700 give "xm421700".
		String orderId = String.format(Locale.US, "%s%d%d", user.getChannel(), user.getUserId(),product.getTimestamp());
		// For example, server id 7 gives {"serverId":7}.
		String cpUserInfo = String.format(Locale.US, "{\"serverId\":%d}", user.getServerId());
		miBuyInfo.setCpOrderId(orderId);
		miBuyInfo.setCpUserInfo(cpUserInfo);// 服务器ID
		// The float amount is truncated toward zero, so 6.9 becomes 6.
		miBuyInfo.setAmount((int) product.getAmount());
		Bundle extraInfo = new Bundle();
		extraInfo.putString("balance", String.valueOf(user.getBalance())); // 游戏币余额
		extraInfo.putString("vip", "vip" + user.getVipLevel()); // vip等级
		extraInfo.putString("lv", String.valueOf(user.getLevel())); // 角色等级
		extraInfo.putString("roleName", user.getNickName()); // 角色名称
		extraInfo.putString("roleId", String.valueOf(user.getUserId())); // 角色id
		// serverName is filled with the numeric server id.
		extraInfo.putString("serverName", String.valueOf(user.getServerId())); // 所在服务器的名称
		miBuyInfo.setExtraInfo(extraInfo); // 设置用户信息
		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				// Starts as PAY_FAIL, so the default branch and any unlisted code report failure.
				int statusCode = ActionCode.PAY_FAIL;
				String content = null;
				switch (code) {
				case 0: // 购买成功
					statusCode = ActionCode.PAY_SUCCESS;
					content = EMPTY_CONTENT;
					break;
				// -18004 maps to PAY_CANCEL and -18006 to PAY_EXECUTED; these leave content null,
				// but the failure path sends EMPTY_CONTENT regardless.
				case -18004: // 取消购买
					statusCode = ActionCode.PAY_CANCEL;
					break;
				case -18006:
					statusCode = ActionCode.PAY_EXECUTED;
					break;
				default: // 购买失败
					break;
				}
				if (statusCode != ActionCode.PAY_SUCCESS) {
					sdkCallback.onFailure(ActionType.TYPE_PAY, statusCode, EMPTY_CONTENT);
				} else {
					sdkCallback.onSuccess(ActionType.TYPE_PAY, statusCode, content);
				}
			}
		});
	}

	@Override
	public void doShowSprite() {

	}

	@Override
	public void doDismissSprite() {

	}
	
	@Override
	public void doSdkExit() {

	}
	
	@Override
	public boolean doShowExitDialog() {
		// Returning false makes SdkManager.isShowExitDialog report false for this SDK.
		return false;
	}
	
	@Override
	public void doResume() {
		// Passes the Activity stored by init.
		DCAgent.onResume(activity);
	}

	@Override
	public void doPause() {
		DCAgent.onPause(activity);
	}

}
