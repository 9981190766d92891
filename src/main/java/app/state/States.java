/*
 * Three shared Symbol instances, labeled NULL, UNINITIALIZED and DONE, that serve as distinct
 * marker values.
 */
package app.state;

import kotlinx.coroutines.internal.Symbol;

public abstract class States {
    public static final Symbol nullState = new Symbol("NULL");
    public static final Symbol uninitializedState = new Symbol("UNINITIALIZED");
    public static final Symbol doneState = new Symbol("DONE");
}
