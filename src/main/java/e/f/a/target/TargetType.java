package e.f.a.target;

/**
 * Where a dialog looks for its listener.
 */
public enum TargetType {
    /**
     * ACTIVITY casts the attaching context; FRAGMENT casts the fragment supplied at construction.
     */
    ACTIVITY,
    FRAGMENT
}
