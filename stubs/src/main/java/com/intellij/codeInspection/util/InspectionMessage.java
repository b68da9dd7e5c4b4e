// Stand-in for the IDE's com.intellij.codeInspection.util.InspectionMessage: marks a problem message.
package com.intellij.codeInspection.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface InspectionMessage {
}
