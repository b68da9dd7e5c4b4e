// Stand-in for the IDE's com.intellij.codeInsight.lookup.LookupElementBuilder: a completion item
// with its presentation (type text, tail text, bold, icon) and insert handler.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LookupElementBuilder extends LookupElement {
    private final String myLookupString;
    private final Object myObject;
    private String myTypeText;
    private String myTailText;
    private boolean myBold;
    private boolean myCaseSensitive = true;
    private Icon myIcon;
    private InsertHandler<LookupElement> myInsertHandler;

    private LookupElementBuilder(@NotNull String lookupString, @NotNull Object object) {
        myLookupString = lookupString;
        myObject = object;
    }

    public static @NotNull LookupElementBuilder create(@NotNull String lookupString) {
        return new LookupElementBuilder(lookupString, lookupString);
    }

    public static @NotNull LookupElementBuilder create(@NotNull PsiNamedElement element) {
        String name = element.getName();
        return new LookupElementBuilder(name == null ? "" : name, element);
    }

    public static @NotNull LookupElementBuilder create(@NotNull Object lookupObject) {
        return new LookupElementBuilder(lookupObject.toString(), lookupObject);
    }

    public @NotNull LookupElementBuilder bold() {
        myBold = true;
        return this;
    }

    public @NotNull LookupElementBuilder withCaseSensitivity(boolean caseSensitive) {
        myCaseSensitive = caseSensitive;
        return this;
    }

    @SuppressWarnings("unchecked")
    public @NotNull LookupElementBuilder withInsertHandler(@Nullable InsertHandler<? extends LookupElement> insertHandler) {
        myInsertHandler = (InsertHandler<LookupElement>) insertHandler;
        return this;
    }

    public @NotNull LookupElementBuilder withTailText(@Nullable String tailText) {
        myTailText = tailText;
        return this;
    }

    public @NotNull LookupElementBuilder withTailText(@Nullable String tailText, boolean grayed) {
        return withTailText(tailText);
    }

    public @NotNull LookupElementBuilder withTypeText(@Nullable String typeText) {
        myTypeText = typeText;
        return this;
    }

    public @NotNull LookupElementBuilder withIcon(@Nullable Icon icon) {
        myIcon = icon;
        return this;
    }

    @Override
    public @NotNull String getLookupString() {
        return myLookupString;
    }

    public @NotNull Object getObject() {
        return myObject;
    }

    public @Nullable String getTypeText() {
        return myTypeText;
    }

    public @Nullable String getTailText() {
        return myTailText;
    }

    public boolean isBold() {
        return myBold;
    }

    public boolean isCaseSensitive() {
        return myCaseSensitive;
    }

    public @Nullable Icon getIcon() {
        return myIcon;
    }

    public @Nullable InsertHandler<LookupElement> getInsertHandler() {
        return myInsertHandler;
    }
}
