/*
 * Callback variant that takes a string message and returns a string.
 */
package com.zenrario.core;

interface IRuntimeInterfaceS {
	public String callback(String message);
}
