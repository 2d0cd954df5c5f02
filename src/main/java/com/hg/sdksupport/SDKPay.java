/*
 * Carries one payment's fields as a mutable bean with no checks; until a setter runs, each field
 * holds Java's default, zero or null.
 */
package com.hg.sdksupport;

/**
 * One payment: its status, goods, order id, extra data and money in yuan.
 */
public class SDKPay {
	private int status;
	private String good;
	private String recharge_id;
	private String extra;
	/**
	 * A float keeps about seven significant digits, so amounts such as 0.1 are not stored exactly.
	 */
	private float money;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getGood() {
		return good;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public String getRecharge_id() {
		return recharge_id;
	}

	public void setRecharge_id(String recharge_id) {
		this.recharge_id = recharge_id;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}
}
