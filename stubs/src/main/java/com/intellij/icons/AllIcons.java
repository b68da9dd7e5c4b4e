// Stand-in for the IDE's com.intellij.icons.AllIcons: the platform icons the plug-in shows, each a
// small blank icon named after its path (made by the elements stand-in's Icons.icon).
package com.intellij.icons;

import com.obriro.elements.utils.Icons;

import javax.swing.Icon;

public final class AllIcons {
    private AllIcons() {
    }

    public static final class FileTypes {
        public static final Icon Custom = Icons.icon("fileTypes/custom");
        public static final Icon Unknown = Icons.icon("fileTypes/unknown");
    }

    public static final class Javaee {
        public static final Icon PersistenceEntity = Icons.icon("javaee/persistenceEntity");
    }

    public static final class Nodes {
        public static final Icon DataTables = Icons.icon("nodes/dataTables");
        public static final Icon Parameter = Icons.icon("nodes/parameter");
    }

    public static final class RunConfigurations {
        public static final class TestState {
            public static final Icon Run = Icons.icon("runConfigurations/testState/run");
        }
    }
}
