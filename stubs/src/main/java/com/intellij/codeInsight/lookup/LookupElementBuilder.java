// Stand-in for the IDE's com.intellij.codeInsight.lookup.LookupElementBuilder: a completion item
// with the presentation the host shows (type text, tail text, bold); icon, insert handler and case
// sensitivity are accepted and not used here.
package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.psi.PsiNamedElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LookupElementBuilder extends LookupElement {
    private final String myLookupString;
    private String myTypeText;
    private String myTailText;
    private boolean myBold;

    private LookupElementBuilder(@NotNull String lookupString) {
        myLookupString = lookupString;
    }

    public static @NotNull LookupElementBuilder create(@NotNull String lookupString) {
        return new LookupElementBuilder(lookupString);
    }

    public static @NotNull LookupElementBuilder create(@NotNull PsiNamedElement element) {
        String name = element.getName();
        return new LookupElementBuilder(name == null ? "" : name);
    }

    /**
     * Like withTailText and withTypeText, this changes this builder itself and returns it, while
     * the IDE's builder is immutable and returns a changed copy.
     */
    public @NotNull LookupElementBuilder bold() {
        myBold = true;
        return this;
    }

    public @NotNull LookupElementBuilder withCaseSensitivity(boolean caseSensitive) {
        return this;
    }

    public @NotNull LookupElementBuilder withInsertHandler(@Nullable InsertHandler<? extends LookupElement> insertHandler) {
        return this;
    }

    public @NotNull LookupElementBuilder withTailText(@Nullable String tailText) {
        myTailText = tailText;
        return this;
    }

    /**
     * The grayed flag is ignored here, unlike the IDE, which draws the tail text grayed.
     */
    public @NotNull LookupElementBuilder withTailText(@Nullable String tailText, boolean grayed) {
        return withTailText(tailText);
    }

    public @NotNull LookupElementBuilder withTypeText(@Nullable String typeText) {
        myTypeText = typeText;
        return this;
    }

    public @NotNull LookupElementBuilder withIcon(@Nullable Icon icon) {
        return this;
    }

    @Override
    public @NotNull String getLookupString() {
        return myLookupString;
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
}
