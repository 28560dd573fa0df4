package linc.com.amplituda;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Amplituda library (not served): Debian's ffmpeg decodes the file to mono 16-bit
 * PCM at 44100 Hz (into the context's cache folder); the samples are cut into slices of
 * 44100 / samplesPerSecond, and each slice gives one amplitude (0 to 32768) per the Compress type.
 * The listener hears DECODING 0 when decoding starts, then PROCESSING with the share of slices done,
 * in percent.
 */
public class Amplituda {
    private static final int SAMPLE_RATE = 44100;

    private final File cacheDir;

    public Amplituda(Context context) {
        cacheDir = context.getCacheDir();
    }

    public AmplitudaProcessingOutput processAudio(String path, Compress compress,
            AmplitudaProgressListener listener) throws IOException {
        listener.onStartProgress();
        listener.onProgress(ProgressOperation.DECODING, 0);
        short[] samples = decode(path);
        int slice = Math.max(1, SAMPLE_RATE / compress.samplesPerSecond);
        int slices = (samples.length + slice - 1) / slice;
        List<Integer> amplitudes = new ArrayList<>(slices);
        int told = -1;
        for (int i = 0; i < slices; i++) {
            int from = i * slice;
            int to = Math.min(samples.length, from + slice);
            long sum = 0;
            int peak = 0;
            for (int j = from; j < to; j++) {
                int a = Math.abs(samples[j]);
                sum += a;
                peak = Math.max(peak, a);
            }
            amplitudes.add(compress.type == Compress.PEAK ? peak : (int) (sum / (to - from)));
            int percent = (i + 1) * 100 / slices;
            if (percent != told) {
                listener.onProgress(ProgressOperation.PROCESSING, percent);
                told = percent;
            }
        }
        listener.onStopProgress();
        return new AmplitudaProcessingOutput(new AmplitudaResult(amplitudes));
    }

    private short[] decode(String path) throws IOException {
        File raw = File.createTempFile("amplituda", ".pcm", cacheDir);
        try {
            // Runs an ffmpeg program found on the PATH, unlike Amplituda, which decodes with the
            // FFmpeg build it bundles as a native library.
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", path,
                    "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", raw.getPath())
                    .redirectErrorStream(true).start();
            String errors = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            int code = ffmpeg.waitFor();
            if (code != 0) {
                throw new IOException("ffmpeg could not decode " + path + " (exit " + code + "): " + errors);
            }
            ShortBuffer pcm = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer();
            short[] samples = new short[pcm.remaining()];
            pcm.get(samples);
            return samples;
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            raw.delete();
        }
    }
}
