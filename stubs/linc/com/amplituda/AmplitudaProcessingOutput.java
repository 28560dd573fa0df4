package linc.com.amplituda;

/** Stand-in for the Amplituda library (not served): what processAudio hands back. */
public class AmplitudaProcessingOutput {
    private final AmplitudaResult result;

    AmplitudaProcessingOutput(AmplitudaResult result) {
        this.result = result;
    }

    public AmplitudaResult get() {
        return result;
    }
}
