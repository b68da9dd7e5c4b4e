/*
 * Stand-in for the vendor's licence service com.obriro.pro.api.PluginVerificationService. There is no
 * licence here: check always refuses, answering with an empty string, which is no valid signature.
 */
package com.obriro.pro.api;

import org.jetbrains.annotations.NotNull;

public final class PluginVerificationService {
  private static final PluginVerificationService ourInstance = new PluginVerificationService();

  @NotNull
  public static PluginVerificationService getInstance() {
    return ourInstance;
  }

  /** The signature of the token; never a valid one. */
  @NotNull
  public String check(@NotNull String token) {
    return "";
  }
}
