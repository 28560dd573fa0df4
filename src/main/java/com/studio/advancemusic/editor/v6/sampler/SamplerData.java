/*
 * Defines the built-in pads and the default SamplePack built from them. Each pad is created with
 * an id, a display name, and one of the colour names that SamplePadView maps to a background. The
 * remaining arguments are a 0 and a distinct number from 0 to 15. The static block collects all
 * sixteen pads into a list and wraps that list in DEFAULT_PACK, which the presenter offers as the
 * first available pack.
 */
package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.v6.store.SamplePack;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;

import java.util.ArrayList;
import java.util.List;

public class SamplerData {
    static final SamplePackPad RISE_SAMPLE = new SamplePackPad("edjing_v6_sample_01", "Rise", "blue", 0, 4);
    static final SamplePackPad WHAT_SAMPLE = new SamplePackPad("edjing_v6_sample_02", "What?!", "green", 0, 1);
    static final SamplePackPad GUNSHOT_SAMPLE = new SamplePackPad("edjing_v6_sample_03", "Gunshot", "red", 0, 2);
    static final SamplePackPad AIR_HORN_SAMPLE = new SamplePackPad("edjing_v6_sample_04", "Air Horn", "blue", 0, 0);
    static final SamplePackPad OH_YEAH_SAMPLE = new SamplePackPad("edjing_v6_sample_05", "Oh Yeah", "green", 0, 7);
    static final SamplePackPad FIRE_ALARM_SAMPLE = new SamplePackPad("edjing_v6_sample_06", "Fire Alarm", "blue", 0, 8);
    static final SamplePackPad ARE_YOU_READY_SAMPLE = new SamplePackPad("edjing_v6_sample_07", "Are you ready?", "green", 0, 6);
    static final SamplePackPad BASS_SAMPLE = new SamplePackPad("edjing_v6_sample_08", "Bass", "green", 0, 10);
    static final SamplePackPad WOOH_SAMPLE = new SamplePackPad("edjing_v6_sample_09", "Wooh", "green", 0, 11);
    static final SamplePackPad CASH_MACHINE_SAMPLE = new SamplePackPad("edjing_v6_sample_10", "Cash Machine", "red", 0, 3);
    static final SamplePackPad EDJING_SAMPLE = new SamplePackPad("edjing_v6_sample_11", "edjing", "green", 0, 9);
    static final SamplePackPad KICK_SAMPLE = new SamplePackPad("edjing_v6_sample_12", "Kick", "orange", 0, 14);
    static final SamplePackPad SNARE_SAMPLE = new SamplePackPad("edjing_v6_sample_13", "Snare", "orange", 0, 15);
    static final SamplePackPad HI_HAT_SAMPLE = new SamplePackPad("edjing_v6_sample_14", "Hi-Hat", "orange", 0, 13);
    static final SamplePackPad CLAP_SAMPLE = new SamplePackPad("edjing_v6_sample_15", "Clap", "orange", 0, 12);
    static final SamplePackPad LAZER_SAMPLE = new SamplePackPad("edjing_v6_sample_16", "Lazer", "red", 0, 5);

    /**
     * Private, so it is reached only through DEFAULT_PACK, which receives this ArrayList.
     */
    private static final List<SamplePackPad> DEFAULT_SAMPLES;

    public static final SamplePack DEFAULT_PACK;

    static {
        // The pads are added in ascending order of their last constructor argument, 0 to 15, not
        // in declaration order. For example, AIR_HORN_SAMPLE is declared fourth but comes first
        // with 0, and SNARE_SAMPLE comes last with 15.
        DEFAULT_SAMPLES = new ArrayList<>();
        DEFAULT_SAMPLES.add(AIR_HORN_SAMPLE);
        DEFAULT_SAMPLES.add(WHAT_SAMPLE);
        DEFAULT_SAMPLES.add(GUNSHOT_SAMPLE);
        DEFAULT_SAMPLES.add(CASH_MACHINE_SAMPLE);
        DEFAULT_SAMPLES.add(RISE_SAMPLE);
        DEFAULT_SAMPLES.add(LAZER_SAMPLE);
        DEFAULT_SAMPLES.add(ARE_YOU_READY_SAMPLE);
        DEFAULT_SAMPLES.add(OH_YEAH_SAMPLE);
        DEFAULT_SAMPLES.add(FIRE_ALARM_SAMPLE);
        DEFAULT_SAMPLES.add(EDJING_SAMPLE);
        DEFAULT_SAMPLES.add(BASS_SAMPLE);
        DEFAULT_SAMPLES.add(WOOH_SAMPLE);
        DEFAULT_SAMPLES.add(CLAP_SAMPLE);
        DEFAULT_SAMPLES.add(HI_HAT_SAMPLE);
        DEFAULT_SAMPLES.add(KICK_SAMPLE);
        DEFAULT_SAMPLES.add(SNARE_SAMPLE);

        // SamplerPresenter puts this pack at the head of every list of available packs, ahead of
        // any packs matched from the store.
        DEFAULT_PACK = new SamplePack("defaultPack", 0, "edjing essential", "Pad Studio", "pack_cover_default", DEFAULT_SAMPLES);
    }
}
