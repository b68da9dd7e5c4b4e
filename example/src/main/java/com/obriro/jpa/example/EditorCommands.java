/*
 * Runs the IDE's editing features on one project file from the command line and prints their
 * results. Each command turns its FILE argument into a PSI file with file(), and its LINE:COL
 * argument into a character offset with offset(). inspect and fix share problems(), which runs
 * every local inspection registered for the file's language over the whole tree; resolve and
 * complete share referencesAt(). Each command returns an exit code: 0 on success, and 1 when
 * nothing was found at the place or a dialog answer fitted nothing. Places in the output are
 * printed as LINE:COL through position().
 */
package com.obriro.jpa.example;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionInitializationContext;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionEP;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtensionPoint;
import com.intellij.lang.MetaLanguage;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiCompiledElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.openapi.util.text.StringUtil;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The editor's jobs on one file: inspect, fix, resolve, complete. */
final class EditorCommands {
    /**
     * Extension point holding every registered local inspection; problems() filters them by the
     * file's language.
     */
    private static final ExtensionPointName<LocalInspectionEP> INSPECTIONS = new ExtensionPointName<>("com.intellij.localInspection");
    /**
     * Completion contributors registered per language id; complete() filters them with the same
     * fits check.
     */
    private static final ExtensionPointName<LanguageExtensionPoint<CompletionContributor>> COMPLETION =
            new ExtensionPointName<>("com.intellij.completion.contributor");

    private EditorCommands() {
    }

    /** inspect FILE: every registered local inspection that fits the file; a problem a line. */
    static int inspect(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = file(project, args.getFirst());
        // problems() sorts by start offset, so the output runs down the file.
        for (Problem problem : problems(file)) {
            List<String> fixes = new ArrayList<>();
            for (LocalQuickFix fix : problem.descriptor.getFixes()) fixes.add(fix.getName());
            // Each line reads LINE:COL SEVERITY description, followed by the names of the offered
            // fixes in brackets when there are any.
            out.println(position(file, problem.offset()) + " " + problem.severity() + " " + problem.descriptor.getDescriptionTemplate()
                    + (fixes.isEmpty() ? "" : " [fixes: " + String.join(", ", fixes) + "]"));
        }
        return 0;
    }

    /**
     * fix FILE LINE:COL NAME [ANSWER...]: applies the named fix of the problem at that place, writes the file back and prints it;
     * the dialogs the fix opens get the answers (see {@link DialogAnswers}); 1 when an answer fitted nothing.
     */
    static int fix(ExampleProject project, List<String> args, PrintStream out) throws Exception {
        PsiFile file = file(project, args.get(0));
        int offset = offset(file, args.get(1));
        for (Problem problem : problems(file)) {
            // The first problem whose range holds the offset and that offers a fix of that name
            // wins; later matching problems are ignored.
            if (!problem.range().containsOffset(offset)) continue;
            for (LocalQuickFix fix : problem.descriptor.getFixes()) {
                // A fix matches by its own name or by its family name.
                if (!fix.getName().equals(args.get(2)) && !fix.getFamilyName().equals(args.get(2))) continue;
                ExampleEditors.select(file, offset);
                // Arguments after the third are dialog answers. answering runs the fix on the
                // event dispatch thread and reports whether every answer fitted.
                boolean answered = DialogAnswers.answering(args.subList(3, args.size()), () -> {
                    // A fix that asks to start inside a write action gets one; otherwise it runs
                    // without one and must take its own.
                    if (fix.startInWriteAction()) {
                        ApplicationManager.getApplication().runWriteAction(() -> fix.applyFix(project.getProject(), problem.descriptor));
                    } else {
                        fix.applyFix(project.getProject(), problem.descriptor);
                    }
                });
                // The PSI text is written back to disk even when an answer did not fit. A
                // cancelled fix therefore still rewrites the file with whatever the PSI holds.
                Files.writeString(file.getVirtualFile().toNioPath(), file.getText());
                out.print(file.getText());
                // The file has already been printed; the exit code then tells whether the dialog
                // answers all fitted.
                return answered ? 0 : 1;
            }
        }
        // Reached when no problem at the place offers a fix by that name or family name.
        System.err.println("No fix \"" + args.get(2) + "\" at " + args.get(1));
        return 1;
    }

    /** resolve FILE LINE:COL: where each reference at that place leads. */
    static int resolve(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = file(project, args.get(0));
        int offset = offset(file, args.get(1));
        // Finds the references of the innermost element at the place that has any.
        List<PsiReference> references = referencesAt(file, offset);
        if (references.isEmpty()) System.err.println("No reference at " + args.get(1));
        for (PsiReference reference : references) {
            List<PsiElement> targets = new ArrayList<>();
            // A poly-variant reference can lead to several targets; each non-null result is
            // listed.
            if (reference instanceof PsiPolyVariantReference poly) {
                for (ResolveResult result : poly.multiResolve(false)) {
                    if (result.getElement() != null) targets.add(result.getElement());
                }
            } else if (reference.resolve() != null) {
                targets.add(reference.resolve());
            }
            // Prints each reference's canonical text, marked (unresolved) when it leads nowhere,
            // followed by one indented line per target.
            out.println(reference.getCanonicalText() + " ->" + (targets.isEmpty() ? " (unresolved)" : ""));
            for (PsiElement target : targets) out.println("  " + describe(target));
        }
        // Exit code 1 only when no reference was at the place; an unresolved reference still
        // counts as found.
        return references.isEmpty() ? 1 : 0;
    }

    /** complete FILE LINE:COL: what completion offers there, from the contributors of the file's language and the references. */
    static int complete(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        PsiFile file = file(project, args.get(0));
        int offset = offset(file, args.get(1));
        CompletionInitializationContext context = new CompletionInitializationContext(file, offset, CompletionType.BASIC);
        List<CompletionContributor> contributors = new ArrayList<>();
        for (LanguageExtensionPoint<CompletionContributor> ep : COMPLETION.getExtensionList()) {
            if (fits(file.getLanguage(), ep.language)) contributors.add(ep.getInstance());
        }
        // beforeCompletion runs for every contributor before the copy is built, because a
        // contributor may change the dummy identifier used in it.
        contributors.forEach(contributor -> contributor.beforeCompletion(context));
        String text = file.getText();
        // As the IDE does, completion works on a copy holding the dummy identifier at the caret.
        PsiFileImpl copy = (PsiFileImpl) PsiFileFactory.getInstance(project.getProject()).createFileFromText(file.getName(), file.getLanguage(),
                text.substring(0, offset) + context.getDummyIdentifier() + text.substring(offset), false, false);
        // Links the copy to the real file, so code that asks the copy for its original file gets
        // the real one.
        copy.setOriginalFile(file);
        // Walks back over identifier characters to find the prefix already typed. For text c.na
        // with the caret at offset 4, start stops at 2 because the dot is not an identifier part,
        // so the prefix is na.
        int start = offset;
        while (start > 0 && Character.isJavaIdentifierPart(text.charAt(start - 1))) start--;
        CompletionResultSet result = new CompletionResultSet(text.substring(start, offset));
        // The position is taken in the copy, where the offset points at the dummy identifier
        // rather than at whatever follows the caret.
        PsiElement position = copy.findElementAt(offset);
        if (position != null) {
            CompletionParameters parameters = new CompletionParameters(position, offset, CompletionType.BASIC);
            contributors.forEach(contributor -> contributor.fillCompletionVariants(parameters, result));
            // References found in the copy at the same offset are asked for their variants as
            // well.
            for (PsiReference reference : referencesAt(copy, offset)) {
                for (Object variant : reference.getVariants()) {
                    // A variant may be a ready lookup element, a named PSI element, or anything
                    // else, which is shown by its toString.
                    result.addElement(variant instanceof LookupElement element ? element
                            : variant instanceof PsiNamedElement named && named.getName() != null ? LookupElementBuilder.create(named)
                            : LookupElementBuilder.create(variant.toString()));
                }
            }
        }
        // A line already printed is skipped, so the same suggestion from a contributor and from a
        // reference appears once, in first-seen order.
        Set<String> seen = new LinkedHashSet<>();
        for (LookupElement element : result.getElements()) {
            String line = element.getLookupString();
            if (element instanceof LookupElementBuilder builder) {
                // A line is the lookup string, then the tail text, then the type after two spaces
                // and a colon, then (bold) for bold items.
                if (builder.getTailText() != null) line += builder.getTailText();
                if (builder.getTypeText() != null) line += "  : " + builder.getTypeText();
                if (builder.isBold()) line += "  (bold)";
            }
            if (seen.add(line)) out.println(line);
        }
        return 0;
    }

    /** A problem an inspection reported, with the level its inspection is registered at. */
    private record Problem(ProblemDescriptor descriptor, String level) {
        /**
         * The descriptor's in-element range is relative to the element's start, so it is shifted
         * into file offsets; with no such range, the whole element counts. For example, an element
         * starting at 120 with an in-element range of 4..7 gives 124..127.
         */
        TextRange range() {
            TextRange range = descriptor.getPsiElement().getTextRange();
            TextRange inElement = descriptor.getTextRangeInElement();
            return inElement == null ? range : inElement.shiftRight(range.getStartOffset());
        }

        int offset() {
            return range().getStartOffset();
        }

        String severity() {
            ProblemHighlightType type = descriptor.getHighlightType();
            // WARNING and WEAK_WARNING highlight types are printed by name. Any other type uses
            // the level the inspection was registered with, or WARNING when that level is null.
            return type == ProblemHighlightType.WARNING ? "WARNING"
                    : type == ProblemHighlightType.WEAK_WARNING ? "WEAK_WARNING"
                    : level == null ? "WARNING" : level;
        }
    }

    private static List<Problem> problems(PsiFile file) {
        List<Problem> problems = new ArrayList<>();
        InspectionManager manager = new InspectionManager(file.getProject());
        for (LocalInspectionEP ep : INSPECTIONS.getExtensionList()) {
            // Inspections registered for a language this file does not match are skipped.
            if (!fits(file.getLanguage(), ep.language)) continue;
            // A fresh holder for each inspection keeps that inspection's results paired with its
            // own registered level.
            ProblemsHolder holder = new ProblemsHolder(manager, file, true);
            PsiElementVisitor visitor = ep.getInstance().buildVisitor(holder, true, new LocalInspectionToolSession(file));
            // The inspection's visitor handles only the element it is given, so a recursive walker
            // passes it every element of the tree in turn.
            file.accept(new PsiRecursiveElementWalkingVisitor() {
                @Override
                public void visitElement(@NotNull PsiElement element) {
                    element.accept(visitor);
                    super.visitElement(element);
                }
            });
            for (ProblemDescriptor descriptor : holder.getResults()) problems.add(new Problem(descriptor, ep.level));
        }
        // List.sort is stable, so problems that start at the same offset keep the order of the
        // inspections.
        problems.sort((a, b) -> Integer.compare(a.offset(), b.offset()));
        return problems;
    }

    /** Whether an extension registered for a language id serves the file's language: a meta-language (UAST) says which it matches. */
    private static boolean fits(Language language, String id) {
        Language registered = Language.findLanguageByID(id);
        // A meta-language decides for itself which languages it covers.
        if (registered instanceof MetaLanguage meta) return meta.matchesLanguage(language);
        // Language.ANY fits every file; otherwise the file's language must be the registered one
        // or a dialect of it, and an unknown id fits nothing.
        return registered == Language.ANY || registered != null && language.isKindOf(registered);
    }

    /** The references of the element at the offset and of its parents whose range holds the offset. */
    private static List<PsiReference> referencesAt(PsiFile file, int offset) {
        List<PsiReference> references = new ArrayList<>();
        // Walks up from the leaf at the offset and stops before the file itself.
        for (PsiElement element = file.findElementAt(offset); element != null && !(element instanceof PsiFile); element = element.getParent()) {
            for (PsiReference reference : element.getReferences()) {
                // Reference ranges are relative to their element, so they are shifted to file
                // offsets. The end check is inclusive, so a caret just after a name still finds
                // that name's reference.
                TextRange range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
                if (range.getStartOffset() <= offset && offset <= range.getEndOffset()) references.add(reference);
            }
            // The innermost element with any reference at the offset wins; outer elements are not
            // asked once something is found.
            if (!references.isEmpty()) break;
        }
        return references;
    }

    static String describe(PsiElement target) {
        String name = target instanceof PsiNamedElement named ? named.getName() : target.getText();
        PsiFile file = target.getContainingFile();
        // A target outside files (a database table, column...) shows where it lies, e.g. its schema.
        String location = target instanceof ItemPresentation presentation ? presentation.getLocationString() : null;
        // A compiled class of a library has no text: it shows its file alone.
        String where = file != null && file.getVirtualFile() != null ? " (" + file.getName()
                + (file instanceof PsiCompiledElement ? "" : ":" + position(file, target.getTextOffset())) + ")"
                : location == null ? "" : " (" + location + ")";
        // Strips an optional Psi prefix and Impl suffix from the class name, so
        // JpqlAliasDeclarationImpl prints as JpqlAliasDeclaration and PsiFieldImpl as Field.
        return target.getClass().getSimpleName().replaceAll("(Psi)?(.*?)(Impl)?$", "$2") + " " + name + where;
    }

    /** The file at a path relative to the project folder (or absolute). */
    static PsiFile file(ExampleProject project, String path) throws IOException {
        // Resolving against the project base path leaves an absolute path unchanged, and normalize
        // removes .. segments.
        Path nio = Path.of(project.getProject().getBasePath()).resolve(path).normalize();
        VirtualFile file = VirtualFileManager.getInstance().findFileByNioPath(nio);
        PsiFile psi = file == null ? null : PsiManager.getInstance(project.getProject()).findFile(file);
        // A missing virtual file and a file that has no PSI both end in this IOException.
        if (psi == null) throw new IOException("No such file: " + path);
        return psi;
    }

    /** The offset of LINE:COL, both counted from 1. */
    static int offset(PsiFile file, String lineCol) {
        String[] parts = lineCol.split(":");
        int line = Integer.parseInt(parts[0]) - 1;
        String text = file.getText();
        int offset = 0;
        // Each pass moves past the next newline. For 3:2 in the text ab\ncd\nefgh, two passes
        // reach offset 6, and the result is 6 + 2 - 1 = 7, the f.
        for (int i = 0; i < line; i++) offset = text.indexOf('\n', offset) + 1;
        return offset + Integer.parseInt(parts[1]) - 1;
    }

    /** LINE:COL of an offset, both counted from 1. */
    static String position(PsiFile file, int offset) {
        String before = file.getText().substring(0, offset);
        // The line is the number of newlines before the offset plus one, and the column is the
        // distance from the last of those newlines. With no newline, lastIndexOf gives -1, so
        // offset 0 is 1:1. For offset 7 in ab\ncd\nefgh, there are 2 newlines before it and the
        // last is at 5, giving 3:2.
        return (StringUtil.countNewLines(before) + 1) + ":" + (offset - before.lastIndexOf('\n'));
    }
}
