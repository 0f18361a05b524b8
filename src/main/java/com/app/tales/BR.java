/*
 * Integer ids for data-binding variables, with _all as zero.
 */
package com.app.tales;

public class BR {
  public static final int _all = 0;
  public static final int isConnected = 1;
  public static final int obj = 2;
}
