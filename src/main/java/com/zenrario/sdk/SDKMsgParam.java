/*
 * A mutable holder for the two strings and one int that GameProxyHandler reads from Message.obj.
 */
package com.zenrario.sdk;

public class SDKMsgParam
{
	public String strParam1 = "";
	public String strParam2 = "";
	public int nParam = 0;
}
