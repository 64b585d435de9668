/*
 * A type used only to give constructors a distinct parameter; the private constructor keeps it
 * from being created.
 */
package h.d.b;

/**
 * Marker type of the constructors that take default arguments; it is never instantiated.
 */
public final class a {

    private a() {
    }
}
