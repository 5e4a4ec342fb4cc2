/*
 * Integer result codes paired with an ActionType in callbacks: values in the 10s report success,
 * 20s login failures, 30s payment outcomes, and -1 an unknown error.
 */
package cn.dravalix.game.sdk;

public class ActionCode {
	public static int ERROR_UNKOWN = -1;
    public static int LOGIN_SUCCESS = 10;
    public static int INIT_SUCCESS = 11;
    public static int ERROR_LOGIN_FAIL  = 20;
    public static int ERROR_LOGIN_CANCEL = 21;
    public static int ERROR_LOGIN_EXECUTED = 22;
    public static int PAY_SUCCESS = 30;
    public static int PAY_CANCEL = 31;
    public static int PAY_FAIL = 32;
    public static int PAY_EXECUTED = 33;
}
