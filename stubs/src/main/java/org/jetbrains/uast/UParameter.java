// Stand-in for UAST's org.jetbrains.uast.UParameter (a thin facade over Java PSI): a method parameter.
package org.jetbrains.uast;

public interface UParameter extends UVariable {
}
