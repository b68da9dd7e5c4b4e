// Stand-in for the IDE's com.intellij.jam.reflect.JamAnnotationMeta: an annotation by qualified
// name with its attribute metas.
package com.intellij.jam.reflect;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.semantic.SemKey;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamAnnotationMeta {
    private final String myAnnoName;
    private final JamAnnotationArchetype myArchetype;

    public JamAnnotationMeta(@NotNull String annoName, @Nullable JamAnnotationArchetype archetype) {
        myAnnoName = annoName;
        myArchetype = archetype;
    }

    /** The key is not used here: JamService finds annotation metas under ANNO_META_KEY. */
    public JamAnnotationMeta(@NotNull String annoName, @Nullable JamAnnotationArchetype archetype, @NotNull SemKey<JamAnnotationMeta> metaKey) {
        this(annoName, archetype);
    }

    public String getAnnoName() {
        return myAnnoName;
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
