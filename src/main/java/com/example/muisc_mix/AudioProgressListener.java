package com.example.muisc_mix;

import android.os.Handler;
import android.os.Looper;

import linc.com.amplituda.AmplitudaProgressListener;
import linc.com.amplituda.ProgressOperation;

import io.flutter.plugin.common.MethodChannel;

/**
 * Sends Amplituda progress to Dart as "progress" calls with the percentage as an Integer.
 */
public final class AudioProgressListener extends AmplitudaProgressListener {
    final MethodChannel channel;
    final Integer id;
    final Handler main = new Handler(Looper.getMainLooper());

    AudioProgressListener(Integer id, MethodChannel channel) {
        this.id = id;
        this.channel = channel;
    }

    @Override
    public void onProgress(ProgressOperation progressOperation, int progress) {
        // With a null id nothing is sent. The operation type is never forwarded.
        // Sent on the main thread, as the channel requires.
        if (this.id != null) {
            this.main.post(() -> this.channel.invokeMethod("progress", progress));
        }
    }

    @Override
    public void onStartProgress() {
        super.onStartProgress();
        System.out.println("Start Progress");
    }

    @Override
    public void onStopProgress() {
        super.onStopProgress();
        System.out.println("Stop Progress");
    }
}
