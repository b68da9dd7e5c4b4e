package com.obriro.jpa.example;

import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.popup.JBPopupFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Answers the dialogs a command opens as the user would: each answer is LABEL=VALUE (a field by its
 * label without the colon, a check box by its text: true or false, a combo box item by its text as shown;
 * disabled ones take none);
 * then OK is pressed, or Cancel when an answer is the word "cancel". A chooser (a list popup) takes the
 * answer TITLE=ITEM, its item as shown. An answer that fits nothing there is reported with what there is, and cancels.
 */
final class DialogAnswers {
    private DialogAnswers() {
    }

    /**
     * Runs the work on the event dispatch thread, as the IDE runs a user's action, with the dialogs it opens answered by these
     * words; with no words and a display, the real windows show and the user answers them. False when an answer fitted nothing.
     */
    static boolean answering(List<String> answers, Runnable work) throws Exception {
        boolean[] fitted = {true};
        if (!answers.isEmpty() || GraphicsEnvironment.isHeadless()) {
            DialogWrapper.setDriver(dialog -> fitted[0] &= answer(dialog, answers));
            JBPopupFactory.setDriver((title, items) -> {
                for (String answer : answers) {
                    if (!answer.startsWith(title + "=")) continue;
                    int index = items.indexOf(answer.substring(title.length() + 1));
                    if (index < 0) System.err.println("Chooser '" + title + "' has no " + answer + "; it has " + items);
                    fitted[0] &= index >= 0;
                    return index;
                }
                return -1;
            });
        }
        try {
            SwingUtilities.invokeAndWait(work);
            return fitted[0];
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        } finally {
            DialogWrapper.setDriver(null);
            JBPopupFactory.setDriver(null);
        }
    }

    /** False when an answer fitted nothing (a field, or an item of its combo box). */
    private static boolean answer(DialogWrapper dialog, List<String> answers) {
        Map<String, JComponent> fields = new LinkedHashMap<>();
        if (dialog.getContentPanel() != null) collect(dialog.getContentPanel(), fields);
        for (String answer : answers) {
            int equals = answer.indexOf('=');
            JComponent field = equals < 0 ? null : fields.get(answer.substring(0, equals));
            String value = answer.substring(equals + 1);
            List<String> items = field instanceof JComboBox<?> combo ? items(combo) : new ArrayList<>(fields.keySet());
            if (field instanceof JTextComponent text) text.setText(value);
            else if (field instanceof AbstractButton button) button.setSelected(Boolean.parseBoolean(value));
            else if (field instanceof JComboBox<?> combo && items.contains(value)) combo.setSelectedIndex(items.indexOf(value));
            else {
                if (!answer.equals("cancel")) System.err.println("Dialog '" + dialog.getTitle() + "' has no " + answer + "; it has " + items);
                dialog.doCancelAction();
                return answer.equals("cancel");
            }
        }
        dialog.clickDefaultButton();
        return true;
    }

    private static List<String> items(JComboBox<?> combo) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) items.add(text(combo, i));
        return items;
    }

    /** A combo box item's text as the combo box shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String text(JComboBox combo, int index) {
        Component shown = combo.getRenderer().getListCellRendererComponent(new JList(), combo.getItemAt(index), index, false, false);
        return shown instanceof JLabel label ? label.getText() : String.valueOf(combo.getItemAt(index));
    }

    private static void collect(Container container, Map<String, JComponent> fields) {
        for (Component child : container.getComponents()) {
            if (!child.isEnabled()) continue;
            if (child instanceof JLabel label && label.getLabelFor() instanceof JComponent field && field.isEnabled()) {
                fields.put(label.getText().trim().replaceAll(":$", ""), field);
            } else if (child instanceof AbstractButton button && button.getText() != null) {
                fields.put(button.getText(), button);
            }
            if (child instanceof Container inner) collect(inner, fields);
        }
    }
}
