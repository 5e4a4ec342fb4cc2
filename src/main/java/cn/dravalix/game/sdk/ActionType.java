/*
 * Integer action kinds that tag each callback as login, init or payment.
 */
package cn.dravalix.game.sdk;

public class ActionType {
	public static int TYPE_LOGIN = 1;
    public static int TYPE_INIT = 2;
    public static int TYPE_PAY = 3;
}
