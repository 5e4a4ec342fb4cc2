/*
 * Both outcomes of a processor action share one shape; the method called marks success or failure.
 */
package cn.dravalix.game.sdk;

/**
 * Receives a processor's results; type is an ActionType value, code an ActionCode value.
 */
public interface ISdkCallback {
	public void onSuccess(int type, int code, String content);
	public void onFailure(int type, int code, String content);
}
