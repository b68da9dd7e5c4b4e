// Stand-in for the IDE's com.intellij.lang.jvm.actions.ChangeModifierRequest: add or remove a modifier.
package com.intellij.lang.jvm.actions;

import com.intellij.lang.jvm.JvmModifier;

import org.jetbrains.annotations.NotNull;

public class ChangeModifierRequest {
    private final JvmModifier myModifier;
    private final boolean myShouldBePresent;

    public ChangeModifierRequest(@NotNull JvmModifier modifier, boolean shouldBePresent) {
        myModifier = modifier;
        myShouldBePresent = shouldBePresent;
    }

    public @NotNull JvmModifier getModifier() {
        return myModifier;
    }

    public boolean shouldBePresent() {
        return myShouldBePresent;
    }
}
