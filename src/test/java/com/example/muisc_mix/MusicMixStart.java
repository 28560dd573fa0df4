/*
 * Runs a scripted session against MainActivity: each ";"-separated call from the calls property is
 * parsed into a method and an argument map and sent through Dart, with echo on. Calls answered at
 * once have already been printed; open executeFFMpeg and extractWave replies are kept and awaited
 * at the end, other open calls are reported as unanswered, and calls that throw are printed
 * without stopping the run. Finally it draws the activity's window into a PNG.
 */
package com.example.muisc_mix;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the music-mix host (README, "Start the music-mix host"): MainActivity takes Dart's calls from
 * -Dcalls="method key=value ...;method ...", sent in order on example.com/channel. A value in single
 * quotes may hold spaces; a number is passed as an Integer; id=task is the id of the last FFmpeg task.
 * Prints each reply ("<-") and each call Java makes back ("<="), then writes target/music-mix.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicMixStart {
    /**
     * Group 1 is the key, group 2 a single-quoted value and group 3 a value without spaces;
     * "cmd='-f lavfi' id=7" gives cmd "-f lavfi" and id "7".
     */
    private static final Pattern ARGUMENT = Pattern.compile("(\\w+)=(?:'([^']*)'|(\\S+))");

    @Test
    public void start() throws Exception {
        Dart dart = new Dart();
        dart.echo = true;
        List<Dart.Reply> running = new ArrayList<>();
        // With no calls property only getSdkVersion is sent; splitting on ";" means no value can
        // contain a semicolon, even inside quotes.
        for (String line : System.getProperty("calls", "getSdkVersion").split(";")) {
            // At most two parts: the method, then the whole argument text.
            String[] parts = line.trim().split("\\s+", 2);
            Map<String, Object> arguments = new HashMap<>();
            Matcher m = ARGUMENT.matcher(parts.length > 1 ? parts[1] : "");
            while (m.find()) {
                String value = m.group(2) != null ? m.group(2) : m.group(3);
                // "task" is resolved when its call is parsed, so it names the last task announced
                // by an earlier line; "-42" becomes an Integer, while "4.2" stays a string.
                arguments.put(m.group(1), value.equals("task") ? lastTaskId(dart)
                        : value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value);
            }
            System.out.println("-> " + parts[0] + " " + arguments);
            try {
                Dart.Reply reply = dart.call(parts[0], arguments);
                // A reply given inside the call was printed by echo already, so only open replies
                // need handling here.
                if (!reply.isAnswered()) {
                    if (parts[0].equals("executeFFMpeg") || parts[0].equals("extractWave")) {
                        running.add(reply);
                    } else {
                        System.out.println("<- " + parts[0] + ": (no reply)");
                    }
                }
            } catch (RuntimeException e) {
                // Handlers that throw inside the call, such as extractWave without compress, are
                // printed and the script goes on with its next call.
                System.out.println("<- " + parts[0] + " threw " + e);
            }
        }
        for (Dart.Reply reply : running) {
            // Waits for each long-running reply in turn, up to 600 s each.
            reply.await(600);
        }

        View screen = dart.activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The shot folder must already exist; nothing here creates it.
        File file = new File(System.getProperty("shot.dir", "target"), "music-mix.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + dart.activity.getTitle() + ", " + shot.getWidth() + "x" + shot.getHeight()
                + ": " + file);
    }

    /**
     * Scans every heard call, so the last taskId wins; it is null if no task was announced yet.
     */
    private static Object lastTaskId(Dart dart) {
        Object id = null;
        synchronized (dart.heard) {
            for (Map.Entry<String, MethodCall> e : dart.heard) {
                if (e.getValue().method.equals("taskId")) {
                    id = e.getValue().arguments;
                }
            }
        }
        return id;
    }
}
