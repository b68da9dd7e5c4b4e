/*
 * Looks up localized messages from the messages.JpaBundle resource bundle through one shared
 * DynamicBundle, formatting the value of a key with the given parameters.
 */
package com.obriro.jpa.util;

import com.intellij.DynamicBundle;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

public final class JpaBundle {
    @NonNls public static final String BUNDLE = "messages.JpaBundle";
    public static final DynamicBundle INSTANCE = new DynamicBundle(JpaBundle.class, BUNDLE);

    /**
     * The private constructor prevents instances, since only static access is provided.
     */
    private JpaBundle() {}

    @NonNls
    public static String message(@PropertyKey(resourceBundle = BUNDLE) @NotNull String key, Object @NotNull ... params) {
        return INSTANCE.getMessage(key, params);
    }
}
