// Stand-in for the IDE's com.intellij.jam.reflect.JamClassAttributeMeta: class-literal attributes,
// single or as an array.
package com.intellij.jam.reflect;

import com.intellij.jam.JamClassAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassObjectAccessExpression;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.util.PsiTypesUtil;

import java.util.List;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JamClassAttributeMeta<J> extends JamAttributeMeta<J> {
    protected JamClassAttributeMeta(@NotNull String attrName) {
        super(attrName);
    }

    /**
     * The class of a class literal such as Foo.class; null for anything else (e.g. void.class).
     */
    @Nullable
    protected static PsiClass toClass(PsiAnnotationMemberValue value) {
        return value instanceof PsiClassObjectAccessExpression classAccess
               ? PsiTypesUtil.getPsiClass(classAccess.getOperand().getType()) : null;
    }

    public static class Single extends JamClassAttributeMeta<JamClassAttributeElement> {
        public Single(@NotNull String attrName) {
            super(attrName);
        }

        public JamClassAttributeElement getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef, @Nullable Supplier<PsiClass> defaultValue) {
            return new JamClassAttributeElement(annoRef, getAttributeName(), null, JamClassAttributeMeta::toClass, defaultValue);
        }
    }

    public static class Collection extends JamClassAttributeMeta<List<JamClassAttributeElement>> {
        public static final Collection CLASS_COLLECTION_VALUE_META = new Collection("value");

        public Collection(@NotNull String attrName) {
            super(attrName);
        }

        public List<JamClassAttributeElement> getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
            return findValues(annoRef).stream()
                .map(value -> new JamClassAttributeElement(annoRef, getAttributeName(), value, JamClassAttributeMeta::toClass, null))
                .toList();
        }
    }
}
