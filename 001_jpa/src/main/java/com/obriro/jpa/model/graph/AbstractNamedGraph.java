/*
 * Shared base for named entity graph and named subgraph models, holding the annotation reference
 * and reading its name. The nested attributeNodes element is described twice, once for javax and
 * once for jakarta, because the nested annotation name differs by namespace. Navigation runs
 * through getPomTarget, which targets the name attribute when it is written and otherwise the
 * annotation itself.
 */
package com.obriro.jpa.model.graph;

import com.obriro.jpa.api.model.graph.NamedAttributeNode;
import com.obriro.jpa.api.model.graph.NamedGraph;
import com.intellij.jam.JamPomTarget;
import com.intellij.jam.JamService;
import com.intellij.jam.JamStringAttributeElement;
import com.intellij.jam.reflect.JamAnnotationAttributeMeta;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamStringAttributeMeta;
import com.intellij.pom.PomTarget;
import com.intellij.pom.references.PomService;
import com.intellij.psi.DelegatePsiTarget;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.semantic.SemKey;

import java.util.List;

public class AbstractNamedGraph implements NamedGraph {

    /**
     * The entity graph, subgraph and container metas all register under this one semantic key.
     */
    public static final SemKey<JamAnnotationMeta> META_KEY = JamService.ANNO_META_KEY.subKey("NamedGraph");


    public static final JamStringAttributeMeta.Single<String> NAME_ATTR = JamAttributeMeta.singleString("name");

    /**
     * Each node built from the collection also publishes its own PomTarget through the producer.
     */
    public static final JamAnnotationAttributeMeta.Collection<NamedAttributeNodeImpl> JAVAX_ATTRIBUTE_NODE_ATTR =
            JamAttributeMeta.annoCollection("attributeNodes", NamedAttributeNodeImpl.JAVAX_META, psiAnnotation -> new NamedAttributeNodeImpl(PsiElementRef.real(psiAnnotation)))
            .addPomTargetProducer((namedAttributeNode, pomTargetConsumer) -> pomTargetConsumer.consume(namedAttributeNode.getPomTarget()));

    /**
     * Same as the javax meta, but matched against the jakarta annotation name.
     */
    public static final JamAnnotationAttributeMeta.Collection<NamedAttributeNodeImpl> JAKARTA_ATTRIBUTE_NODE_ATTR =
            JamAttributeMeta.annoCollection("attributeNodes", NamedAttributeNodeImpl.JAKARTA_META, psiAnnotation -> new NamedAttributeNodeImpl(PsiElementRef.real(psiAnnotation)))
            .addPomTargetProducer((namedAttributeNode, pomTargetConsumer) -> pomTargetConsumer.consume(namedAttributeNode.getPomTarget()));

    private final PsiElementRef<PsiAnnotation> annotationRef;

    public AbstractNamedGraph(PsiElementRef<PsiAnnotation> element) {
        super();
        annotationRef = element;
    }


    @Override
    public String getName() {
        // The supplier makes an absent name yield null.
        return NAME_ATTR.getJam(annotationRef, () -> null).getValue();
    }

    @Override
    public List<NamedAttributeNode> getNamedAttributeNodes() {
        return List.of();
    }

    public PsiElementRef<PsiAnnotation> getAnnotationRef() {
        return annotationRef;
    }

    @Override
    public PsiElement getNavigationElement() {
        final PomTarget target = getPomTarget();
        if (target != null) {
            // Converts the target to PSI within the annotation's project; with no target there is
            // nothing to navigate to.
            return PomService.convertToPsi(annotationRef.getPsiManager().getProject(), target);
        } else {
            return null;
        }
    }

    @Override
    public PomTarget getPomTarget() {
        final JamStringAttributeElement<String> element = NAME_ATTR.getJam(annotationRef);
        // A null PSI element means name is not written, so the annotation itself becomes the
        // target; if the reference no longer resolves, there is no target.
        if (element.getPsiElement() == null) {
            PsiAnnotation psiElement = annotationRef.getPsiElement();
            if (psiElement != null) {
                return new DelegatePsiTarget(psiElement);
            }
            return null;
        } else {
            // With an explicit name, navigation lands on that name value.
            return new JamPomTarget(this, element);
        }
    }
}
