// Stand-in for the IDE's com.intellij.openapi.roots.CompilerModuleExtension: where a module's classes
// are compiled to (a module service).
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompilerModuleExtension {
    private final String outputUrl;

    public CompilerModuleExtension(@Nullable String outputUrl) {
        this.outputUrl = outputUrl;
    }

    @Nullable
    public static CompilerModuleExtension getInstance(@NotNull Module module) {
        return module.getService(CompilerModuleExtension.class);
    }

    /** A file:// URL, or null when the module has no output directory. */
    @Nullable
    public String getCompilerOutputUrl() {
        return outputUrl;
    }
}
