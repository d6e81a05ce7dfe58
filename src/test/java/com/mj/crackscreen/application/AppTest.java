/*
 * Checks that App.instance is the very Application object Robolectric builds from the manifest,
 * which the other tests rely on.
 */
package com.mj.crackscreen.application;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void hostCreatesAppFromManifest() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
    }
}
