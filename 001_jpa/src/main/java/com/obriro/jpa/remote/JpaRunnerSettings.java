/*
 * Runner settings that JpaCMDState reads to choose the main class, fill in the classpath and set
 * up a temporary directory; by default, reading and writing external state do nothing.
 */
package com.obriro.jpa.remote;

import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.PathsList;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public interface JpaRunnerSettings extends RunnerSettings {
    @NotNull
    String getMainClassName();

    void collectClassPath(PathsList pathsList);

    void createTemDir(JavaParameters params, Project project);

    default void readExternal(Element element) throws InvalidDataException {
    }

    default void writeExternal(Element element) throws WriteExternalException {
    }
}
