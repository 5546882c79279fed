package com.talvezo.halloweenparty.dressup;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
