/*
 * Offers JPQL keyword and function completion by reparsing only the text before the caret.
 * fillCompletionVariants copies that prefix into a throwaway file, attaches a CompletionState
 * built by getCompletionState, and forces a parse, so the generated parser records which tokens it
 * expected at the end. Those recorded names become lowercase, bold lookup items. beforeCompletion
 * runs earlier and changes the dummy identifier after a "?" so that the text being completed still
 * reads as a positional parameter.
 */
package com.obriro.jpa.ql.completion;

import com.obriro.jpa.ql.QlFile;
import com.obriro.jpa.ql.psi.JpqlTypes;
import com.intellij.codeInsight.TailTypes;
import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.util.ParenthesesInsertHandler;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.TailTypeDecorator;
import com.intellij.lang.ASTNode;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JpqlCompletionContributor extends CompletionContributor {
    @Override
    public void fillCompletionVariants(@NotNull final CompletionParameters parameters, @NotNull CompletionResultSet result) {
        PsiElement position = parameters.getPosition();

        // 向前找叶子节点
        PsiElement psiElement = PsiTreeUtil.prevLeaf(position, true);
        IElementType elementType = PsiUtilCore.getElementType(psiElement);
        // 点号后将不触发到此解析器
        if (elementType == JpqlTypes.DOT) {
            return;
        }

        PsiFile psiFile = position.getContainingFile();
        if (!(psiFile instanceof QlFile)) {
            return;
        }

        String text = psiFile.getText();
        // Only the prefix up to the caret is reparsed, so whatever the parser expects at the end
        // of this string is what can be typed at the caret.
        String textBeforeCaret = text.substring(0, parameters.getOffset());

        GeneratedParserUtilBase.CompletionState completionState = getCompletionState(textBeforeCaret);
        PsiFile file = PsiFileFactory.getInstance(psiFile.getProject()).createFileFromText("dummy.jpql", psiFile.getLanguage(), textBeforeCaret, true, false);
        // The state must be attached before ensureParsed, because the parser reads it from the
        // file's user data during the very parse that fills completionState.items.
        file.putUserData(GeneratedParserUtilBase.COMPLETION_STATE_KEY, completionState);
        ASTNode node = file.getNode();
        TreeUtil.ensureParsed(node);

        for (String item : completionState.items) {
            boolean withTail = false;
            // An item containing "(" is treated as a function, so an item like "X (" is cut before
            // its last " (" to "X". It then gets a parentheses insert handler, which leaves the
            // caret between the brackets, plus a trailing space.
            if (item.contains("(")) {
                item = StringUtil.substringBeforeLast(item, " (");
                withTail = true;
            }
            LookupElementBuilder lookupElement = LookupElementBuilder.create(StringUtil.toLowerCase(item))
                    .bold()
                    .withCaseSensitivity(false);
            if (withTail) {
                // 如果是方法，将位置移到括号中间
                TailTypeDecorator<LookupElement> element = TailTypeDecorator.withTail(lookupElement.withInsertHandler(ParenthesesInsertHandler.WITH_PARAMETERS).withTailText("()"), TailTypes.spaceType());
                result.addElement(element);
            } else {
                result.addElement(lookupElement);
            }
        }
    }

    private static GeneratedParserUtilBase.@NotNull CompletionState getCompletionState(String textBeforeCaret) {
        // A blank prefix uses offset 0, otherwise its full length, so the parser collects the
        // tokens expected at the end of the prefix, where the caret is.
        int offset = StringUtil.isEmptyOrSpaces(textBeforeCaret) ? 0 : textBeforeCaret.length();
        return new GeneratedParserUtilBase.CompletionState(offset) {
            @Override
            public @Nullable String convertItem(Object o) {
                // Non-empty arrays use the default conversion and a single element type goes
                // through kw2str. Anything else yields null and contributes no item.
                if (o instanceof IElementType[] && ((IElementType[]) o).length > 0) {
                    return super.convertItem(o);
                }
                if (o instanceof IElementType) {
                    return kw2str(((IElementType) o));
                }
                return null;
            }

            private @Nullable String kw2str(IElementType item) {
                // An expected IDENTIFIER is not a keyword, so it is dropped rather than offered as
                // its token name.
                if (item == JpqlTypes.IDENTIFIER) {
                    return null;
                }
                return item.toString();
            }
        };
    }

    @Override
    public void beforeCompletion(@NotNull CompletionInitializationContext context) {
        if (context.getCompletionType() != CompletionType.SMART) {
            final PsiFile file = context.getFile();
            if (file instanceof QlFile) {
                int startOffset = context.getStartOffset();
                PsiElement elementAt = file.findElementAt(startOffset - 1);
                // After "?" the dummy identifier becomes "1", so the completion copy reads like
                // "?1", a positional parameter, rather than "?" followed by an identifier.
                if (startOffset > 1 && elementAt != null && "?".equals(elementAt.getText())) {
                    context.setDummyIdentifier("1");
                }
            }
        }
    }
}
