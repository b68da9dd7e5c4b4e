/*
 * Parses the command line, opens the folder as a project, runs one named command on it and returns
 * the command's result as the process exit code. main hands its arguments to run. run reads the
 * project directory at index 0, then option pairs, then the command name and the words after it.
 * Bad input ends in usage with exit code 2 before any project is opened, and an opened project is
 * closed after the command even if it throws.
 */
package com.obriro.jpa.example;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example host: {@code example <project-dir> [--classpath <jars>] [--datasource <name>=<jdbc-url>]... <command> ...}.
 * It opens the folder (see {@link ExampleProject}), runs the command and closes the project again.
 * The classpath is a list of jars separated by the platform's path separator.
 */
public final class Example {
    /** A command: runs on the opened project with the words after its name, and gives the exit code. */
    interface Command {
        int run(@NotNull ExampleProject project, @NotNull List<String> args, @NotNull PrintStream out) throws Exception;
    }

    /** The commands by name. */
    static final Map<String, Command> COMMANDS = new LinkedHashMap<>();

    static {
        // The LinkedHashMap keeps insertion order, so usage lists the commands in the order they
        // are put here; a second put under the same name would replace the first.
        COMMANDS.put("open", Example::open);
        COMMANDS.put("inspect", EditorCommands::inspect);
        COMMANDS.put("fix", EditorCommands::fix);
        COMMANDS.put("resolve", EditorCommands::resolve);
        COMMANDS.put("complete", EditorCommands::complete);
        COMMANDS.put("highlight", QlCommands::highlight);
        COMMANDS.put("usages", QlCommands::usages);
        COMMANDS.put("implicit", ModelCommands::implicit);
        COMMANDS.put("facet", OrmCommands::facet);
        COMMANDS.put("markers", RemoteCommands::markers);
        COMMANDS.put("sql", RemoteCommands::sql);
        COMMANDS.put("execute", RemoteCommands::execute);
        COMMANDS.put("elements", ElementsCommands::elements);
    }

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        System.exit(run(List.of(args), System.out));
    }

    static int run(List<String> args, PrintStream out) throws Exception {
        List<Path> classPath = new ArrayList<>();
        Map<String, String> dataSources = new LinkedHashMap<>();
        // Index 0 is always the project directory, so options start at 1 and are read two words at
        // a time; e.g. [proj, --classpath, a.jar, resolve, X] leaves i at 3, so the command is
        // resolve with args [X].
        int i = 1;
        // An option that is the very last word fails i + 1 < size and is then taken as the command
        // name, giving Unknown command.
        for (; i + 1 < args.size() && args.get(i).startsWith("--"); i += 2) {
            String value = args.get(i + 1);
            switch (args.get(i)) {
                case "--classpath" -> {
                    // Repeated --classpath options add up; empty entries, as in a.jar::b.jar with
                    // ':' as separator, are skipped.
                    for (String jar : value.split(File.pathSeparator)) {
                        if (!jar.isEmpty()) classPath.add(Path.of(jar));
                    }
                }
                case "--datasource" -> {
                    int equals = value.indexOf('=');
                    // Rejects a value with no '=' or with an empty name (=url). Only the first '='
                    // splits, so a URL that has '=' in its query stays whole, and a repeated name
                    // keeps the last URL.
                    if (equals < 1) return usage("--datasource takes <name>=<jdbc-url>");
                    dataSources.put(value.substring(0, equals), value.substring(equals + 1));
                }
                default -> {
                    return usage("Unknown option " + args.get(i));
                }
            }
        }
        // Catches a missing command name and a first word that is itself an option.
        if (i >= args.size() || args.getFirst().startsWith("--")) return usage(null);
        Command command = COMMANDS.get(args.get(i));
        if (command == null) return usage("Unknown command " + args.get(i));
        ExampleProject project = ExampleProject.open(Path.of(args.getFirst()), classPath, dataSources);
        // The finally block closes the project even when the command throws, so its states are
        // still saved and it is disposed of.
        try {
            return command.run(project, args.subList(i + 1, args.size()), out);
        } finally {
            project.close();
        }
    }

    private static int usage(String message) {
        if (message != null) System.err.println(message);
        System.err.println("usage: example <project-dir> [--classpath <jars>] [--datasource <name>=<jdbc-url>]... <command> ...");
        System.err.println("commands: " + String.join(", ", COMMANDS.keySet()));
        return 2;
    }

    /** open: keeps the project open, its post-startup activities running, until standard input closes. */
    private static int open(ExampleProject project, List<String> args, PrintStream out) throws IOException {
        out.println("Opened " + project.getProject().getName() + ": module " + project.getModule().getName());
        // Flushed so the line is seen before the read below blocks.
        out.flush();
        // Reads and drops standard input until end of stream; only then does the command return
        // and the project close.
        System.in.transferTo(OutputStream.nullOutputStream());
        return 0;
    }
}
