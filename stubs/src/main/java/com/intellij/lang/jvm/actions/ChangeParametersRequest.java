// Stand-in for the IDE's com.intellij.lang.jvm.actions.ChangeParametersRequest: the parameters a
// method should have.
package com.intellij.lang.jvm.actions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChangeParametersRequest {
    @NotNull
    List<ExpectedParameter> getExpectedParameters();
}
