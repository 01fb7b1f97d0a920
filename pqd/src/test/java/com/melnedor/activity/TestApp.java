package com.melnedor.activity;

import com.facebook.soloader.SoLoader;
import com.melnedor.activity.application.MyApplication;

/**
 * The application the manifest names, for tests: Fresco's native loader is put in test mode first,
 * as Robolectric gives no native library dir (the host's part, not MyApplication's).
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
