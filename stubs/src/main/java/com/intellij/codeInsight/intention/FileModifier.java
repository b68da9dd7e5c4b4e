// Stand-in for the IDE's com.intellij.codeInsight.intention.FileModifier: something that changes files.
package com.intellij.codeInsight.intention;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface FileModifier {
    /**
     * Marks a field of a fix that may be used as it is when the fix is previewed on a copy.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface SafeFieldForPreview {
    }
}
