package linc.com.amplituda;

import java.util.List;

/** Stand-in for the Amplituda library (not served): the amplitudes of one file, in order. */
public class AmplitudaResult {
    private final List<Integer> amplitudes;

    AmplitudaResult(List<Integer> amplitudes) {
        this.amplitudes = amplitudes;
    }

    public List<Integer> amplitudesAsList() {
        return amplitudes;
    }
}
