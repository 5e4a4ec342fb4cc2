/*
 * Player and account fields sent with a payment. In the tests, channel, userId, serverId,
 * nickName, level, vipLevel and balance come from the order JSON.
 */
package cn.dravalix.game.sdk.dto;

public class UserInfo {
	/**
	 * Channel mi becomes the order id's prefix. An order whose JSON lacks the channel key sends no
	 * script and makes no payment.
	 */
	private String channel;
	private long userId;
	private int serverId;
	private String nickName;
	private long gamerId;
	/**
	 * vipLevel 2 appears in the Xiaomi order extras as vip=vip2. serverId 3 appears both as
	 * serverName=3 and in userInfo {"serverId":3}.
	 */
	private int vipLevel;
	private int level;
	private int balance;
	private String appName;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setGamerId(long gamerId) {
		this.gamerId = gamerId;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
