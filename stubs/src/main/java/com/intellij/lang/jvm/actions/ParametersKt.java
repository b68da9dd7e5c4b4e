// Stand-in for the IDE's com.intellij.lang.jvm.actions.ParametersKt.
package com.intellij.lang.jvm.actions;

import com.intellij.psi.PsiType;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ParametersKt {
    private ParametersKt() {
    }

    public static @NotNull ExpectedParameter expectedParameter(@NotNull PsiType type, @NotNull String name, @NotNull Collection<AnnotationRequest> annotations) {
        return new ExpectedParameter(type, List.of(name), annotations);
    }
}
