/*
 * Turns JPQL statements into SQL through the registered extensions, then prints or runs the
 * result. markers lists the run markers that contributors place on each leaf of a file. sql picks
 * the first ExecutableFileProvider that accepts the file, stores the name=value answers for the
 * parameters dialog, and converts each statement on the AWT event thread. execute builds an action
 * event carrying the project and the first data source, and fires the first action of each run
 * marker on the chosen statement. PSI is read only inside read actions.
 */
package com.obriro.jpa.example;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.RawDataSource;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ReadAction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.obriro.database.execution.Executable;
import com.obriro.database.execution.actions.ExecuteMarker;
import com.obriro.database.execution.ui.ExecutableParamsDialog;
import com.obriro.database.extensions.ExecutableFileProvider;
import com.obriro.jpa.ql.psi.JpqlStatement;
import org.jetbrains.annotations.NotNull;

import java.awt.EventQueue;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JPQL to SQL through the Hibernate process: {@code markers FILE}, {@code sql FILE [LINE:COL] [name=value...]}
 * and {@code execute FILE LINE:COL [name=value...]} (on the first --datasource). The values answer the
 * parameters dialog, by parameter name (":n" takes n=..., "?1" takes 1=...); a list is given as 1,2,3.
 */
final class RemoteCommands {
    /** What the parameters dialog is given when SQL is only shown: no data source is connected. */
    private static final RawDataSource NO_DATA_SOURCE = new RawDataSource() {
        @Override
        public @NotNull String getUrl() {
            return "";
        }

        @Override
        public @NotNull String getUniqueId() {
            return "";
        }

        @Override
        public @NotNull String getName() {
            return "no data source";
        }

        @Override
        public DasObject getDasParent() {
            return null;
        }
    };

    private RemoteCommands() {
    }

    /** markers FILE: the run markers of the file's language, one per line: LINE:COL and the marker's text. */
    static int markers(ExampleProject project, List<String> args, PrintStream out) throws Exception {
        PsiFile file = EditorCommands.file(project, args.getFirst());
        List<RunLineMarkerContributor> contributors = RunLineMarkerContributor.EXTENSION.allForLanguage(file.getLanguage());
        ReadAction.run(() -> {
            // Leaves are visited in text order and every contributor is asked about each, so one
            // leaf can print several lines.
            for (PsiElement leaf = PsiTreeUtil.firstChild(file); leaf != null; leaf = PsiTreeUtil.nextLeaf(leaf)) {
                for (RunLineMarkerContributor contributor : contributors) {
                    RunLineMarkerContributor.Info info = contributor.getInfo(leaf);
                    if (info != null) {
                        out.println(EditorCommands.position(file, leaf.getTextOffset()) + " " + info.tooltipProvider.fun(leaf));
                    }
                }
            }
        });
        return 0;
    }

    /** sql FILE [LINE:COL] [name=value...]: each statement (or the one at LINE:COL) as SQL with its parameters. */
    static int sql(ExampleProject project, List<String> args, PrintStream out) throws Exception {
        PsiFile file = EditorCommands.file(project, args.getFirst());
        // The second argument is a position only when it is digits:digits, such as 3:7; otherwise
        // it is read as the first name=value answer.
        boolean at = args.size() > 1 && args.get(1).matches("\\d+:\\d+");
        // Without a position, only statements that are direct children of the file are converted.
        List<JpqlStatement> statements = at ? List.of(statementAt(file, args.get(1)))
                : ReadAction.compute(() -> PsiTreeUtil.getChildrenOfTypeAsList(file, JpqlStatement.class));
        ExecutableFileProvider provider = provider(project, file);
        if (provider == null) {
            out.println("No provider converts " + file.getName());
            return 1;
        }
        // The answers are set once, before the loop, and serve every statement converted below.
        ExecutableParamsDialog.setValues(values(args.subList(at ? 2 : 1, args.size())));
        int exit = 0;
        for (JpqlStatement statement : statements) {
            String place = ReadAction.compute(() -> EditorCommands.position(file, statement.getTextOffset()) + " " + statement.getText());
            Executable[] executable = new Executable[1];
            // The conversion runs on the AWT event thread while this thread waits, so each
            // statement's output is printed before the next begins.
            EventQueue.invokeAndWait(() -> executable[0] = provider.toExecutable(statement, NO_DATA_SOURCE));
            out.println(place);
            if (executable[0] == null) {
                out.println("  no SQL: the Hibernate process could not convert it");
                // A failed statement sets the exit code to 1 but does not stop the other
                // statements from being converted.
                exit = 1;
            } else {
                out.println("  " + executable[0].sql());
                out.println("  parameters " + executable[0].params());
            }
        }
        return exit;
    }

    /** execute FILE LINE:COL [name=value...]: the action of the run marker on the statement's keyword, on the first data source. */
    static int execute(ExampleProject project, List<String> args, PrintStream out) throws Exception {
        List<DbDataSource> dataSources = DbPsiFacade.getInstance(project.getProject()).getDataSources();
        // Both a position and at least one data source are required, and exit code 2 marks the
        // missing input.
        if (args.size() < 2 || dataSources.isEmpty()) {
            out.println("execute takes FILE LINE:COL and a --datasource");
            return 2;
        }
        PsiFile file = EditorCommands.file(project, args.getFirst());
        JpqlStatement statement = statementAt(file, args.get(1));
        ExecutableParamsDialog.setValues(values(args.subList(2, args.size())));
        AnActionEvent event = new AnActionEvent(SimpleDataContext.builder()
                .add(CommonDataKeys.PROJECT, project.getProject())
                .add(ExecuteMarker.DATA_SOURCE, dataSources.getFirst()).build(), new Presentation());
        for (RunLineMarkerContributor contributor : RunLineMarkerContributor.EXTENSION.allForLanguage(file.getLanguage())) {
            // Only the statement's first leaf is asked for a marker, and only the first action of
            // each marker found is run, on the event thread.
            RunLineMarkerContributor.Info info = ReadAction.compute(() -> contributor.getInfo(PsiTreeUtil.firstChild(statement)));
            if (info != null) EventQueue.invokeAndWait(() -> info.actions[0].actionPerformed(event));
        }
        return 0;
    }

    private static JpqlStatement statementAt(PsiFile file, String lineColumn) {
        return ReadAction.compute(() -> {
            // The innermost statement around the leaf at the position is taken; a position outside
            // every statement throws.
            JpqlStatement statement = PsiTreeUtil.getParentOfType(file.findElementAt(EditorCommands.offset(file, lineColumn)), JpqlStatement.class);
            if (statement == null) throw new IllegalArgumentException("No statement at " + lineColumn);
            return statement;
        });
    }

    private static ExecutableFileProvider provider(ExampleProject project, PsiFile file) {
        // The first provider in extension order that accepts the file's virtual file wins. If none
        // accepts it, the result is null, which sql reports with exit code 1.
        for (ExecutableFileProvider provider : ExecutableFileProvider.EP_NAME.getExtensions(project.getProject())) {
            if (provider.accept(file.getVirtualFile())) return provider;
        }
        return null;
    }

    private static Map<String, String> values(List<String> args) {
        Map<String, String> values = new HashMap<>();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            // An index below 1 rejects both an argument with no '=' and one with an empty name.
            // The value keeps everything after the first '=', so "a=b=c" maps a to "b=c" and "n="
            // maps n to an empty value; a repeated name keeps its last value.
            if (equals < 1) throw new IllegalArgumentException("A value is given as name=value: " + arg);
            values.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        return values;
    }
}
