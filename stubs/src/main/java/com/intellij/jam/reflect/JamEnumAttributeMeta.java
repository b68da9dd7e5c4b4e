// Stand-in for the IDE's com.intellij.jam.reflect.JamEnumAttributeMeta: enum attributes, single or
// as an array; a written constant maps by name onto the given enum.
package com.intellij.jam.reflect;

import com.intellij.jam.JamEnumAttributeElement;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiReferenceExpression;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JamEnumAttributeMeta<E extends Enum<E>, J> extends JamAttributeMeta<J> {
    private final Class<E> myEnumClass;

    protected JamEnumAttributeMeta(@NotNull String attrName, @NotNull Class<E> enumClass) {
        super(attrName);
        myEnumClass = enumClass;
    }

    /**
     * AccessType.FIELD, or FIELD under a static import, gives the constant FIELD of the enum.
     */
    @Nullable
    protected E toEnum(PsiAnnotationMemberValue value) {
        if (value instanceof PsiReferenceExpression reference && reference.getReferenceName() != null) {
            for (E constant : myEnumClass.getEnumConstants()) {
                if (constant.name().equals(reference.getReferenceName())) return constant;
            }
        }
        return null;
    }

    public static class Single<E extends Enum<E>> extends JamEnumAttributeMeta<E, JamEnumAttributeElement<E>> {
        public Single(@NotNull String attrName, @NotNull Class<E> enumClass) {
            super(attrName, enumClass);
        }

        public JamEnumAttributeElement<E> getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef, @Nullable E defaultValue) {
            return new JamEnumAttributeElement<>(annoRef, getAttributeName(), null, this::toEnum, () -> defaultValue);
        }
    }

    public static class Collection<E extends Enum<E>> extends JamEnumAttributeMeta<E, List<JamEnumAttributeElement<E>>> {
        public Collection(@NotNull String attrName, @NotNull Class<E> enumClass) {
            super(attrName, enumClass);
        }

        public List<JamEnumAttributeElement<E>> getJam(@NotNull PsiElementRef<PsiAnnotation> annoRef) {
            return findValues(annoRef).stream()
                .map(value -> new JamEnumAttributeElement<>(annoRef, getAttributeName(), value, this::toEnum, null))
                .toList();
        }
    }
}
