/*
 * Carries the signed-in account's identifiers and session together with the role's details, as a
 * mutable bean with no checks and no copies; every field but the int state is a string, and any
 * field whose setter has not run stays null.
 */
package com.hg.sdksupport;

/**
 * The signed-in account and the role the game reports for it.
 */
public class SDKUser {
	private int state;
	private String channel_id;
	private String id_account;
	private String SDKAccountID;
	private String niken_name;
	private String session;
	private String ip;
	private String machineid;
	private String roleId;
	/**
	 * Level is text, like balance and vip, so a caller that compares levels must parse them first.
	 */
	private String roleLevel;
	private String roleName;
	private String zoneId;
	private String zoneName;
	private String balance;
	private String vip;
	private String partyName;

	public void setState(int state) {
		this.state = state;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getId_account() {
		return id_account;
	}

	public void setId_account(String id_account) {
		this.id_account = id_account;
	}

	public String getSDKAccountID() {
		return SDKAccountID;
	}

	public void setSDKAccountID(String SDKAccountID) {
		this.SDKAccountID = SDKAccountID;
	}

	public void setNiken_name(String niken_name) {
		this.niken_name = niken_name;
	}

	public String getSession() {
		return session;
	}

	/**
	 * The session is stored as given; whether it is empty or expired is not checked here.
	 */
	public void setSession(String session) {
		this.session = session;
	}

	public String getIp() {
		return ip;
	}

	public String getMachineid() {
		return machineid;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getZoneId() {
		return zoneId;
	}

	/**
	 * Zone id and zone name are kept apart, and nothing here makes them agree.
	 */
	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
}
