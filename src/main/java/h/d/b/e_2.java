/*
 * A mutable box with one public field, so a value set inside a lambda is seen by its enclosing
 * code.
 */
package h.d.b;

/**
 * Holds one object that a lambda or listener shares with the code that created it.
 */
public final class e_2 {

    public Object d;
}
