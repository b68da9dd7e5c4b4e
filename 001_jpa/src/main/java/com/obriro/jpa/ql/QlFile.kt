/*
 * Marks a PSI file that is also a JPQL composite element.
 */
package com.obriro.jpa.ql

import com.obriro.jpa.ql.psi.JpqlCompositeElement
import com.intellij.psi.PsiFile

interface QlFile : PsiFile, JpqlCompositeElement
