// Stand-in for UAST's org.jetbrains.uast.UElementKt.
package org.jetbrains.uast;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

public final class UElementKt {
    private UElementKt() {
    }

    /**
     * The element, then each of its enclosing elements outwards.
     */
    public static Sequence<UElement> getWithContainingElements(@NotNull UElement element) {
        return SequencesKt.generateSequence(element, UElement::getUastParent);
    }
}
