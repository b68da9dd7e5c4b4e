// Stand-in for the IDE's PomModel (a project service; the core jar's PomModelImpl cannot be built):
// runs a PSI change and reports it to PsiManager, so PSI modification counts, and the caches that
// depend on them, move on. Documents are not synchronised: read the file's text after an edit.
package com.intellij.pom.core.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.pom.PomModel;
import com.intellij.pom.PomModelAspect;
import com.intellij.pom.PomTransaction;
import com.intellij.pom.tree.TreeAspect;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.psi.impl.PsiManagerImpl;
import com.intellij.psi.impl.PsiTreeChangeEventImpl;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class CorePomModel extends UserDataHolderBase implements PomModel {
    private final Project myProject;
    private final TreeAspect myTreeAspect = new TreeAspect();

    public CorePomModel(@NotNull Project project) {
        myProject = project;
    }

    @Override
    public <T extends PomModelAspect> T getModelAspect(@NotNull Class<T> aClass) {
        return aClass.isInstance(myTreeAspect) ? aClass.cast(myTreeAspect) : null;
    }

    @Override
    public void runTransaction(@NotNull PomTransaction transaction) throws IncorrectOperationException {
        PsiElement scope = transaction.getChangeScope();
        PsiManagerImpl manager = (PsiManagerImpl) PsiManager.getInstance(myProject);
        manager.beforeChildrenChange(createEvent(manager, scope));
        DebugUtil.performPsiModification(transaction.toString(), transaction::run);
        manager.childrenChanged(createEvent(manager, scope));
    }

    private static PsiTreeChangeEventImpl createEvent(PsiManager manager, PsiElement scope) {
        PsiTreeChangeEventImpl event = new PsiTreeChangeEventImpl(manager);
        event.setParent(scope);
        event.setFile(scope.getContainingFile());
        event.setGenericChange(true);
        return event;
    }
}
