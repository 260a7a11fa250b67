/*
 * Two values, NOT_READY and READY, for whether something is ready.
 */
package app.state;

public enum ReadyState {
    NOT_READY,
    READY;
}
