/*
 * Model of one nested attribute-node annotation inside an entity graph or subgraph, reading value
 * and subgraph from the referenced annotation. A single archetype declares value, subgraph and
 * keySubgraph and is shared by the javax and jakarta metas, which differ only in annotation name.
 * Navigation resolves through a PomTarget built on the value attribute.
 */
package com.obriro.jpa.model.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.graph.NamedAttributeNode;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.reflect.JamAnnotationArchetype;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.pom.PomTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;

public class NamedAttributeNodeImpl implements NamedAttributeNode {

    /**
     * Names the entity attribute this node includes; it is also the node's navigation target.
     */
    public final static JamStringAttributeMeta.Single<String> VALUE_ATTR =
            JamAttributeMeta.singleString("value");

    /**
     * Refers by name to a named subgraph defined in the enclosing entity graph.
     */
    public final static JamStringAttributeMeta.Single<String> SUBGRAPH_ATTR =
            JamAttributeMeta.singleString("subgraph");

    public final static JamStringAttributeMeta.Single<String> KEY_SUBGRAPH_ATTR =
            JamAttributeMeta.singleString("keySubgraph");

    @SuppressWarnings("rawtypes")
    public static final JamAnnotationArchetype ARCHETYPE =
            new JamAnnotationArchetype()
                    .addAttribute(VALUE_ATTR)
                    .addAttribute(SUBGRAPH_ATTR)
                    .addAttribute(KEY_SUBGRAPH_ATTR);

    /**
     * No semantic key is given here, unlike the graph metas; nodes are built by the attributeNodes
     * collection metas in AbstractNamedGraph and by NamedEntityGraphImpl.getAttributeNodes.
     */
    public static final JamAnnotationMeta JAVAX_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ATTRIBUTE_NODE.getJavaxFqn(), ARCHETYPE);
    public static final JamAnnotationMeta JAKARTA_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ATTRIBUTE_NODE.getJakartaFqn(), ARCHETYPE);

    private final PsiElementRef<PsiAnnotation> annotationRef;

    public NamedAttributeNodeImpl(final PsiElementRef<PsiAnnotation> element) {
        annotationRef = element;
    }

    @Override
    public String getValue() {
        return VALUE_ATTR.getJam(annotationRef).getValue();
    }

    @Override
    public String getSubgraph() {
        return SUBGRAPH_ATTR.getJam(annotationRef).getValue();
    }

    @Override
    public String getKeySubgraph() {
        return "";
    }

    @Override
    public PsiElement getNavigationElement() {
        final PomTarget target = getPomTarget();
        if (target != null) {
            // Converts the value-based target to PSI within the annotation's project.
            return PomService.convertToPsi(annotationRef.getPsiManager().getProject(), target);
        } else {
            return null;
        }
    }

    @Override
    public PomTarget getPomTarget() {
        // Always targets the value attribute, with no fallback to the annotation as in
        // AbstractNamedGraph, so a target object exists even when value is not written.
        final JamStringAttributeElement<String> element = VALUE_ATTR.getJam(annotationRef);
        return new JamPomTarget(this, element);
    }


}
