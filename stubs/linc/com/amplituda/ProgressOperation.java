package linc.com.amplituda;

/** Stand-in for the Amplituda library (not served): the step a progress report is about. */
public enum ProgressOperation {
    DECODING,
    PROCESSING
}
