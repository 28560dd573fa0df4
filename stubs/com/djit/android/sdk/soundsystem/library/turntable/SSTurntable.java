package com.djit.android.sdk.soundsystem.library.turntable;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's sound system (not served): one turntable controller.
 */
public class SSTurntable {
    private static final SSTurntable INSTANCE = new SSTurntable();
    private final List<SSTurntableController> controllers = Collections.singletonList(new SSTurntableController());

    public static SSTurntable getInstance() {
        return INSTANCE;
    }

    public List<SSTurntableController> getTurntableControllers() {
        return controllers;
    }
}
