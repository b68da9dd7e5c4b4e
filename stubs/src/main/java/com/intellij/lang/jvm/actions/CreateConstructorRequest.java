// Stand-in for the IDE's com.intellij.lang.jvm.actions.CreateConstructorRequest: a constructor to
// add, with its parameters' names and types.
package com.intellij.lang.jvm.actions;

import com.intellij.psi.PsiType;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class CreateConstructorRequest {
    private final List<Pair<String, PsiType>> myParameters;

    public CreateConstructorRequest(@NotNull List<Pair<String, PsiType>> parameters) {
        myParameters = parameters;
    }

    public @NotNull List<Pair<String, PsiType>> getParameters() {
        return myParameters;
    }
}
