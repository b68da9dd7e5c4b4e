// Stand-in for UAST's org.jetbrains.uast.UClass (a thin facade over Java PSI): a class.
package org.jetbrains.uast;

import com.intellij.psi.PsiClass;

public interface UClass extends UDeclaration {
    @Override
    PsiClass getJavaPsi();

    String getName();

    boolean isInterface();

    UField[] getFields();

    /**
     * The methods, constructors included.
     */
    UMethod[] getMethods();
}
