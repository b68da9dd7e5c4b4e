/*
 * Decides which JAM metas apply to a PSI element, so that the semantic layer can build the JPA
 * model from it. getMetas looks at three kinds of element: classes (entity, embeddable or mapped
 * superclass, or entity listener), methods carrying a lifecycle callback annotation, and fields
 * and methods of entity-like classes. It returns every matching meta in one list. Annotations are
 * matched under all the names a JpaAnnotation gives. The listener check uses a project-wide list
 * that is cached until the next PSI change.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.constants.JpaAnnotationConstants;
import com.obriro.jpa.model.attribute.BasicAttribute;
import com.obriro.jpa.model.attribute.ElementCollectionAttribute;
import com.obriro.jpa.model.attribute.EmbeddedAttribute;
import com.obriro.jpa.model.attribute.EmbeddedIdAttribute;
import com.obriro.jpa.model.attribute.EntityListenerMethod;
import com.obriro.jpa.model.attribute.IdAttribute;
import com.obriro.jpa.model.attribute.ManyToManyAttribute;
import com.obriro.jpa.model.attribute.ManyToOneAttribute;
import com.obriro.jpa.model.attribute.OneToManyAttribute;
import com.obriro.jpa.model.attribute.OneToOneAttribute;
import com.obriro.jpa.model.attribute.TransientAttribute;
import com.obriro.jpa.model.attribute.VersionAttribute;
import com.obriro.jpa.util.JpaAnnotation;
import com.obriro.jpa.util.JpaAttributeUtil;
import com.intellij.jam.JamClassAttributeElement;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.ref.AnnotationChildLink;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Which JAM metas apply to a class, field or method; JamSemContributor registers this under
 * JamService.MEMBER_META_KEY.
 */
@SuppressWarnings("rawtypes")
final class JpaMemberMetas {
    /**
     * Attribute annotations and the metas they map a field or getter with.
     */
    private static final List<Map.Entry<JpaAnnotation, JamMemberMeta>> ATTRIBUTE_METAS = List.of(
            Map.entry(JpaAnnotationConstants.ID, IdAttribute.META),
            Map.entry(JpaAnnotationConstants.EMBEDDED_ID, EmbeddedIdAttribute.META),
            Map.entry(JpaAnnotationConstants.VERSION, VersionAttribute.META),
            Map.entry(JpaAnnotationConstants.BASIC, BasicAttribute.META),
            Map.entry(JpaAnnotationConstants.TRANSIENT, TransientAttribute.META),
            Map.entry(JpaAnnotationConstants.EMBEDDED, EmbeddedAttribute.META),
            Map.entry(JpaAnnotationConstants.ELEMENT_COLLECTION, ElementCollectionAttribute.META),
            Map.entry(JpaAnnotationConstants.ONE_TO_ONE, OneToOneAttribute.META),
            Map.entry(JpaAnnotationConstants.ONE_TO_MANY, OneToManyAttribute.META),
            Map.entry(JpaAnnotationConstants.MANY_TO_ONE, ManyToOneAttribute.META),
            Map.entry(JpaAnnotationConstants.MANY_TO_MANY, ManyToManyAttribute.META));

    /**
     * The callback annotations that make a method an EntityListenerMethod. They are checked on any
     * method, whatever class it is declared in.
     */
    private static final List<JpaAnnotation> LIFECYCLE_ANNOTATIONS = List.of(
            JpaAnnotationConstants.PRE_PERSIST, JpaAnnotationConstants.POST_PERSIST,
            JpaAnnotationConstants.PRE_REMOVE, JpaAnnotationConstants.POST_REMOVE,
            JpaAnnotationConstants.PRE_UPDATE, JpaAnnotationConstants.POST_UPDATE,
            JpaAnnotationConstants.POST_LOAD);

    private JpaMemberMetas() {
    }

    /**
     * Builds a fresh list on each call. The checks are independent, so one element can collect
     * several metas: a class that is an entity and is also named as a listener, or a field
     * carrying both Id and Version. An element that matches nothing gets an empty list.
     */
    static List<JamMemberMeta> getMetas(PsiElement element) {
        List<JamMemberMeta> metas = new ArrayList<>();
        if (element instanceof PsiClass psiClass) {
            if (isAnnotated(psiClass, JpaAnnotationConstants.ENTITY)) {
                metas.add(EntityImpl.META);
            }
            // Embeddable classes and mapped superclasses share the same EmbeddableImpl meta.
            if (isAnnotated(psiClass, JpaAnnotationConstants.EMBEDDABLE) || isAnnotated(psiClass, JpaAnnotationConstants.MAPPED_SUPERCLASS)) {
                metas.add(EmbeddableImpl.META);
            }
            // Runs for every class. When the cache is empty it triggers a project-wide search for
            // listener declarations.
            if (isEntityListener(psiClass)) {
                metas.add(EntityListenerImpl.META);
            }
        }
        if (element instanceof PsiMethod method && LIFECYCLE_ANNOTATIONS.stream().anyMatch(a -> isAnnotated(method, a))) {
            metas.add(EntityListenerMethod.META);
        }
        // Attributes are read only from the members of entities, embeddables and mapped
        // superclasses.
        if ((element instanceof PsiField || element instanceof PsiMethod) && isEntityLike(((PsiMember) element).getContainingClass())) {
            PsiMember member = (PsiMember) element;
            // Each listed annotation the member carries adds its meta, in the order of
            // ATTRIBUTE_METAS.
            for (Map.Entry<JpaAnnotation, JamMemberMeta> entry : ATTRIBUTE_METAS) {
                if (isAnnotated(member, entry.getKey())) {
                    metas.add(entry.getValue());
                }
            }
            // A member with none of the mapping annotations can still be an attribute by default.
            // JpaAttributeUtil decides whether it is and chooses the meta; a null choice adds
            // nothing.
            if (JpaAttributeUtil.isDefaultAttributeMember(member)) {
                JamMemberMeta meta = JpaAttributeUtil.getMetaForMember(member);
                if (meta != null) {
                    metas.add(meta);
                }
            }
        }
        return metas;
    }

    /**
     * getContainingClass can return null, and a null class counts as not entity-like, so such a
     * member gets no attribute metas.
     */
    private static boolean isEntityLike(PsiClass psiClass) {
        return psiClass != null && (isAnnotated(psiClass, JpaAnnotationConstants.ENTITY)
                || isAnnotated(psiClass, JpaAnnotationConstants.EMBEDDABLE)
                || isAnnotated(psiClass, JpaAnnotationConstants.MAPPED_SUPERCLASS));
    }

    /**
     * True as soon as any of the names from all() is present on the owner.
     */
    private static boolean isAnnotated(PsiModifierListOwner owner, JpaAnnotation annotation) {
        for (String fqn : annotation.all()) {
            if (owner.hasAnnotation(fqn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A listener is a class named in the listener list of some class in the project.
     */
    private static boolean isEntityListener(PsiClass psiClass) {
        // The listener list is stored on the project and dropped on any PSI change
        // (MODIFICATION_COUNT), so the first call after an edit repeats the search.
        Project project = psiClass.getProject();
        List<PsiClass> listeners = CachedValuesManager.getManager(project).getCachedValue(project, () ->
                CachedValueProvider.Result.create(findEntityListeners(project), PsiModificationTracker.MODIFICATION_COUNT));
        // areElementsEquivalent is used instead of == so that two different PSI objects for the
        // same class still match.
        return listeners.stream().anyMatch(listener -> psiClass.getManager().areElementsEquivalent(listener, psiClass));
    }

    /**
     * Resolves each name of the listener annotation in all scope, which includes libraries, and
     * skips names whose annotation class is absent. For each project class using that annotation,
     * it reads the class values of the listener list through
     * EntityListenerImpl.ENTITY_LISTENERS_CLASSES. Values that do not resolve to a class come back
     * null and are skipped. A class named by several entities appears several times, which the
     * anyMatch in isEntityListener tolerates.
     */
    private static List<PsiClass> findEntityListeners(Project project) {
        List<PsiClass> listeners = new ArrayList<>();
        for (String fqn : JpaAnnotationConstants.ENTITY_LISTENERS.all()) {
            PsiClass annotationClass = JavaPsiFacade.getInstance(project).findClass(fqn, GlobalSearchScope.allScope(project));
            if (annotationClass == null) {
                continue;
            }
            for (PsiClass user : AnnotatedElementsSearch.searchPsiClasses(annotationClass, GlobalSearchScope.projectScope(project)).findAll()) {
                for (JamClassAttributeElement element : EntityListenerImpl.ENTITY_LISTENERS_CLASSES.getJam(AnnotationChildLink.createRef(user, fqn))) {
                    if (element.getValue() != null) {
                        listeners.add(element.getValue());
                    }
                }
            }
        }
        return listeners;
    }
}
