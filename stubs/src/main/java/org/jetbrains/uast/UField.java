// Stand-in for UAST's org.jetbrains.uast.UField (a thin facade over Java PSI): a field.
package org.jetbrains.uast;

public interface UField extends UVariable {
}
