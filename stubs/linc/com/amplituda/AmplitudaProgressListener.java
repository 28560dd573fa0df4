package linc.com.amplituda;

/**
 * Stand-in for the Amplituda library (not served): hears a processAudio run start, progress and stop.
 */
public abstract class AmplitudaProgressListener {

    public void onStartProgress() {
    }

    public abstract void onProgress(ProgressOperation operation, int progress);

    public void onStopProgress() {
    }
}
