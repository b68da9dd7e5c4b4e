/*
 * Stand-in for the IDE's com.intellij.execution.configurations.ParametersList: a list of command line
 * parameters, system properties as -Dname=value.
 */
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.List;

public class ParametersList {
  private final List<String> myParameters = new ArrayList<>();

  public boolean hasProperty(String name) {
    return myParameters.stream().anyMatch(p -> p.equals("-D" + name) || p.startsWith("-D" + name + "="));
  }

  public void addProperty(String name, String value) {
    myParameters.add("-D" + name + "=" + value);
  }

  public void add(String parameter) {
    myParameters.add(parameter);
  }

  public List<String> getList() {
    return List.copyOf(myParameters);
  }
}
