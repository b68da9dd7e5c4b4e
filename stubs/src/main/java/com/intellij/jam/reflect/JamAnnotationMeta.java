// Stand-in for the IDE's com.intellij.jam.reflect.JamAnnotationMeta: an annotation by qualified
// name with its attribute metas.
package com.intellij.jam.reflect;

import com.intellij.jam.JamService;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.semantic.SemKey;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamAnnotationMeta {
    private final String myAnnoName;
    private final JamAnnotationArchetype myArchetype;
    private final SemKey<JamAnnotationMeta> myMetaKey;

    public JamAnnotationMeta(@NotNull String annoName, @Nullable JamAnnotationArchetype archetype) {
        this(annoName, archetype, JamService.ANNO_META_KEY);
    }

    public JamAnnotationMeta(@NotNull String annoName, @Nullable JamAnnotationArchetype archetype, @NotNull SemKey<JamAnnotationMeta> metaKey) {
        myAnnoName = annoName;
        myArchetype = archetype;
        myMetaKey = metaKey;
    }

    public String getAnnoName() {
        return myAnnoName;
    }

    public SemKey<JamAnnotationMeta> getMetaKey() {
        return myMetaKey;
    }

    public List<JamAttributeMeta<?>> getAttributes() {
        return myArchetype == null ? List.of() : myArchetype.getAttributes();
    }

    /**
     * The first attribute meta of that name; a null name means "value".
     */
    @Nullable
    public JamAttributeMeta<?> findAttribute(@Nullable String name) {
        String attributeName = StringUtil.notNullize(name, "value");
        for (JamAttributeMeta<?> attribute : getAttributes()) {
            if (attribute.getAttributeName().equals(attributeName)) return attribute;
        }
        return null;
    }
}
