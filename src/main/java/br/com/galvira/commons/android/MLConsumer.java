/*
 * A callback that takes one value and returns nothing.
 */
package br.com.galvira.commons.android;

public interface MLConsumer<T> {
    void accept(T param);
}
