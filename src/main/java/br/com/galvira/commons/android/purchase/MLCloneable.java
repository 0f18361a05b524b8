/*
 * Declares a clone contract that implementers expose as a public method.
 */
package br.com.galvira.commons.android.purchase;

public interface MLCloneable extends Cloneable {
    Object clone() throws CloneNotSupportedException;
}
