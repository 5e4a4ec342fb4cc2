/*
 * An order for one purchase, tied to the buying player through userInfo. The tests' JSON orders
 * use these field names as keys.
 */
package cn.dravalix.game.sdk.dto;

public class PayProduct {
	private UserInfo userInfo;
	/**
	 * Together with the channel and userId, this forms the tested order id: channel mi, user 42
	 * and timestamp 1700 give mi421700.
	 */
	private long timestamp;
	private int productId;
	private String productName;
	private String productDesc;
	/**
	 * A test order of 6.99 reaches the Xiaomi order as amount=6, which is an int there.
	 */
	private float amount;
	private int stoneCount;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setStoneCount(int stoneCount) {
		this.stoneCount = stoneCount;
	}
}
