// Stand-in for the IDE's com.intellij.semantic.SemContributor (extension point "com.intellij.semContributor").
package com.intellij.semantic;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public abstract class SemContributor {
    public static final ExtensionPointName<SemContributor> EP_NAME = ExtensionPointName.create("com.intellij.semContributor");

    public abstract void registerSemProviders(@NotNull SemRegistrar registrar, @NotNull Project project);
}
