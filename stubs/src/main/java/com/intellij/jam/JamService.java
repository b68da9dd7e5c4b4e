// Stand-in for the IDE's com.intellij.jam.JamService (a project service): the JAM elements of
// classes, fields and methods, made by the member metas that SemService gives for them
// (MEMBER_META_KEY) and kept until PSI changes. Other PSI (nested annotations) goes to the Sem
// providers of the requested key.
package com.intellij.jam;

import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.jam.reflect.JamClassMeta;
import com.intellij.jam.reflect.JamMemberMeta;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.AnnotatedElementsSearch;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.semantic.SemKey;
import com.intellij.semantic.SemService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JamService {
    public static final SemKey<JamElement> JAM_ELEMENT_KEY = SemKey.createKey("JamElement");
    @SuppressWarnings("rawtypes")
    public static final SemKey<JamMemberMeta> MEMBER_META_KEY = SemKey.createKey("JamMemberMeta");
    public static final SemKey<JamAnnotationMeta> ANNO_META_KEY = SemKey.createKey("JamAnnotationMeta");

    /** Flags of getAnnotatedMembersList. */
    public static final int CHECK_CLASS = 1;
    public static final int CHECK_METHOD = 2;
    public static final int CHECK_FIELD = 4;
    public static final int CHECK_DEEP = 8;

    private static final Key<CachedValue<Map<JamMemberMeta<?, ?>, Optional<JamElement>>>> ELEMENTS = Key.create("JamService.elements");

    private final Project myProject;

    public JamService(@NotNull Project project) {
        myProject = project;
    }

    public static JamService getJamService(@NotNull Project project) {
        return project.getService(JamService.class);
    }

    @SuppressWarnings("rawtypes")
    public List<JamMemberMeta> getMetas(@NotNull PsiModifierListOwner owner) {
        return SemService.getSemService(myProject).getSemElements(MEMBER_META_KEY, owner);
    }

    @Nullable
    public JamAnnotationMeta getMeta(@NotNull PsiAnnotation annotation) {
        List<JamAnnotationMeta> metas = SemService.getSemService(myProject).getSemElements(ANNO_META_KEY, annotation);
        return metas.isEmpty() ? null : metas.getFirst();
    }

    /**
     * The first element of the key's kind that a meta of the member makes; for other PSI the first
     * element the Sem providers of the key give.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends JamElement> T getJamElement(@NotNull SemKey<T> key, @NotNull PsiElement psi) {
        if (psi instanceof PsiModifierListOwner owner) {
            List<T> elements = getJamElements(key, owner);
            return elements.isEmpty() ? null : elements.getFirst();
        }
        List<T> elements = SemService.getSemService(myProject).getSemElements(key, psi);
        return elements.isEmpty() ? null : elements.getFirst();
    }

    /**
     * The element of the first given meta that applies to the member.
     */
    @SuppressWarnings("unchecked")
    @SafeVarargs
    @Nullable
    public final <T extends JamElement> T getJamElement(@NotNull PsiElement psi, JamMemberMeta<? extends PsiModifierListOwner, ? extends T>... metas) {
        if (!(psi instanceof PsiModifierListOwner owner)) return null;
        List<?> applicable = getMetas(owner);
        for (JamMemberMeta<? extends PsiModifierListOwner, ? extends T> meta : metas) {
            if (applicable.contains(meta)) {
                T element = (T) getCachedElement(owner, meta);
                if (element != null) return element;
            }
        }
        return null;
    }

    /**
     * All elements of the key's kind on the class (flag 1), its methods (2) and fields (4), and
     * with flag 8 the same over its superclasses.
     */
    public <T extends JamElement> List<T> getAnnotatedMembersList(@NotNull PsiClass psiClass, @NotNull SemKey<T> key, int flags) {
        List<T> result = new ArrayList<>();
        Set<PsiClass> visited = new HashSet<>();
        for (PsiClass aClass = psiClass; aClass != null && visited.add(aClass);
             aClass = (flags & CHECK_DEEP) != 0 ? aClass.getSuperClass() : null) {
            if ((flags & CHECK_CLASS) != 0) result.addAll(getJamElements(key, aClass));
            if ((flags & CHECK_FIELD) != 0) {
                for (PsiModifierListOwner field : aClass.getFields()) result.addAll(getJamElements(key, field));
            }
            if ((flags & CHECK_METHOD) != 0) {
                for (PsiModifierListOwner method : aClass.getMethods()) result.addAll(getJamElements(key, method));
            }
        }
        return result;
    }

    /**
     * The elements the meta makes for the classes in scope that carry the annotation.
     */
    public <T extends JamElement> List<T> getJamClassElements(@NotNull JamClassMeta<T> meta, @NotNull String annoName, @NotNull GlobalSearchScope scope) {
        return mapAnnotatedClasses(annoName, scope, meta::getJamElement);
    }

    /**
     * The elements of the key's kind of the classes in scope that carry the annotation.
     */
    public <T extends JamElement> List<T> getJamClassElements(@NotNull SemKey<T> key, @NotNull String annoName, @NotNull GlobalSearchScope scope) {
        return mapAnnotatedClasses(annoName, scope, psiClass -> getJamElement(key, psiClass));
    }

    private <T> List<T> mapAnnotatedClasses(String annoName, GlobalSearchScope scope, Function<PsiClass, T> mapper) {
        PsiClass annoClass = JavaPsiFacade.getInstance(myProject).findClass(annoName, GlobalSearchScope.allScope(myProject));
        if (annoClass == null) return List.of();
        List<T> result = new ArrayList<>();
        for (PsiClass psiClass : AnnotatedElementsSearch.searchPsiClasses(annoClass, scope).findAll()) {
            T element = mapper.apply(psiClass);
            if (element != null) result.add(element);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T extends JamElement> List<T> getJamElements(SemKey<T> key, PsiModifierListOwner owner) {
        List<T> result = new ArrayList<>();
        for (JamMemberMeta<?, ?> meta : getMetas(owner)) {
            if (meta.getJamKey().isKindOf(key)) {
                JamElement element = getCachedElement(owner, meta);
                if (element != null) result.add((T) element);
            }
        }
        return result;
    }

    /**
     * One element per member and meta, made once and kept until PSI changes.
     */
    @Nullable
    private JamElement getCachedElement(PsiModifierListOwner owner, JamMemberMeta<?, ?> meta) {
        Map<JamMemberMeta<?, ?>, Optional<JamElement>> elements = CachedValuesManager.getManager(myProject).getCachedValue(owner, ELEMENTS, () ->
            CachedValueProvider.Result.create(new ConcurrentHashMap<>(), PsiModificationTracker.MODIFICATION_COUNT), false);
        Optional<JamElement> element = elements.get(meta);
        if (element == null) {
            element = Optional.ofNullable(meta.createJamElement(PsiElementRef.real(owner)));
            Optional<JamElement> previous = elements.putIfAbsent(meta, element);
            if (previous != null) element = previous;
        }
        return element.orElse(null);
    }
}
