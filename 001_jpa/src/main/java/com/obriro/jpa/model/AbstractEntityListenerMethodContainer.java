/*
 * Base for entity-like classes that caches the listener callback methods found on the class. The
 * list is computed through the JAM framework on first access and held in a cached value until code
 * or libraries change.
 */
package com.obriro.jpa.model;

import com.obriro.jpa.api.model.EntityListenerMethodContainer;
import com.obriro.jpa.model.attribute.EntityListenerMethod;
import com.intellij.jam.JamCommonModelElement;
import com.intellij.jam.JamService;
import com.intellij.java.library.JavaLibraryModificationTracker;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementRef;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import java.util.List;

public abstract class AbstractEntityListenerMethodContainer extends JamCommonModelElement<PsiClass> implements EntityListenerMethodContainer {

    /**
     * Lazily computed; read through getMethods.
     */
    private final CachedValue<List<EntityListenerMethod>> methods;

    protected AbstractEntityListenerMethodContainer(PsiElementRef<?> psiElementRef) {
        super((PsiElementRef) psiElementRef);
        final Project project = getPsiElement().getProject();
        // The cached list is dropped after any PSI change or any change to the project's Java
        // libraries, and is rebuilt on the next read.
        this.methods = CachedValuesManager.getManager(project).createCachedValue(() -> CachedValueProvider.Result.create(findMethods(project), PsiModificationTracker.MODIFICATION_COUNT, JavaLibraryModificationTracker.getInstance(project)));
    }

    @Override
    public List<EntityListenerMethod> getMethods() {
        return methods.getValue();
    }

    private List<EntityListenerMethod> findMethods(Project project) {
        final PsiClass psiClass = getPsiElement();
        final JamService jamService = JamService.getJamService(project);
        // Searches only this class's own methods and fields, without the deep check that
        // getAttributes uses.
        return jamService.getAnnotatedMembersList(psiClass, EntityListenerMethod.JAM_KEY, JamService.CHECK_METHOD | JamService.CHECK_FIELD);
    }

    @Override
    public boolean isEntity() {
        // Every subclass reports itself as an entity unless it overrides this.
        return true;
    }
}
