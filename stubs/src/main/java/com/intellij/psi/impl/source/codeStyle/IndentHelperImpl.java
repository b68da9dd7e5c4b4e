// Stand-in for the IDE's IndentHelper implementation (an application service; the core jar has only
// the abstract class), which PSI edits ask for the indent of a node: the width of the whitespace
// between the node and the start of its line, a tab counting as four.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public class IndentHelperImpl extends IndentHelper {
    @Override
    public int getIndent(@NotNull PsiFile file, @NotNull ASTNode element) {
        return getIndent(file, element, false);
    }

    @Override
    public int getIndent(@NotNull PsiFile file, @NotNull ASTNode element, boolean includeNonSpace) {
        CharSequence text = file.getViewProvider().getContents();
        int offset = Math.min(element.getStartOffset(), text.length());
        int lineStart = offset;
        while (lineStart > 0 && text.charAt(lineStart - 1) != '\n') lineStart--;
        int indent = 0;
        for (int i = lineStart; i < offset; i++) {
            char c = text.charAt(i);
            if (c == '\t') indent += 4;
            else if (c == ' ' || includeNonSpace) indent++;
            else break;
        }
        return indent;
    }
}
