package com.zennetra.towerrush.mi;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
