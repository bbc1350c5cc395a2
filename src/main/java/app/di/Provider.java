/*
 * Ties javax.inject.Provider to this package's own type, adding no methods.
 */
package app.di;

public interface Provider<T> extends javax.inject.Provider<T> {}
