package com.Selsarix.BjLbs.BeachHead;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
