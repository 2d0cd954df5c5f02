/*
 * Stand-in for the Egret runtime, a game engine that cannot be had here.
 */
package org.egret.egretframeworknative;

import android.content.Context;

/** A runtime plug-in, told of the engine's life cycle. */
public interface LifecycleListener {
    void onCreate(Context context);

    void onResume();

    void onPause();

    void onDestory();
}
