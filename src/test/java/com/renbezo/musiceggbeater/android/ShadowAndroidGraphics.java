package com.renbezo.musiceggbeater.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the device's GPU: Robolectric has no EGL, so libGDX's GL 2.0 check passes here. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    /**
     * Always true, whatever GL the test host has.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
