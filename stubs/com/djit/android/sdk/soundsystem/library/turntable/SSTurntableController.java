package com.djit.android.sdk.soundsystem.library.turntable;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's sound system (not served): the turntable's controller. It keeps whether
 * it records and each sampler's crossfader group, so callers can read them back.
 */
public class SSTurntableController {
    private final Map<Integer, Integer> crossfaderGroups = new HashMap<>();
    private boolean recording;

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setCrossfaderGroupForSamplerId(int group, int samplerId) {
        crossfaderGroups.put(samplerId, group);
    }

    public int getCrossfaderGroupForSamplerId(int samplerId) {
        Integer group = crossfaderGroups.get(samplerId);
        return group == null ? 0 : group;
    }
}
