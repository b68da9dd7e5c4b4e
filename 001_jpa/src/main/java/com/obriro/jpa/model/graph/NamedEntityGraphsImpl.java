/*
 * Describes the container annotation whose value lists several named entity graph annotations.
 * Each value entry is wrapped in a NamedEntityGraphImpl, with separate javax and jakarta
 * collection metas because the nested annotation name differs by namespace. Its metas register
 * under AbstractNamedGraph.META_KEY, the same key used by the single graph and subgraph metas.
 */
package com.obriro.jpa.model.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.graph.NamedEntityGraph;
import com.obriro.jpa.api.model.graph.NamedEntityGraphs;
import com.intellij.jam.reflect.JamAnnotationArchetype;
import com.intellij.jam.reflect.JamAnnotationAttributeMeta;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;

import java.util.List;

public class NamedEntityGraphsImpl implements NamedEntityGraphs {


    /**
     * Unlike the subgraph and node collections, these have no PomTarget producer, so entries
     * publish no targets through this meta.
     */
    public static final JamAnnotationAttributeMeta.Collection<NamedEntityGraph> JAVAX_VALUE_ATTR =
            JamAttributeMeta.annoCollection("value", NamedEntityGraphImpl.JAVAX_META, psiAnnotation -> new NamedEntityGraphImpl(PsiElementRef.real(psiAnnotation)));

    public static final JamAnnotationAttributeMeta.Collection<NamedEntityGraph> JAKARTA_VALUE_ATTR =
            JamAttributeMeta.annoCollection("value", NamedEntityGraphImpl.JAKARTA_META, psiAnnotation -> new NamedEntityGraphImpl(PsiElementRef.real(psiAnnotation)));

    /**
     * Jakarta is added before javax, the same order the graph readers search in.
     */
    @SuppressWarnings({"rawtypes", "deprecation"})
    public static final JamAnnotationArchetype ARCHETYPE = new JamAnnotationArchetype()
            .addAttribute(JAKARTA_VALUE_ATTR)
            .addAttribute(JAVAX_VALUE_ATTR);

    public static final JamAnnotationMeta JAVAX_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ENTITY_GRAPHS.getJavaxFqn(), ARCHETYPE, AbstractNamedGraph.META_KEY);
    public static final JamAnnotationMeta JAKARTA_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_ENTITY_GRAPHS.getJakartaFqn(), ARCHETYPE, AbstractNamedGraph.META_KEY);

    @Override
    public List<NamedEntityGraph> getEntityGraphs() {
        return List.of();
    }

}
