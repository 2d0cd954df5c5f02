/*
 * Callback passed to setRuntimeInterface; takes a string message and returns nothing.
 */
package com.zenrario.core;

interface IRuntimeInterface {
	public void callback(String message);
}
