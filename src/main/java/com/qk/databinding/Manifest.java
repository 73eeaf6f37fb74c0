/*
 * Holds RECEIVE_MSG, the name string of a custom message-receiving permission.
 */
package com.qk.databinding;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.evlevia.sos.permission.RECEIVE_MSG";
  }
}
