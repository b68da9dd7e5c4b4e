// Stand-in for the IDE's com.intellij.codeInspection.util.IntentionFamilyName: marks a fix family name.
package com.intellij.codeInspection.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface IntentionFamilyName {
}
