/*
 * Holds one a0_2.d_2 reference in the public, mutable delegate field.
 */
package app.tasks;

public final class QueryHolder implements d1.a_2 {

    public a0_2.d_2 delegate;
}
