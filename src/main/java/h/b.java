/*
 * Unchecked exception with an optional message and nothing added to RuntimeException.
 */
package h;

import org.jetbrains.annotations.Nullable;

public final class b extends RuntimeException {
    public b() {
        super();
    }

    public b(@Nullable String message) {
        super(message);
    }
}
