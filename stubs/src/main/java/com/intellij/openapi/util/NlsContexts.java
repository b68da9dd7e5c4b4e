// Stand-in for the platform's com.intellij.openapi.util.NlsContexts: the annotations that mark a string's UI context.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {
    private NlsContexts() {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ConfigurableName {
    }
}
