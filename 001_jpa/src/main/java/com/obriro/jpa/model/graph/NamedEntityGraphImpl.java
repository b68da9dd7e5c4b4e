/*
 * Model of a named entity graph annotation that adds nested subgraphs to the name and attribute
 * nodes handled by AbstractNamedGraph. Its archetype registers both the javax and jakarta forms of
 * attributeNodes and subgraphs, so either namespace is recognised inside the same annotation. The
 * static readers try the jakarta collection first, fall back to javax, and return whichever yields
 * entries; the instance getSubgraphs passes its own annotation reference to them.
 */
package com.obriro.jpa.model.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.graph.NamedAttributeNode;
import com.obriro.jpa.api.model.graph.NamedEntityGraph;
import com.obriro.jpa.api.model.graph.NamedSubgraph;
import com.intellij.jam.reflect.JamAnnotationArchetype;
import com.intellij.jam.reflect.JamAnnotationAttributeMeta;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NamedEntityGraphImpl extends AbstractNamedGraph implements NamedEntityGraph {


    /**
     * Each NamedSubgraphImpl built from subgraphs publishes its PomTarget, so its name or
     * annotation becomes navigable.
     */
    public static final JamAnnotationAttributeMeta.Collection<NamedSubgraphImpl> JAVAX_SUB_GRAPHS_ATTR =
            JamAttributeMeta.annoCollection("subgraphs", NamedSubgraphImpl.JAVAX_META, psiAnnotation -> new NamedSubgraphImpl(PsiElementRef.real(psiAnnotation)))
            .addPomTargetProducer((namedSubgraph, pomTargetConsumer) -> pomTargetConsumer.consume(namedSubgraph.getPomTarget()));

    public static final JamAnnotationAttributeMeta.Collection<NamedSubgraphImpl> JAKARTA_SUB_GRAPHS_ATTR =
            JamAttributeMeta.annoCollection("subgraphs", NamedSubgraphImpl.JAKARTA_META, psiAnnotation -> new NamedSubgraphImpl(PsiElementRef.real(psiAnnotation)))
                    .addPomTargetProducer((namedSubgraph, pomTargetConsumer) -> pomTargetConsumer.consume(namedSubgraph.getPomTarget()));


    @SuppressWarnings({"rawtypes", "deprecation"})
    public static final JamAnnotationArchetype ARCHETYPE =
            new JamAnnotationArchetype()
                    .addAttribute(NAME_ATTR)
                    .addAttribute(JAVAX_ATTRIBUTE_NODE_ATTR)
                    .addAttribute(JAKARTA_ATTRIBUTE_NODE_ATTR)
                    .addAttribute(JAVAX_SUB_GRAPHS_ATTR)
                    .addAttribute(JAKARTA_SUB_GRAPHS_ATTR);

    /**
     * Both metas share the archetype and META_KEY and differ only in annotation name.
     */
    public static final JamAnnotationMeta JAVAX_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ENTITY_GRAPH.getJavaxFqn(), ARCHETYPE, META_KEY);
    public static final JamAnnotationMeta JAKARTA_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ENTITY_GRAPH.getJakartaFqn(), ARCHETYPE, META_KEY);


    public NamedEntityGraphImpl(final PsiElementRef<PsiAnnotation> element) {
        super(element);
    }

    @Override
    public List<NamedSubgraph> getSubgraphs() {
        // Delegates to the static reader with this graph's own annotation reference.
        return getSubgraphs(super.getAnnotationRef());
    }



    public static List<NamedAttributeNode> getAttributeNodes(final PsiElementRef<PsiAnnotation> annotationRef) {
        // Order matters: jakarta is tried first and the first non-empty list is returned, so javax
        // entries are read only when no jakarta entries are found.
        for (JamAnnotationAttributeMeta.Collection<NamedAttributeNodeImpl> attributeMeta : Arrays.asList(JAKARTA_ATTRIBUTE_NODE_ATTR, JAVAX_ATTRIBUTE_NODE_ATTR)) {
            List<NamedAttributeNode> attributeNodes = attributeMeta.getCollectionJam(annotationRef, psiAnnotationMemberValue -> {
                // Only annotation member values become nodes; any other member value converts to
                // null.
                if (psiAnnotationMemberValue instanceof PsiAnnotation) {
                    return new NamedAttributeNodeImpl(PsiElementRef.real((PsiAnnotation) psiAnnotationMemberValue));
                }
                return null;
            });
            if (!attributeNodes.isEmpty()) {
                return attributeNodes;
            }
        }
        // If both lookups are empty, the result is an immutable empty list, so callers cannot add
        // to it.
        return Collections.emptyList();
    }

    public static List<NamedSubgraph> getSubgraphs(final PsiElementRef<PsiAnnotation> annotationRef) {
        // Same jakarta-then-javax lookup as getAttributeNodes: an annotation with two jakarta
        // subgraphs returns those two without reading javax.
        for (JamAnnotationAttributeMeta.Collection<NamedSubgraphImpl> attributeMeta : Arrays.asList(JAKARTA_SUB_GRAPHS_ATTR, JAVAX_SUB_GRAPHS_ATTR)) {
            List<NamedSubgraph> subgraphs = attributeMeta.getCollectionJam(annotationRef, psiAnnotationMemberValue -> {
                if (psiAnnotationMemberValue instanceof PsiAnnotation) {
                    return new NamedSubgraphImpl(PsiElementRef.real((PsiAnnotation) psiAnnotationMemberValue));
                }
                return null;
            });
            if (!subgraphs.isEmpty()) {
                return subgraphs;
            }
        }
        return Collections.emptyList();
    }
}
