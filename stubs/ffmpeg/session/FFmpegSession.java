package ffmpeg.session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the FFmpeg library the host runs commands through (not served for the JVM): runs
 * Debian's ffmpeg with the command's arguments (split at spaces; a quoted argument may hold spaces)
 * in the background, prints its output, and tells onEnd the return code; cancel kills the process.
 */
public class FFmpegSession {
    private static final Pattern ARGUMENT = Pattern.compile("\"([^\"]*)\"|'([^']*)'|(\\S+)");

    private final Process process;

    public FFmpegSession(String command, IntConsumer onEnd) throws IOException {
        List<String> args = new ArrayList<>(List.of("ffmpeg", "-nostdin"));
        Matcher m = ARGUMENT.matcher(command);
        while (m.find()) {
            args.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
        }
        process = new ProcessBuilder(args).redirectErrorStream(true).start();
        Thread waiter = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    System.out.println(line);
                }
            } catch (IOException e) {
                // cancel closes the output with the process
            }
            onEnd.accept(process.onExit().join().exitValue());
        }, "ffmpeg");
        waiter.setDaemon(true);
        waiter.start();
    }

    public void cancel() {
        process.destroy();
    }
}
