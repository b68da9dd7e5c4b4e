/*
 * Drives the query-language editor's extensions outside an editor and prints what they produce.
 * highlight gathers three kinds of line for one file: lexer tokens with colour keys, parse errors,
 * and annotations. Each line is keyed by text offset and sorted so the lines print in text order;
 * the Holder record stands in for the editor's annotation holder and turns each created annotation
 * into such a line. usages finds the element at a position and widens its use scope with the
 * registered enlargers. It then walks every file in that scope, asking each reference whether it
 * points at the element.
 */
package com.obriro.jpa.example;

import com.intellij.lang.LanguageExtension;
import com.intellij.lang.annotation.AnnotationBuilder;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.psi.PsiCompiledElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNameIdentifierOwner;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.TokenType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The query-language editor's jobs: highlight (lexer colours, annotator results, parse errors) and usages. */
final class QlCommands {
    /**
     * These are looked up per language by key, so only what is registered for the file's own
     * language takes part.
     */
    private static final LanguageExtension<SyntaxHighlighter> HIGHLIGHTERS = new LanguageExtension<>("com.intellij.lang.syntaxHighlighter");
    private static final LanguageExtension<Annotator> ANNOTATORS = new LanguageExtension<>("com.intellij.annotator");
    private static final LanguageExtension<FindUsagesProvider> FIND_USAGES = new LanguageExtension<>("com.intellij.lang.findUsagesProvider");
    private static final ExtensionPointName<UseScopeEnlarger> USE_SCOPE_ENLARGERS = new ExtensionPointName<>("com.intellij.useScopeEnlarger");

    private QlCommands() {
    }

    /** highlight FILE: the language, each token with its colour keys, the annotators' results and the parse errors, in text order. */
    static int highlight(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = EditorCommands.file(project, args.getFirst());
        String text = file.getText();
        out.println(args.getFirst() + ": " + file.getLanguage().getID());
        List<Line> lines = new ArrayList<>();
        SyntaxHighlighter highlighter = HIGHLIGHTERS.forLanguage(file.getLanguage());
        if (highlighter != null) {
            Lexer lexer = highlighter.getHighlightingLexer();
            // The lexer runs over the whole file text from its start until it reports no token.
            // Whitespace tokens print nothing, and every other token becomes a line at its start
            // offset with its type, its quoted text and the external names of its colour keys, if
            // any.
            for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
                if (lexer.getTokenType() == TokenType.WHITE_SPACE) continue;
                List<String> keys = new ArrayList<>();
                for (TextAttributesKey key : highlighter.getTokenHighlights(lexer.getTokenType())) keys.add(key.getExternalName());
                lines.add(new Line(lexer.getTokenStart(), "token " + lexer.getTokenType() + " '" + text.substring(lexer.getTokenStart(), lexer.getTokenEnd())
                        + "'" + (keys.isEmpty() ? "" : " " + String.join(" ", keys))));
            }
        }
        List<Annotator> annotators = ANNOTATORS.allForLanguage(file.getLanguage());
        file.accept(new PsiRecursiveElementWalkingVisitor() {
            @Override
            public void visitElement(@NotNull PsiElement element) {
                // Parse errors are placed at their text offset. Every annotator of the language is
                // called on each element of the tree, with a fresh Holder that knows that element
                // for the annotation's default range.
                if (element instanceof PsiErrorElement error) {
                    lines.add(new Line(error.getTextOffset(), "error " + error.getErrorDescription()));
                }
                for (Annotator annotator : annotators) annotator.annotate(element, new Holder(element, lines));
                super.visitElement(element);
            }
        });
        // List.sort is stable, so lines at the same offset keep the order they were added: tokens
        // first, then errors and annotations in tree-walk order.
        lines.sort(Comparator.comparingInt(Line::offset));
        for (Line line : lines) out.println(EditorCommands.position(file, line.offset()) + " " + line.text());
        return 0;
    }

    /**
     * usages FILE LINE:COL: the element declared or referenced at that place, and every reference to it in the files of its
     * use scope (widened by the registered UseScopeEnlargers), found by scanning those files as the IDE's search would.
     */
    static int usages(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = EditorCommands.file(project, args.get(0));
        int offset = EditorCommands.offset(file, args.get(1));
        PsiElement target = null;
        // Walks up from the leaf at the offset to the first element whose name identifier covers
        // the offset, so a place on a declaration's name picks the declaration itself; an offset
        // that finds no leaf skips the walk.
        for (PsiElement element = file.findElementAt(offset); element != null && target == null; element = element.getParent()) {
            if (element instanceof PsiNameIdentifierOwner owner && owner.getNameIdentifier() != null
                    && owner.getNameIdentifier().getTextRange().containsOffset(offset)) target = element;
        }
        // Only when no declaration was found is the place read as a reference. A reference that
        // resolves to nothing leaves target null, and the command ends with exit code 1.
        PsiReference at = target == null ? file.findReferenceAt(offset) : null;
        if (at != null) target = at.resolve();
        if (target == null) {
            System.err.println("No declaration or resolved reference at " + args.get(1));
            return 1;
        }
        FindUsagesProvider provider = FIND_USAGES.forLanguage(target.getLanguage());
        // A provider that refuses the element ends the command; with no provider at all, the
        // search still goes ahead.
        if (provider != null && !provider.canFindUsagesFor(target)) {
            System.err.println("Cannot search for usages of " + target.getText());
            return 1;
        }
        // Without a provider (Java's is not in the host) the header describes the element as resolve does.
        out.println("Usages of " + (provider != null ? provider.getType(target) + " " + provider.getNodeText(target, true)
                : EditorCommands.describe(target)) + ":");

        SearchScope scope = target.getUseScope();
        for (UseScopeEnlarger enlarger : USE_SCOPE_ENLARGERS.getExtensionList()) {
            SearchScope additional = enlarger.getAdditionalUseScope(target);
            // Each enlarger's extra scope is joined to the element's own, so a file outside the
            // use scope is searched when an enlarger names it.
            if (additional != null) scope = scope.union(additional);
        }
        List<PsiElement> roots = new ArrayList<>();
        // A local scope is searched element by element as given. A global scope becomes every
        // non-compiled PSI file that it contains under the module's source roots, test roots
        // included. Any other kind of scope yields no roots, so only the header prints.
        if (scope instanceof LocalSearchScope local) {
            roots.addAll(List.of(local.getScope()));
        } else if (scope instanceof GlobalSearchScope global) {
            PsiManager manager = PsiManager.getInstance(project.getProject());
            // The module's source roots: the compiler output under the folder is excluded, as in the IDE.
            for (var root : ModuleRootManager.getInstance(project.getModule()).getSourceRoots(true)) {
                VfsUtilCore.iterateChildrenRecursively(root, null, vFile -> {
                    PsiFile psi = vFile.isDirectory() || !global.contains(vFile) ? null : manager.findFile(vFile);
                    if (psi != null && !(psi instanceof PsiCompiledElement)) roots.add(psi);
                    return true;
                });
            }
        }
        // target is assigned more than once, so the visitor below captures this copy, which Java
        // requires to be effectively final.
        PsiElement searched = target;
        for (PsiElement root : roots) {
            PsiFile inFile = root.getContainingFile();
            String path = VfsUtilCore.getRelativePath(inFile.getVirtualFile(), project.getProject().getBaseDir());
            root.accept(new PsiRecursiveElementWalkingVisitor() {
                @Override
                public void visitElement(@NotNull PsiElement element) {
                    for (PsiReference reference : element.getReferences()) {
                        if (!reference.isReferenceTo(searched)) continue;
                        // The reference's start is its element's start plus its offset inside the
                        // element, and both the position and the printed line are based on it.
                        int start = element.getTextRange().getStartOffset() + reference.getRangeInElement().getStartOffset();
                        String text = inFile.getText();
                        // The line is cut from the text around that start. For text "a\nbc d" and
                        // start 5, the previous newline is at 1, so the line starts at 2; no later
                        // newline exists, so it runs to the end and "bc d" is printed. Start 0
                        // searches from -1, finds nothing, and starts at 0.
                        int lineStart = text.lastIndexOf('\n', start - 1) + 1;
                        int lineEnd = text.indexOf('\n', start);
                        out.println("  " + path + ":" + EditorCommands.position(inFile, start) + "  "
                                + text.substring(lineStart, lineEnd < 0 ? text.length() : lineEnd).trim());
                    }
                    super.visitElement(element);
                }
            });
        }
        return 0;
    }

    /**
     * One printable line of highlight output, ordered by its offset.
     */
    private record Line(int offset, String text) {
    }

    /** Records each annotation an annotator creates as a line: severity, colour key, message, or that it erases the lexer colours. */
    private record Holder(PsiElement element, List<Line> lines) implements AnnotationHolder {
        /**
         * A silent annotation is an annotation with an empty message, which create prints without
         * a message suffix.
         */
        @Override
        public @NotNull AnnotationBuilder newSilentAnnotation(@NotNull HighlightSeverity severity) {
            return newAnnotation(severity, "");
        }

        @Override
        public @NotNull AnnotationBuilder newAnnotation(@NotNull HighlightSeverity severity, @NotNull String message) {
            return new AnnotationBuilder() {
                // The range starts as the element's own and is replaced by each range call, so the
                // last call wins; attribute keys accumulate, each after a space.
                TextRange range = element.getTextRange();
                String attributes = "";

                @Override
                public @NotNull AnnotationBuilder range(@NotNull TextRange range) {
                    this.range = range;
                    return this;
                }

                @Override
                public @NotNull AnnotationBuilder range(@NotNull PsiElement element) {
                    return range(element.getTextRange());
                }

                @Override
                public @NotNull AnnotationBuilder textAttributes(@NotNull TextAttributesKey key) {
                    attributes += " " + key.getExternalName();
                    return this;
                }

                @Override
                public @NotNull AnnotationBuilder enforcedTextAttributes(@NotNull TextAttributes attributes) {
                    // Only the ERASE_MARKER instance itself, compared by identity, is described as
                    // erasing the lexer colours; any other attributes print through their
                    // toString.
                    this.attributes += attributes == TextAttributes.ERASE_MARKER ? " (erases lexer colours)" : " " + attributes;
                    return this;
                }

                @Override
                public void create() {
                    // Nothing reaches the output until create is called. The quoted text is taken
                    // from the containing file between the range's offsets.
                    String text = element.getContainingFile().getText().substring(range.getStartOffset(), range.getEndOffset());
                    lines.add(new Line(range.getStartOffset(), "annotation " + severity + " '" + text + "'" + attributes
                            + (message.isEmpty() ? "" : ": " + message)));
                }
            };
        }
    }
}
