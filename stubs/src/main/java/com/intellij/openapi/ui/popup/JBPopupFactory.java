// Stand-in for the IDE's com.intellij.openapi.ui.popup.JBPopupFactory (an application service): list
// choosers. A chooser shows as a modal list window; a host or test chooses without a person through
// setDriver; headless without a driver nothing is chosen.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ToIntBiFunction;
import javax.swing.JOptionPane;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JBPopupFactory {
    private static volatile @Nullable ToIntBiFunction<String, List<String>> ourDriver;

    public static JBPopupFactory getInstance() {
        return ApplicationManager.getApplication().getService(JBPopupFactory.class);
    }

    /**
     * When set, a chooser calls the driver with its title and its items' texts instead of showing a
     * window; the driver returns the index of the item chosen, or -1 for none. Null restores windows.
     */
    public static void setDriver(@Nullable ToIntBiFunction<String, List<String>> driver) {
        ourDriver = driver;
    }

    public <T> @NotNull IPopupChooserBuilder<T> createPopupChooserBuilder(@NotNull List<? extends T> list) {
        return new Chooser<>(list);
    }

    private static final class Chooser<T> implements IPopupChooserBuilder<T>, JBPopup {
        private final List<? extends T> myItems;
        private String myTitle = "";
        private Consumer<? super T> myCallback = item -> { };

        Chooser(List<? extends T> items) {
            myItems = items;
        }

        @Override
        public IPopupChooserBuilder<T> setTitle(@NotNull String title) {
            myTitle = title;
            return this;
        }

        @Override
        public IPopupChooserBuilder<T> setItemChosenCallback(@NotNull Consumer<? super T> callback) {
            myCallback = callback;
            return this;
        }

        @Override
        public JBPopup createPopup() {
            return this;
        }

        /** Shows the chooser (here: wherever the window system puts it) and passes the chosen item on. */
        @Override
        public void showInBestPositionFor(Editor editor) {
            ToIntBiFunction<String, List<String>> driver = ourDriver;
            int index = -1;
            if (driver != null) {
                index = driver.applyAsInt(myTitle, myItems.stream().map(String::valueOf).toList());
            }
            else if (!GraphicsEnvironment.isHeadless() && !myItems.isEmpty()) {
                Object chosen = JOptionPane.showInputDialog(null, null, myTitle, JOptionPane.PLAIN_MESSAGE, null,
                                                            myItems.toArray(), myItems.getFirst());
                index = myItems.indexOf(chosen);
            }
            if (index >= 0 && index < myItems.size()) myCallback.accept(myItems.get(index));
        }
    }
}
