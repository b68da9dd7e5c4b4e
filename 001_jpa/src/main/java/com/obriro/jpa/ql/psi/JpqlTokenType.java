/*
 * Element type for this language's tokens; each instance is bound to JpqlLanguage.INSTANCE and
 * identified by its debug name.
 */
package com.obriro.jpa.ql.psi;

import com.obriro.jpa.ql.JpqlLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JpqlTokenType extends IElementType {
    public JpqlTokenType(@NotNull @NonNls String debugName) {
        super(debugName, JpqlLanguage.INSTANCE);
    }
}
