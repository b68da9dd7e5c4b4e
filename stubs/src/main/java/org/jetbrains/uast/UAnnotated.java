// Stand-in for UAST's org.jetbrains.uast.UAnnotated (a thin facade over Java PSI): an element that carries annotations.
package org.jetbrains.uast;

import java.util.List;

public interface UAnnotated extends UElement {
    List<UAnnotation> getUAnnotations();
}
