/*
 * Javax counterpart of the Jakarta node, built on DefaultJavaxPA. Before children are created, a
 * RoledPsiNode parent has a non-blocking background read scheduled. That read maps the parent's
 * anchor to its TABLE element via report, reads the annotation's name value and resolves it to a
 * database table reference. The reference is then stored on the roled element from the UI thread.
 * Failures are logged as warnings, so the superclass still creates the children.
 */
package com.obriro.jpa.elements;

import com.obriro.elements.ext.view.DefaultJavaxPA;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.RoledPsiNode;
import com.obriro.jpa.orm.DataSourcePsiReference;
import com.obriro.jpa.orm.TableReferenceProvider;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.psi.PsiReference;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UAnnotation;
import org.jetbrains.uast.UExpression;
import org.jetbrains.uast.UastContextKt;

public class JPAJavaxPA extends DefaultJavaxPA {

    public static final Logger log = Logger.getInstance(JPAJavaxPA.class);

    /**
     * Starts the asynchronous enrichment first and returns the superclass's children without
     * waiting for the reference.
     */
    @Override
    public List<ElementNode> createChildren(ElementNode parent) {
        enrichNode(parent);

        return super.createChildren(parent);
    }

    @Override
    public int priority() {
        return -1;
    }

    private void enrichNode(ElementNode parent) {
        try {
            if (parent instanceof RoledPsiNode parentNode) {
                final var roledPsiElement = parentNode.getRoled();

                // The lambda may be cancelled and restarted when a write action intervenes, so it
                // only reads and returns a value.
                ReadAction.nonBlocking(() -> {
                            try {
                                var tableAnnotationElement = report.getByAnchor(roledPsiElement.anchor(), TABLE);
                                // Nodes without a recorded TABLE element yield null and are left
                                // unenriched.
                                if (tableAnnotationElement == null) return null;
                                UAnnotation uAnnotation = UastContextKt.toUElement(tableAnnotationElement.psi(), UAnnotation.class);
                                return tryFindTableReference(uAnnotation);
                            } catch (ProcessCanceledException e) {
                                // Rethrown, so that the read is restarted after the write action.
                                throw e;
                            } catch (Exception e) {
                                log.warn("Error when looking for a reference to a db table", e);
                            }
                            return null;
                        })
                        .finishOnUiThread(ModalityState.defaultModalityState(),
                                tableReference -> {
                                    try {
                                        if (tableReference != null) {
                                            roledPsiElement.addEnrichment("com.obriro.database.TableReference", tableReference);
                                        }
                                    } catch (Exception e) {
                                        log.warn("Error when applying a reference to a db table", e);
                                    }
                                }
                        )
                        .submit(AppExecutorUtil.getAppExecutorService());
            }
        } catch (Exception e) {
            log.warn("Error when looking for a reference to a db table", e);
        }
    }

    /**
     * Returns null at the first missing link (annotation, name value, source element, or a valid
     * element). Otherwise it returns the first DataSourcePsiReference on the name value, or else
     * the first entry from TableReferenceProvider's whole-range lookup with BASE_TABLE_PROVIDER.
     * An empty array from the provider also gives null.
     */
    @Nullable
    private static PsiReference tryFindTableReference(@Nullable UAnnotation tableAnnotation) {
        if (tableAnnotation == null) return null;
        UExpression uNameAttrExpression = tableAnnotation.findDeclaredAttributeValue("name");
        if (uNameAttrExpression == null) return null;
        var tableNameElement = uNameAttrExpression.getSourcePsi();
        if (tableNameElement == null || !tableNameElement.isValid()) return null;
        for (PsiReference reference : tableNameElement.getReferences()) {
            if (reference instanceof DataSourcePsiReference) {
                return reference;
            }
        }
        var tableReferences = TableReferenceProvider.getTableReferencesWithWholeElementRange(tableNameElement, TableReferenceProvider.BASE_TABLE_PROVIDER);
        return tableReferences.length > 0 ? tableReferences[0] : null;
    }
}
