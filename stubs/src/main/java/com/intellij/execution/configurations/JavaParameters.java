/*
 * Stand-in for the IDE's com.intellij.execution.configurations.JavaParameters: JDK, VM options, class
 * path and main class of a Java process.
 */
package com.intellij.execution.configurations;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathsList;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps only the JDK, VM options, class path and main class. The IDE's class also carries program
 * parameters, environment and working directory.
 */
public class JavaParameters {
  private final ParametersList myVmParameters = new ParametersList();
  private final PathsList myClassPath = new PathsList();
  private Sdk myJdk;
  private String myMainClass;

  public void setMainClass(String mainClass) {
    myMainClass = mainClass;
  }

  public String getMainClass() {
    return myMainClass;
  }

  public void setJdk(@Nullable Sdk jdk) {
    myJdk = jdk;
  }

  @Nullable
  public Sdk getJdk() {
    return myJdk;
  }

  public ParametersList getVMParametersList() {
    return myVmParameters;
  }

  public PathsList getClassPath() {
    return myClassPath;
  }
}
