/*
 * Contract for a platform SDK adapter: it is initialized with a context and a callback, then runs
 * login and payment requests whose results come back through that callback, plus lifecycle and UI
 * hooks.
 */
package cn.dravalix.game.sdk;

import android.content.Context;

import cn.dravalix.game.sdk.dto.PayProduct;
import cn.dravalix.game.sdk.dto.SdkConfig;

public interface ISdkProcessor {
	public void init(Context context, ISdkCallback callback);
	public void init(Context context, ISdkCallback callback, SdkConfig config);
	public void doSdkLogin();
    public void doSdkPay(PayProduct product);
    public void doShowSprite();
    public void doDismissSprite();
    public void doSdkExit();
    public boolean doShowExitDialog();
    public void doResume();
    public void doPause();
}
