/*
 * Two-outcome callback: sendSignals receives two strings, and onFailure receives an error string.
 */
package unnamed;

/**
 * Receives the collected signals, or the reason they could not be collected.
 */
public interface SignalCallback {
    void sendSignals(String str, String str2);

    void onFailure(String errorString);
}
