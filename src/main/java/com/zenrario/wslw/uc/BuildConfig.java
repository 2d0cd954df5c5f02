package com.zenrario.wslw.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
