// Stand-in for the IDE's com.intellij.psi.PsiElementRef: a reference to a PSI element that may be
// looked up lazily under a root element (e.g. an annotation of a member).
package com.intellij.psi;

import java.util.Objects;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiElementRef<T extends PsiElement> {
    private final PsiElement myRoot;
    private final Supplier<? extends T> myResolver;

    /**
     * @param root     the element the reference hangs on
     * @param resolver finds the element under the root; it may give null
     */
    public PsiElementRef(@NotNull PsiElement root, @NotNull Supplier<? extends T> resolver) {
        myRoot = root;
        myResolver = resolver;
    }

    public static <T extends PsiElement> PsiElementRef<T> real(@NotNull T element) {
        return new PsiElementRef<>(element, () -> element);
    }

    @Nullable
    public T getPsiElement() {
        return myRoot.isValid() ? myResolver.get() : null;
    }

    @NotNull
    public PsiElement getRoot() {
        return myRoot;
    }

    @NotNull
    public PsiManager getPsiManager() {
        return myRoot.getManager();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PsiElementRef<?> that && myRoot.equals(that.myRoot) && Objects.equals(getPsiElement(), that.getPsiElement());
    }

    @Override
    public int hashCode() {
        return myRoot.hashCode();
    }
}
