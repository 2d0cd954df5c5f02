/*
 * Stand-in for the UC game SDK (sign-in and billing), which cannot be had here.
 */
package cn.uc.gamesdk;

/** Thrown when an SDK call is given no listener. */
public class UCCallbackListenerNullException extends Exception {
}
