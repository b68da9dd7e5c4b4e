// Fuller copy of the IDE's com.intellij.openapi.components.Service (the compiler jar's copy has no
// value() and no Level): marks a light service, created on first getService call.
package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Service {
    /** The levels the service lives on: one instance per application and/or per project. */
    Level[] value() default Level.APP;

    enum Level { APP, PROJECT }
}
