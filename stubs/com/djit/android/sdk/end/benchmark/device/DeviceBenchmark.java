package com.djit.android.sdk.end.benchmark.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's device benchmark (not served): rates the device from the audio and
 * Bluetooth features it declares.
 */
public class DeviceBenchmark {

    public enum BluetoothCompatibility { NOT_COMPATIBLE, COMPATIBLE, LOW_LATENCY }

    public enum AudioPerformance { NOT_COMPATIBLE, LIMITED, SATISFACTORY, OPTIMUM }

    private final BluetoothCompatibility bluetoothCompatibility;
    private final AudioPerformance audioPerformance;

    public DeviceBenchmark(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean lowLatency = pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY);
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
            bluetoothCompatibility = BluetoothCompatibility.NOT_COMPATIBLE;
        } else {
            bluetoothCompatibility = lowLatency ? BluetoothCompatibility.LOW_LATENCY : BluetoothCompatibility.COMPATIBLE;
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO)) {
            audioPerformance = AudioPerformance.OPTIMUM;
        } else if (lowLatency) {
            audioPerformance = AudioPerformance.SATISFACTORY;
        } else if (pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
            audioPerformance = AudioPerformance.LIMITED;
        } else {
            audioPerformance = AudioPerformance.NOT_COMPATIBLE;
        }
    }

    public BluetoothCompatibility getBluetoothCompatibility() {
        return bluetoothCompatibility;
    }

    public AudioPerformance getAudioPerformance() {
        return audioPerformance;
    }
}
