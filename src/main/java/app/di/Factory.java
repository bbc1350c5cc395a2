/*
 * Marks a Provider as a factory; it adds no methods.
 */
package app.di;

public interface Factory<T> extends Provider<T> {}
