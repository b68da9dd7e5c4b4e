// Stand-in for the IDE's com.intellij.codeInspection.ProblemHighlightType: how a problem is shown;
// GENERIC_ERROR_OR_WARNING takes the inspection's configured level.
package com.intellij.codeInspection;

public enum ProblemHighlightType {
    GENERIC_ERROR_OR_WARNING,
    LIKE_UNKNOWN_SYMBOL,
    WARNING,
    WEAK_WARNING
}
