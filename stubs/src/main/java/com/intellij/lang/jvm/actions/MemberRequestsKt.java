// Stand-in for the IDE's com.intellij.lang.jvm.actions.MemberRequestsKt.
package com.intellij.lang.jvm.actions;

import com.intellij.lang.jvm.JvmModifier;

import org.jetbrains.annotations.NotNull;

public final class MemberRequestsKt {
    private MemberRequestsKt() {
    }

    public static @NotNull ChangeModifierRequest modifierRequest(@NotNull JvmModifier modifier, boolean shouldBePresent) {
        return new ChangeModifierRequest(modifier, shouldBePresent);
    }
}
