package a;

/**
 * A finished task: it holds a result, an error, or is cancelled.
 */
public class e {
    private final Object result;
    private final Exception error;
    private final boolean cancelled;

    private e(Object result, Exception error, boolean cancelled) {
        this.result = result;
        this.error = error;
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** True when the task ended with an error. */
    public boolean M() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    /** A cancelled task. */
    public static e N() {
        return new e(null, null, true);
    }

    /** A task that failed with the given error. */
    public static e a(Exception error) {
        return new e(null, error, false);
    }

    /** A task that ended with the given result. */
    public static e d(Object result) {
        return new e(result, null, false);
    }
}
