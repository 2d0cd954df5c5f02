/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.runtime.keyevent;

/** The engine's key_event service. */
public interface KeyEventHandler {
    void setKeyEventCallback(KeyEventCallback callback);
}
