/*
 * Stand-in for SnappyDB (served only as Android native code that can't load on the JVM).
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
