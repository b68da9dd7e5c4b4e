/*
 * Model of a named subgraph annotation that reuses AbstractNamedGraph for its name, nested
 * attribute nodes and navigation. Instances come from the subgraphs collections and the static
 * reader in NamedEntityGraphImpl, which wrap each nested subgraph annotation in this class.
 */
package com.obriro.jpa.model.graph;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.graph.NamedSubgraph;
import com.intellij.jam.reflect.JamAnnotationArchetype;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiType;

public class NamedSubgraphImpl extends AbstractNamedGraph implements NamedSubgraph {
    /**
     * Declares name and both attribute-node collections; unlike the entity graph archetype, it
     * declares no nested subgraphs.
     */
    @SuppressWarnings({"rawtypes", "deprecation"})
    public static final JamAnnotationArchetype ARCHETYPE =
            new JamAnnotationArchetype()
                    .addAttribute(NAME_ATTR)
                    .addAttribute(JAVAX_ATTRIBUTE_NODE_ATTR)
                    .addAttribute(JAKARTA_ATTRIBUTE_NODE_ATTR);

    public static final JamAnnotationMeta JAVAX_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_SUB_GRAPH.getJavaxFqn(), ARCHETYPE, META_KEY);
    public static final JamAnnotationMeta JAKARTA_META = new JamAnnotationMeta(JpaAnnotationConstants.NAMED_SUB_GRAPH.getJakartaFqn(), ARCHETYPE, META_KEY);


    public NamedSubgraphImpl(final PsiElementRef<PsiAnnotation> element) {
        super(element);
    }

    @Override
    public PsiType getType() {
        return null;
    }
}
