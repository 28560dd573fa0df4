package linc.com.amplituda;

/**
 * Stand-in for the Amplituda library (not served): how the samples of one slice become one
 * amplitude. Types: 1 (PEAK) the largest absolute sample, 2 (AVERAGE) the mean absolute sample.
 */
public final class Compress {
    public static final int PEAK = 1;
    public static final int AVERAGE = 2;

    final int type;
    final int samplesPerSecond;

    private Compress(int type, int samplesPerSecond) {
        this.type = type;
        this.samplesPerSecond = samplesPerSecond;
    }

    public static Compress withParams(int type, int samplesPerSecond) {
        if (type != PEAK && type != AVERAGE) {
            throw new IllegalArgumentException("unknown compress type " + type);
        }
        return new Compress(type, samplesPerSecond);
    }
}
