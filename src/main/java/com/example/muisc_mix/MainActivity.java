/*
 * Exposes native audio and FFmpeg operations to Flutter over the method channel
 * "example.com/channel". configureFlutterEngine creates that channel, registers an EngineCallback
 * for the engine, then sends every incoming call through handleMethodCall. handleMethodCall serves
 * FFmpeg execution and cancellation, waveform extraction and the SDK version itself. A null method
 * or any unmatched name falls through to a new CallHandler, which receives the activity's plugin
 * and channel handler maps. FFmpeg tasks are kept by id in ffmpegTasks so a later cancelFFMpeg
 * call can find the running task.
 */
package com.example.muisc_mix;

import android.content.Context;
import android.os.Build;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import linc.com.amplituda.Amplituda;
import linc.com.amplituda.Compress;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.random.Random;

import calls.CallHandler;
import calls.PluginHandler;

import channels.ChannelHandler;

import callbacks.CallbackRegistry;

import ffmpeg.FFmpegTask;

import unnamed.EngineCallback;

public final class MainActivity extends FlutterActivity {
    private final String channelName = "example.com/channel";
    private MethodChannel methodChannel;
    /**
     * Both handler maps live as long as the activity and are passed by reference into each
     * CallHandler, so entries they add persist across calls.
     */
    private final Map<Integer, PluginHandler> pluginHandlers = new LinkedHashMap<>();
    private final Map<Integer, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    /**
     * Filled by executeFFMpeg and read by cancelFFMpeg; the shown code never removes entries.
     */
    private final Map<Integer, FFmpegTask> ffmpegTasks = new LinkedHashMap<>();

    private static final void handleMethodCall(MainActivity activity, FlutterEngine flutterEngine, MethodCall call, MethodChannel.Result result) throws IOException {
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "executeFFMpeg": {
                    // Kotlin's nextInt excludes the upper bound, so ids fall in 1000000..9999998;
                    // a repeated id replaces the earlier task in the map through put.
                    int taskId = Random.Default.nextInt(1000000, 9999999);
                    String command = (String) call.argument("cmd");
                    FFmpegTask task = new FFmpegTask(taskId);
                    activity.ffmpegTasks.put(taskId, task);
                    task.execute(command, result, activity.methodChannel);
                    return;
                }
                case "extractWave": {
                    Amplituda amplituda = new Amplituda(activity.getContext());
                    String path = (String) call.argument("path");
                    Integer id = (Integer) call.argument("id");
                    Integer compress = (Integer) call.argument("compress");
                    Integer samplePerSecond = (Integer) call.argument("samplePerSecond");
                    BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
                    // Progress is reported on a separate channel per id
                    String progressChannelName = activity.channelName + "/" + id;
                    // Unboxing happens on the calling thread, so a missing compress or
                    // samplePerSecond argument throws NullPointerException here, before any worker
                    // thread starts.
                    int compressType = compress.intValue();
                    int samplesPerSecond = samplePerSecond.intValue();
                    // Decoding runs off the main thread. The whole amplitude list is sent in one
                    // reply after get(), on the main thread. Progress updates go only over the
                    // per-id channel, e.g. "example.com/channel/42".
                    new Thread(() -> {
                        try {
                            // get() blocks only the worker thread until decoding finishes. Each
                            // call builds its own listener and progress channel.
                            List<Integer> amplitudes = amplituda.processAudio(path, Compress.withParams(compressType, samplesPerSecond), new AudioProgressListener(id, new MethodChannel(messenger, progressChannelName))).get().amplitudesAsList();
                            activity.runOnUiThread(() -> result.success(amplitudes));
                        } catch (Exception e) {
                            // Any exception from decoding, including one from get(), is turned
                            // into an "extractWave" error reply carrying the exception's message.
                            activity.runOnUiThread(() -> result.error("extractWave", e.getMessage(), null));
                        }
                    }).start();
                    return;
                }
                case "cancelFFMpeg": {
                    Integer id = (Integer) call.argument("id");
                    // An id that was never stored, or a null id, gives a null task and an error
                    // reply instead of an exception.
                    FFmpegTask task = activity.ffmpegTasks.get(id);
                    if (task == null) {
                        result.error("cancelFFMpeg", "No FFmpeg task with id " + id, null);
                    } else {
                        task.cancel();
                        result.success(null);
                    }
                    return;
                }
                case "getSdkVersion":
                    result.success(Build.VERSION.SDK_INT);
                    return;
                case "getBPM":
                    return;
            }
        }
        // Any other call goes to the shared handler
        Context context = activity.getContext();
        // A fresh CallHandler is built for each call; only the shared maps carry state between
        // calls.
        new CallHandler(result, context, activity.pluginHandlers, activity.channelHandlers, flutterEngine).handle(call);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        this.methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.channelName);
        CallbackRegistry.register(new EngineCallback(flutterEngine, this.channelName));
        // The channel handler cannot throw checked exceptions, so an IOException from
        // handleMethodCall is rethrown wrapped in a RuntimeException.
        this.methodChannel.setMethodCallHandler((call, result) -> {
            try {
                handleMethodCall(this, flutterEngine, call, result);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
