// The Android host's part, for tests and the start command: Robolectric, with Fresco's native-library loader put in
// test mode before the app's Application starts (Robolectric leaves ApplicationInfo.nativeLibraryDir unset).
package com.cityapp.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        try {
            Class.forName("com.facebook.soloader.SoLoader", true, sandbox.getRobolectricClassLoader())
                    .getMethod("setInTestMode").invoke(null);
        } catch (ClassNotFoundException ignored) {
            // an app without Fresco
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
