package com.djit.android.sdk.soundsystem.library.deck;

/**
 * Stand-in for the maker's sound system (not served): one deck's controller. It keeps the loaded
 * file, whether the deck plays and which effects are on, so callers can read them back; it makes
 * no sound.
 */
public class SSDeckController {
    private String loadedFile;
    private boolean playing;
    private boolean loop, beatGrid, resonator, cvTkFilter, flanger, gate, phaser, dvTkFilter, absorb, echo, bliss, reverb;

    public void loadFile(String path) {
        loadedFile = path;
        playing = false;
    }

    public String getLoadedFile() {
        return loadedFile;
    }

    public void play() {
        playing = loadedFile != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isLoopActive() { return loop; }
    public void setLoopActive(boolean active) { loop = active; }
    public boolean isBeatGridActive() { return beatGrid; }
    public void setBeatGridActive(boolean active) { beatGrid = active; }
    public boolean isResonatorActive() { return resonator; }
    public void setResonatorActive(boolean active) { resonator = active; }
    public boolean isCvTkFilterActive() { return cvTkFilter; }
    public void setCvTkFilterActive(boolean active) { cvTkFilter = active; }
    public boolean isFlangerActive() { return flanger; }
    public void setFlangerActive(boolean active) { flanger = active; }
    public boolean isGateActive() { return gate; }
    public void setGateActive(boolean active) { gate = active; }
    public boolean isPhaserActive() { return phaser; }
    public void setPhaserActive(boolean active) { phaser = active; }
    public boolean isDvTkFilterActive() { return dvTkFilter; }
    public void setDvTkFilterActive(boolean active) { dvTkFilter = active; }
    public boolean isAbsorbActive() { return absorb; }
    public void setAbsorbActive(boolean active) { absorb = active; }
    public boolean isEchoActive() { return echo; }
    public void setEchoActive(boolean active) { echo = active; }
    public boolean isBlissActive() { return bliss; }
    public void setBlissActive(boolean active) { bliss = active; }
    public boolean isReverbActive() { return reverb; }
    public void setReverbActive(boolean active) { reverb = active; }
}
