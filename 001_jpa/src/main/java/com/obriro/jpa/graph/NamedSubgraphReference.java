/*
 * Resolves and completes a subgraph name string used inside a JPA named entity graph annotation,
 * pointing it at a named subgraph declared in the same graph. Both resolve and getVariants get
 * their candidates from getSubgraphs, which walks outward to the nearest NamedEntityGraph
 * annotation and reads its subgraphs through the graph model. resolve returns the first subgraph
 * whose name equals the evaluated constant, while getVariants offers every subgraph name.
 */
package com.obriro.jpa.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.graph.NamedSubgraph;
import com.obriro.jpa.model.graph.NamedEntityGraphImpl;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiReferenceBase;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UAnnotation;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UElementKt;
import org.jetbrains.uast.UExpression;
import org.jetbrains.uast.UastContextKt;

public class NamedSubgraphReference extends PsiReferenceBase<PsiElement> {
    public NamedSubgraphReference(@NotNull PsiElement psiElement) {
        super(psiElement);
    }

    @Override
    public @Nullable PsiElement resolve() {
        UExpression uExpression = UastContextKt.toUElement(CompletionUtil.getOriginalOrSelf(myElement), UExpression.class);
        if (uExpression != null) {
            // A non-constant expression evaluates to null and resolves to nothing. The constant is
            // compared with Objects.equals against the subgraph name, so a value that is not an
            // equal String never matches.
            Object value = uExpression.evaluate();
            if (value != null) {
                List<NamedSubgraph> subgraphs = getSubgraphs(uExpression);
                for (NamedSubgraph subgraph : subgraphs) {
                    if (Objects.equals(subgraph.getName(), value)) {
                        // Returning the navigation element makes go-to-declaration land on the
                        // subgraph's source annotation.
                        return subgraph.getNavigationElement();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object @NotNull [] getVariants() {
        UExpression uExpression = UastContextKt.toUElement(CompletionUtil.getOriginalOrSelf(myElement), UExpression.class);
        if (uExpression != null) {
            // With no enclosing graph the list is empty, giving an empty array, so the base class
            // variants are reached only when the element is not a UAST expression.
            List<NamedSubgraph> subgraphs = getSubgraphs(uExpression);

            return StreamEx.of(subgraphs)
                    .map(subgraph -> LookupElementBuilder.create(subgraph.getName()))
                    .toArray();
        }
        return super.getVariants();
    }

    private List<NamedSubgraph> getSubgraphs(UExpression uExpression) {
        Sequence<UElement> withContainingElements = UElementKt.getWithContainingElements(uExpression);
        Sequence<UAnnotation> uAnnotationElements = SequencesKt.filterIsInstance(withContainingElements, UAnnotation.class);
        // Only the nearest enclosing entity graph is used, so subgraph names are scoped to a
        // single graph.
        UAnnotation uAnnotation = SequencesKt.firstOrNull(uAnnotationElements, a -> JpaAnnotationConstants.NAMED_ENTITY_GRAPH.isFqn(a.getQualifiedName()));
        if (uAnnotation != null) {
            PsiAnnotation psiAnnotation = uAnnotation.getJavaPsi();
            if (psiAnnotation != null) {
                PsiElementRef<PsiAnnotation> annotationRef = PsiElementRef.real(psiAnnotation);
                List<NamedSubgraph> subgraphs = NamedEntityGraphImpl.getSubgraphs(annotationRef);
                // An empty subgraph list falls through to the shared empty list, the same result
                // as having no annotation.
                if (!subgraphs.isEmpty()) {
                    return subgraphs;
                }
            }
        }
        return Collections.emptyList();
    }
}
