/*
 * Concrete table element; it adds nothing to AbstractTable and is built from a reference to the
 * table annotation.
 */
package com.obriro.jpa.model.table;

import com.obriro.jpa.api.model.TableBehavior;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;

public class Table extends AbstractTable implements TableBehavior {
    public Table(PsiElementRef<PsiAnnotation> psiAnnotationRef) {
        super(psiAnnotationRef);
    }
}
