package com.tordelin.flurryapi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int testDevices=0x7f0b0000;
    }
    public static final class string {
        public static final int app_name=0x7f060031;
        public static final int flurryApiKey=0x7f060034;
        public static final int flurryApiKeyDebug=0x7f060035;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020038;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050005;
        public static final int AppTheme=0x7f050006;
    }
}
