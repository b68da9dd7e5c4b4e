// Stand-in for the IDE's com.intellij.icons.AllIcons: the platform icons the plug-in shows, each a
// small blank icon named after its path.
package com.intellij.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class AllIcons {
    private AllIcons() {
    }

    public static final class FileTypes {
        public static final Icon Custom = new Named("fileTypes/custom");
        public static final Icon Unknown = new Named("fileTypes/unknown");
    }

    public static final class Javaee {
        public static final Icon PersistenceEntity = new Named("javaee/persistenceEntity");
    }

    public static final class Nodes {
        public static final Icon DataTables = new Named("nodes/dataTables");
        public static final Icon Parameter = new Named("nodes/parameter");
    }

    public static final class RunConfigurations {
        public static final class TestState {
            public static final Icon Run = new Named("runConfigurations/testState/run");
        }
    }

    private record Named(String path) implements Icon {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }
    }
}
