/*
 * Pairs a Dart-chosen id with an FFmpegSession: execute tells Dart the id, then starts the session
 * and answers the call when it ends; cancel stops it.
 */
package ffmpeg;

import java.io.IOException;

import ffmpeg.session.FFmpegSession;
import io.flutter.plugin.common.MethodChannel;

/**
 * One FFmpeg command that Dart started. Dart hears the task's id on the main channel ("taskId") so it
 * can cancel it; the call is answered with the command's return code when it ends.
 */
public final class FFmpegTask {
    private final int id;
    private FFmpegSession session;

    public FFmpegTask(int id) {
        this.id = id;
    }

    public void execute(String command, MethodChannel.Result result, MethodChannel channel) throws IOException {
        // Sent before the session starts, so Dart holds the id while the command is still running.
        channel.invokeMethod("taskId", id);
        session = new FFmpegSession(command, result::success);
    }

    public void cancel() {
        // Must follow execute, since session is only assigned there.
        session.cancel();
    }
}
