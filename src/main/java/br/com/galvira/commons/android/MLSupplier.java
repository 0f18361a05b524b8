/*
 * A callback that takes no arguments and supplies one value on demand.
 */
package br.com.galvira.commons.android;

public interface MLSupplier<T> {
    T get();
}
