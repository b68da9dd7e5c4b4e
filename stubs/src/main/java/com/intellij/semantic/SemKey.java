// Stand-in for the IDE's com.intellij.semantic.SemKey: a named key for semantic elements; a key
// is a kind of each of its super keys.
package com.intellij.semantic;

import org.jetbrains.annotations.NotNull;

public final class SemKey<T> {
    private final String myDebugName;
    private final SemKey<? super T>[] mySupers;

    private SemKey(String debugName, SemKey<? super T>[] supers) {
        myDebugName = debugName;
        mySupers = supers;
    }

    @SafeVarargs
    public static <T> SemKey<T> createKey(@NotNull String debugName, SemKey<? super T>... supers) {
        return new SemKey<>(debugName, supers);
    }

    @SuppressWarnings("unchecked")
    public <K extends T> SemKey<K> subKey(@NotNull String debugName) {
        return new SemKey<K>(debugName, new SemKey[]{this});
    }

    /**
     * True for this key itself and for each of its ancestors.
     */
    public boolean isKindOf(SemKey<?> key) {
        if (key == this) return true;
        for (SemKey<?> superKey : mySupers) {
            if (superKey.isKindOf(key)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return myDebugName;
    }
}
