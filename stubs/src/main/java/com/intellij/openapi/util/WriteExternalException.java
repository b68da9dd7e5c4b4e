/*
 * Stand-in for the IDE's com.intellij.openapi.util.WriteExternalException: settings could not be stored.
 */
package com.intellij.openapi.util;

public class WriteExternalException extends RuntimeException {
  public WriteExternalException(String message) {
    super(message);
  }
}
