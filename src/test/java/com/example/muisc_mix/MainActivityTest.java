/*
 * Checks MainActivity's channel handlers by playing Dart: each test sends calls through a fresh
 * Dart object and checks the replies and what Java sends back. Wave extraction and FFmpeg commands
 * run the real ffmpeg binary, so it must be on the path, and their replies come later, through
 * Reply.await. Progress arrives on a per-id channel, task ids on the main channel.
 */
package com.example.muisc_mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new test object per test, so each test gets its own activity and an empty
     * heard list.
     */
    private final Dart dart = new Dart();

    @Test
    public void getSdkVersionAnswersTheSdkLevel() throws Exception {
        assertEquals(35, dart.call("getSdkVersion", null).await(1));
    }

    @Test
    public void extractWaveAnswersEveryAmplitudeAndTellsProgressOnTheIdChannel() throws Exception {
        // Half a second of silence, then half a second of a tone at half the full scale.
        String wav = new File(tmp.getRoot(), "wave.wav").getPath();
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "aevalsrc='if(lt(t,0.5),0,0.5*sin(2*PI*440*t))':d=1", wav).start().waitFor());

        // One second of audio at 10 samples per second yields 10 amplitudes; id 7 puts progress on
        // "example.com/channel/7".
        Dart.Reply reply = dart.call("extractWave", arguments("path", wav, "id", 7, "compress", 1, "samplePerSecond", 10));
        // The main thread is free while the file decodes; the reply comes later.
        assertFalse(reply.isAnswered());
        List<?> amplitudes = (List<?>) reply.await(30);

        assertEquals(10, amplitudes.size());
        for (int i = 0; i < 10; i++) {
            int amplitude = (Integer) amplitudes.get(i);
            // Samples 0 to 4 cover the silent half and must be 0; the tone at half scale peaks
            // near 0.5 × 32767 ≈ 16383, above the 15000 bound.
            assertTrue(i + ": " + amplitude, i < 5 ? amplitude == 0 : amplitude > 15000);
        }
        List<Object> progress = heard("example.com/channel/7", "progress");
        assertEquals(0, progress.get(0));
        assertEquals(100, progress.get(progress.size() - 1));
        // Equal sizes mean Java sent nothing but progress calls during extraction.
        assertEquals(progress.size(), dart.heard.size());
    }

    @Test
    public void extractWaveWithoutCompressFails() {
        // Without compress the call throws at once from dart.call, before any reply is made.
        assertThrows(NullPointerException.class, () -> dart.call("extractWave", arguments("path", "a.wav", "id", 7,
                "samplePerSecond", 10)));
    }

    @Test
    public void executeFFMpegTellsTheTaskIdAndAnswersTheReturnCode() throws Exception {
        File out = new File(tmp.getRoot(), "tone.wav");
        Dart.Reply reply = dart.call("executeFFMpeg", arguments("cmd", "-v error -f lavfi -i sine=d=0.2 " + out));

        assertEquals(0, reply.await(30));
        assertTrue(out.length() > 1000);
        int id = (Integer) heard(Dart.CHANNEL, "taskId").get(0);
        // The id is checked to be a seven-digit number, from 1000000 to 9999999.
        assertTrue(String.valueOf(id), id >= 1000000 && id <= 9999999);
    }

    @Test
    public void cancelFFMpegStopsALongCommand() throws Exception {
        long start = System.nanoTime();
        Dart.Reply reply = dart.call("executeFFMpeg",
                arguments("cmd", "-v error -re -f lavfi -i sine=d=60 -f null -"));
        // Already present, since execute sends taskId before it starts the session.
        Object id = heard(Dart.CHANNEL, "taskId").get(0);

        Dart.Reply cancel = dart.call("cancelFFMpeg", arguments("id", id));

        assertNotEquals(0, reply.await(30));
        assertTrue((System.nanoTime() - start) / 1e9 < 30);
        assertTrue(cancel.isAnswered());
        // Id 1 lies outside the seven-digit range, so no task can have it and the call answers an
        // error.
        assertEquals("(error cancelFFMpeg: No FFmpeg task with id 1)", dart.call("cancelFFMpeg", arguments("id", 1)).await(1));
    }

    @Test
    public void otherMethodsGoToTheCallHandlerAndGetBpmIsNotAnswered() throws Exception {
        assertEquals(Dart.Reply.NOT_IMPLEMENTED, dart.call("getWaveform", null).await(1));
        assertEquals(Dart.Reply.NOT_IMPLEMENTED, dart.call(null, null).await(1));
        // getBPM is left open, so it never gets a reply.
        assertFalse(dart.call("getBPM", null).isAnswered());
    }

    private List<Object> heard(String channel, String method) {
        // Locking the synchronized list keeps other threads from adding calls while the stream
        // reads it.
        synchronized (dart.heard) {
            return dart.heard.stream().filter(e -> e.getKey().equals(channel) && e.getValue().method.equals(method))
                    .map(e -> e.getValue().arguments).collect(Collectors.toList());
        }
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static Map<String, Object> arguments(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
