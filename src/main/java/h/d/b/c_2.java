/*
 * Two static null guards: d rejects a null parameter with IllegalArgumentException, and c rejects
 * a null result with IllegalStateException. Each names the value in its message.
 */
package h.d.b;

/**
 * Null checks for values that are declared not null.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * A parameter that must not be null.
     */
    public static void d(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter " + name + " must not be null");
        }
    }

    /**
     * A value that must not be null, named by the expression that gave it.
     */
    public static void c(Object value, String expression) {
        if (value == null) {
            // For example, c(null, "getActivity()") throws with the message "getActivity() must
            // not be null".
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
