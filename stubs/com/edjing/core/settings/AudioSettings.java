package com.edjing.core.settings;

/**
 * Stand-in for the maker's core library (not served): the audio settings the loading screen
 * loads, saves and hands to the sound system.
 */
public class AudioSettings {
    private boolean vinylMode;
    private int crossfaderCurve;
    private boolean slipMode;
    private float pitchInterval = 0.3f;
    private boolean elapsedTimeDisplayed = true;
    private boolean loopOnBeat;
    private boolean cueOnBeat;
    private boolean seekOnBeat;
    private boolean splitMode;
    private float precueingVolume = 1f;
    private float automixTransitionDuration = 0.5f;
    private float automixStart;
    private boolean autosyncActive;

    public boolean isVinylMode() { return vinylMode; }
    public AudioSettings setVinylMode(boolean v) { vinylMode = v; return this; }
    public int getCrossfaderCurve() { return crossfaderCurve; }
    public AudioSettings setCrossfaderCurve(int v) { crossfaderCurve = v; return this; }
    public boolean isSlipMode() { return slipMode; }
    public AudioSettings setSlipMode(boolean v) { slipMode = v; return this; }
    public float getPitchInterval() { return pitchInterval; }
    public AudioSettings setPitchInterval(float v) { pitchInterval = v; return this; }
    public boolean isElapsedTimeDisplayed() { return elapsedTimeDisplayed; }
    public AudioSettings setElapsedTimeDisplayed(boolean v) { elapsedTimeDisplayed = v; return this; }
    public boolean isLoopOnBeat() { return loopOnBeat; }
    public AudioSettings setLoopOnBeat(boolean v) { loopOnBeat = v; return this; }
    public boolean isCueOnBeat() { return cueOnBeat; }
    public AudioSettings setCueOnBeat(boolean v) { cueOnBeat = v; return this; }
    public boolean isSeekOnBeat() { return seekOnBeat; }
    public AudioSettings setSeekOnBeat(boolean v) { seekOnBeat = v; return this; }
    public boolean isSplitMode() { return splitMode; }
    public AudioSettings setSplitMode(boolean v) { splitMode = v; return this; }
    public float getPrecueingVolume() { return precueingVolume; }
    public AudioSettings setPrecueingVolume(float v) { precueingVolume = v; return this; }
    public float getAutomixTransitionDuration() { return automixTransitionDuration; }
    public AudioSettings setAutomixTransitionDuration(float v) { automixTransitionDuration = v; return this; }
    public float getAutomixStart() { return automixStart; }
    public AudioSettings setAutomixStart(float v) { automixStart = v; return this; }
    public boolean isAutosyncActive() { return autosyncActive; }
    public AudioSettings setAutosyncActive(boolean v) { autosyncActive = v; return this; }
}
