// Stand-in for the IDE's boolean JAM attribute meta: a boolean attribute with its default.
package com.intellij.jam.reflect;

import com.intellij.jam.JamBooleanAttributeElement;
import com.intellij.jam.model.util.JamCommonUtil;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;

import org.jetbrains.annotations.NotNull;

public class JamBooleanAttributeMeta extends JamAttributeMeta<JamBooleanAttributeElement> {
    private final boolean myDefaultValue;

    public JamBooleanAttributeMeta(@NotNull String attrName, boolean defaultValue) {
        super(attrName);
        myDefaultValue = defaultValue;
    }

    public JamBooleanAttributeElement getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
        return new JamBooleanAttributeElement(annoRef, getAttributeName(), null,
                                              value -> JamCommonUtil.getObjectValue(value, Boolean.class), () -> myDefaultValue);
    }
}
