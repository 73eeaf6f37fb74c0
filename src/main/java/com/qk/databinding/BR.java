/*
 * Integer ids of data-binding variables, where _all stands for every variable.
 */
package com.qk.databinding;

public class BR {
  public static final int _all = 0;

  public static final int itemEventHandler = 2;

  public static final int model = 3;

  public static final int viewHolder = 1;
}
