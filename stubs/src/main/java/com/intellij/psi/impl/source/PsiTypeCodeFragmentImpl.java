// Stand-in for the IDE's com.intellij.psi.impl.source.PsiTypeCodeFragmentImpl: an editable piece of
// text holding a Java type, resolved at a context element. It is kept as plain text and parsed
// when the type is asked for.
package com.intellij.psi.impl.source;

import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.IntentionFilterOwner;
import com.intellij.psi.JavaCodeFragment;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;
import com.intellij.psi.PsiTypeCodeFragment;
import com.intellij.psi.PsiTypes;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PsiTypeCodeFragmentImpl extends PsiPlainTextFileImpl implements PsiTypeCodeFragment, IntentionFilterOwner {
    private final PsiElement myContext;
    private final boolean myVoidValid;
    private PsiType myThisType;
    private PsiType mySuperType;
    private GlobalSearchScope myResolveScope;
    private JavaCodeFragment.VisibilityChecker myVisibilityChecker;
    private JavaCodeFragment.ExceptionHandler myExceptionHandler;

    public PsiTypeCodeFragmentImpl(@NotNull Project project, @NotNull String text, @Nullable PsiElement context, boolean voidValid) {
        super(new SingleRootFileViewProvider(PsiManager.getInstance(project), new LightVirtualFile("fragment.txt", PlainTextFileType.INSTANCE, text), true));
        ((SingleRootFileViewProvider) getViewProvider()).forceCachedPsi(this);
        myContext = context;
        myVoidValid = voidValid;
    }

    @Override
    public PsiElement getContext() {
        return myContext;
    }

    @Override
    public @NotNull PsiType getType() throws TypeSyntaxException, NoTypeException {
        String text = getText().trim();
        if (text.isEmpty()) throw new NoTypeException(text);
        try {
            PsiType type = JavaPsiFacade.getElementFactory(getProject()).createTypeFromText(text, myContext);
            if (PsiTypes.voidType().equals(type) && !myVoidValid) throw new TypeSyntaxException(text);
            return type;
        }
        catch (IncorrectOperationException e) {
            throw new TypeSyntaxException(text);
        }
    }

    @Override
    public boolean isVoidValid() {
        return myVoidValid;
    }

    @Override
    public PsiType getThisType() {
        return myThisType;
    }

    @Override
    public void setThisType(PsiType psiType) {
        myThisType = psiType;
    }

    @Override
    public PsiType getSuperType() {
        return mySuperType;
    }

    @Override
    public void setSuperType(PsiType superType) {
        mySuperType = superType;
    }

    @Override
    public String importsToString() {
        // Always empty, unlike the IDE's fragment, which gives back the imports it has stored.
        return "";
    }

    @Override
    public void addImportsFromString(String imports) {
        // Throws, whereas the IDE's fragment parses the string and keeps those imports for
        // resolving its text.
        throw new UnsupportedOperationException("A type fragment holds no imports");
    }

    @Override
    public void setVisibilityChecker(JavaCodeFragment.VisibilityChecker checker) {
        myVisibilityChecker = checker;
    }

    @Override
    public JavaCodeFragment.VisibilityChecker getVisibilityChecker() {
        return myVisibilityChecker;
    }

    @Override
    public void setExceptionHandler(JavaCodeFragment.ExceptionHandler checker) {
        myExceptionHandler = checker;
    }

    @Override
    public JavaCodeFragment.ExceptionHandler getExceptionHandler() {
        return myExceptionHandler;
    }

    @Override
    public void forceResolveScope(GlobalSearchScope scope) {
        myResolveScope = scope;
    }

    @Override
    public GlobalSearchScope getForcedResolveScope() {
        return myResolveScope;
    }

    @Override
    public boolean importClass(@NotNull PsiClass aClass) {
        // Always false and nothing is imported, unlike the IDE's fragment, which can add the class
        // to its own imports.
        return false;
    }

    /** No intentions are offered in a fragment here, so there is nothing to filter. */
    @Override
    public void setIntentionActionsFilter(@NotNull IntentionActionsFilter filter) {
    }
}
