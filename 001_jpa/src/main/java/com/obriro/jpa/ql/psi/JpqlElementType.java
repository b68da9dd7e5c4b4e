/*
 * Element type for JPQL tree nodes; every instance is bound to JpqlLanguage, so only the debug
 * name differs between types.
 */
package com.obriro.jpa.ql.psi;

import com.obriro.jpa.ql.JpqlLanguage;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JpqlElementType extends IElementType {
    public JpqlElementType(@NonNls @NotNull String debugName) {
        super(debugName, JpqlLanguage.INSTANCE);
    }
}
