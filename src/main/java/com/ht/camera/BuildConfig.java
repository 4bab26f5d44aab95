package com.ht.camera;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ht.dinosaurheadcamera";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "Full Version V30";
    public static final int VERSION_CODE = 30;
}
