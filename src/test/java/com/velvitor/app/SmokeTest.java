/*
 * Smoke test that registers a fresh phone number and walks through to the main screen.
 */
package com.velvitor.app;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void registerAndMain() {
        registerToMain(newPhone());
    }
}
