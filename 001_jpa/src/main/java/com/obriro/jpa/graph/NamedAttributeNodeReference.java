/*
 * Resolves and completes the attribute name string inside a JPA named attribute node annotation,
 * mapping it to a field or getter of an entity. Both resolve and getVariants turn the original PSI
 * element into a UAST expression and ask getTargetClass which entity to search. That entity is the
 * class containing the annotation or, when the string sits inside a named subgraph, the class of
 * the attribute whose node names that subgraph. findEntityAttribute then looks the name up in that
 * entity's model, and getMemberType turns a found field or getter into a class.
 */
package com.obriro.jpa.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.graph.NamedAttributeNode;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.model.graph.AbstractNamedGraph;
import com.obriro.jpa.model.graph.NamedEntityGraphImpl;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.intellij.codeInsight.completion.CompletionUtil;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.icons.AllIcons;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.PsiType;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import one.util.streamex.StreamEx;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.uast.UAnnotation;
import org.jetbrains.uast.UAnnotationUtils;
import org.jetbrains.uast.UClass;
import org.jetbrains.uast.UElement;
import org.jetbrains.uast.UElementKt;
import org.jetbrains.uast.UExpression;
import org.jetbrains.uast.UMethod;
import org.jetbrains.uast.UVariable;
import org.jetbrains.uast.UastContextKt;
import org.jetbrains.uast.UastUtils;

public class NamedAttributeNodeReference extends PsiReferenceBase<PsiElement> {
    public NamedAttributeNodeReference(@NotNull PsiElement psiElement) {
        super(psiElement);
    }

    @Override
    public @Nullable PsiElement resolve() {
        // getOriginalOrSelf maps a completion copy back to the real element, so the walk over
        // enclosing annotations and the containing class sees the actual file.
        UExpression uExpression = UastContextKt.toUElement(CompletionUtil.getOriginalOrSelf(myElement), UExpression.class);
        if (uExpression != null) {
            PsiClass targetClass = getTargetClass(uExpression);
            if (targetClass != null) {
                // The string is the constant value of the expression, and it is matched against
                // attribute names with Objects.equals.
                String attributeName = UastUtils.evaluateString(uExpression);
                return findEntityAttribute(targetClass, attributeName);
            }
        }
        return null;
    }



    @Override
    public Object @NotNull [] getVariants() {
        UExpression uExpression = UastContextKt.toUElement(CompletionUtil.getOriginalOrSelf(myElement), UExpression.class);
        if (uExpression != null) {
            PsiClass targetClass = getTargetClass(uExpression);
            if (targetClass != null) {
                // Only a class known to the entity model gives variants, one bold entry with the
                // parameter icon per attribute; any other case falls back to the base class
                // variants.
                EntityImpl entity = EntityImpl.META.getJamElement(targetClass);
                if (entity != null) {
                    return StreamEx.of(entity.getAttributes())
                            .map(a -> LookupElementBuilder.create(a.getName()).bold().withIcon(AllIcons.Nodes.Parameter))
                            .toArray();
                }
            }
        }
        return super.getVariants();
    }

    /**
     * 根据嵌套子图查找目标实体类
     *
     * @param uExpression 属性名称表达式
     * @return 目标类，找不到时为 null
     */
    private PsiClass getTargetClass(UExpression uExpression) {
        // Walking outward from the expression, the first NamedSubgraph annotation met is the
        // nearest enclosing one, if any.
        Sequence<UElement> withContainingElements = UElementKt.getWithContainingElements(uExpression);
        Sequence<UAnnotation> uAnnotationElements = SequencesKt.filterIsInstance(withContainingElements, UAnnotation.class);
        UAnnotation subgraphAnnotation = SequencesKt.firstOrNull(uAnnotationElements, a -> JpaAnnotationConstants.NAMED_SUB_GRAPH.isFqn(a.getQualifiedName()));

        PsiClass targetClass = null;
        // The containing class is the default target, used when the string is not inside a
        // subgraph or no attribute node names that subgraph.
        UClass containingUClass = UastUtils.getContainingUClass(uExpression);
        if (containingUClass != null) {
            targetClass = containingUClass.getJavaPsi();
        }

        if (subgraphAnnotation != null && subgraphAnnotation.getJavaPsi() != null) {
            PsiAnnotation javaPsi = subgraphAnnotation.getJavaPsi();
            PsiElementRef<PsiAnnotation> namedSubgraphAnnoRef = PsiElementRef.real(javaPsi);
            String subgraphName = AbstractNamedGraph.NAME_ATTR.getJam(namedSubgraphAnnoRef).getValue();
            if (subgraphName != null) {
                // The containing annotation entry is the annotation that holds this subgraph as an
                // attribute value, that is, the enclosing entity graph.
                Pair<PsiAnnotation, String> namedGraphAnnoEntry = UAnnotationUtils.getContainingAnnotationEntry(subgraphAnnotation);

                if (namedGraphAnnoEntry != null) {
                    PsiAnnotation namedGraphAnno = namedGraphAnnoEntry.getFirst();

                    List<NamedAttributeNode> attributeNodes = NamedEntityGraphImpl.getAttributeNodes(PsiElementRef.real(namedGraphAnno));
                    // The first node whose subgraph equals this name moves the target to the type
                    // of its attribute.
                    for (NamedAttributeNode attributeNode : attributeNodes) {
                        String attributeSubgraphName = attributeNode.getSubgraph();
                        if (Objects.equals(attributeSubgraphName, subgraphName)) {
                            String name = attributeNode.getValue();
                            // The lookup always starts from the containing class, so only one
                            // level of subgraph nesting is followed. For example, in a graph on
                            // Order with a node value "items" and subgraph "itemGraph", a name
                            // inside the subgraph named "itemGraph" resolves against the class
                            // derived from the items member.
                            PsiMember entityAttribute = findEntityAttribute(targetClass, name);
                            targetClass = getMemberType(entityAttribute);
                            break;
                        }
                    }
                }
            }
        }
        return targetClass;
    }

    private PsiClass getMemberType(PsiMember member) {
        // Fields and parameters contribute their declared type, methods their return type, and any
        // other element yields no class.
        UElement uElement = UastContextKt.toUElement(member);

        PsiType psiType = null;
        if (uElement instanceof UVariable) {
            psiType = ((UVariable) uElement).getType();
        } else if (uElement instanceof UMethod) {
            psiType = ((UMethod) uElement).getReturnType();
        }

        if (psiType == null) {
            return null;
        }

        // The declared type passes through JpaAttributeUtil.getTypeInfo before resolution, and
        // only a class type resolves to a PsiClass; primitives and arrays give null.
        PsiType type = JpaAttributeUtil.getTypeInfo(psiType).getType();

        return type instanceof PsiClassType ? ((PsiClassType) type).resolve() : null;
    }



    /**
     * Linear scan of the entity's attributes in model order, where the first equal name wins. The
     * result is null when the class is not a known entity or no attribute matches.
     */
    private PsiMember findEntityAttribute(PsiClass entityClass, String attributeName) {
        EntityImpl entity = EntityImpl.META.getJamElement(entityClass);
        if (entity != null) {
            for (Attribute attribute : entity.getAttributes()) {
                if (Objects.equals(attribute.getName(), attributeName)) {
                    return attribute.getPsiMember();
                }
            }
        }
        return null;
    }
}
