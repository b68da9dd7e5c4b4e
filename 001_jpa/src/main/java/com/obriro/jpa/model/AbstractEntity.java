/*
 * Base model for annotated persistence classes such as entities and embeddables. It keeps a
 * reference to the class's own defining annotation and builds the attribute list from two sources.
 * The first source is members the JAM framework already recognises as attributes. The second is
 * plain fields that count as implicit basic attributes. It also exposes the class's table
 * annotation through a Table wrapper.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.api.model.CommonEntity;
import com.obriro.jpa.api.model.TableBehavior;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.model.attribute.BasicAttribute;
import com.obriro.jpa.model.graph.NamedEntityGraphImpl;
import com.obriro.jpa.model.graph.NamedEntityGraphsImpl;
import com.obriro.jpa.model.table.Table;
import com.obriro.jpa.util.JpaAnnotation;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.jam.reflect.JamAttributeMeta;
import com.intellij.jam.reflect.JamEnumAttributeMeta;
import com.intellij.jam.reflect.JamMemberArchetype;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.ref.AnnotationChildLink;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PropertyUtilBase;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractEntity extends AbstractEntityListenerMethodContainer
        implements JamElement, CommonEntity {

    /**
     * Lets the JAM framework also attach named entity graph annotations, in both the javax and
     * jakarta forms, to these class elements.
     */
    public static final JamMemberArchetype<PsiClass, AbstractEntity> ENTITY_ARCHETYPE =
            new JamMemberArchetype<PsiClass, AbstractEntity>()
                    .addAnnotation(NamedEntityGraphImpl.JAVAX_META)
                    .addAnnotation(NamedEntityGraphImpl.JAKARTA_META)
                    .addAnnotation(NamedEntityGraphsImpl.JAVAX_META)
                    .addAnnotation(NamedEntityGraphsImpl.JAKARTA_META);

    /**
     * Reads the "value" attribute of an annotation as one of the AccessType constants.
     */
    public static final JamEnumAttributeMeta.Single<AccessType> ACCESS_TYPE_ATTRIBUTE =
            JamAttributeMeta.singleEnum("value", AccessType.class);

    private final PsiElementRef<PsiAnnotation> annotationRef;

    /**
     * The annotation name is resolved for this class, so it refers to whichever namespace variant
     * the class uses.
     */
    public AbstractEntity(@NotNull PsiElementRef<?> psiElementRef, @NotNull JpaAnnotation annotation) {
        super(psiElementRef);
        final PsiClass psiClass = getPsiElement();
        final String annotationFqn = annotation.fqnByAnnotation(psiClass);
        annotationRef = AnnotationChildLink.createRef(psiClass, annotationFqn);
    }

    /**
     * Get current entity attributes
     * @return attributes
     */
    @Override
    public List<Attribute> getAttributes() {
        final PsiClass psiClass = getPsiElement();
        final JamService jamService = JamService.getJamService(psiClass.getProject());

        // Collects JAM attributes declared on methods and fields, including deep matches, before
        // implicit ones are added.
        final List<Attribute> jamAttributes = jamService.getAnnotatedMembersList(psiClass, Attribute.ATTRIBUTE_JAM_KEY,
                JamService.CHECK_METHOD | JamService.CHECK_FIELD | JamService.CHECK_DEEP);
        final ArrayList<Attribute> allAttributes = new ArrayList<>(jamAttributes);

        // Set of members already covered, used below to avoid listing a field twice.
        final Set<PsiMember> attributeMembers = ContainerUtil.map2Set(allAttributes, Attribute::getPsiMember);
        for (PsiField field : psiClass.getFields()) {
            // A field is skipped when it, or its getter, is already a JAM attribute. For example,
            // a field "name" whose getName() carries a mapping annotation is not added again.
            if (attributeMembers.contains(field) || attributeMembers.contains(PropertyUtilBase.findGetterForField(field))) {
                // already present as jam-based Attribute
                continue;
            }
            // Static and transient fields and fields of non-basic types are not implicit attributes.
            if (field.hasModifierProperty(PsiModifier.STATIC) || field.hasModifierProperty(PsiModifier.TRANSIENT)
                    || !JpaAttributeUtil.isBasicAttributeType(field.getType())) {
                continue;
            }

            // Caches one BasicAttribute per field until its file changes, so repeated calls return
            // the same instance instead of a new wrapper.
            final BasicAttribute attribute = CachedValuesManager.getCachedValue(field, () ->
                    CachedValueProvider.Result.create(
                            new BasicAttribute(field),
                            field.getContainingFile()
                    )
            );
            allAttributes.add(attribute);
        }
        return allAttributes;
    }

    @Override
    public TableBehavior getTable() {
        // Builds a new reference to the table annotation on each call; the Table wraps that
        // reference whether or not the annotation is present.
        final String tableFqn = JpaAnnotationConstants.TABLE.fqnByAnnotation(getPsiElement());
        final PsiElementRef<PsiAnnotation> tableRef = new AnnotationChildLink(tableFqn).createChildRef(
                getPsiElement());
        return new Table(tableRef);
    }

    public PsiElementRef<PsiAnnotation> getAnnotationRef() {
        return annotationRef;
    }

    public enum AccessType {
        FIELD,
        PROPERTY
    }
}
