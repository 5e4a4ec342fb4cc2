/*
 * Five payment settings, each set through its own setter. The test passes them to doSdkInit in
 * this order: partner, seller, private key, public key, notify URL.
 */
package cn.dravalix.game.sdk.dto;

/**
 * Payment settings for channels that need them.
 */
public class SdkConfig {
	private String partner;
	private String seller;
	private String rsa_private;
	private String rsa_public;
	private String notifyUrl;

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setRsa_private(String rsa_private) {
		this.rsa_private = rsa_private;
	}

	public void setRsa_public(String rsa_public) {
		this.rsa_public = rsa_public;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
