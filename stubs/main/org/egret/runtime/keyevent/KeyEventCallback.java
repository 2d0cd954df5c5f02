/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.runtime.keyevent;

public interface KeyEventCallback {
    /** keyAction: 0 down, 1 up. */
    void onKeyEvent(int keyCode, int keyAction);
}
