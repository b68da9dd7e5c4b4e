/*
 * Stand-in for the IDE's com.intellij.execution.configurations.RunnerSettings: per-runner settings of
 * a run, stored as XML.
 */
package com.intellij.execution.configurations;

import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;

public interface RunnerSettings {
  void readExternal(Element element) throws InvalidDataException;

  void writeExternal(Element element) throws WriteExternalException;
}
