package com.obriro.jpa.example;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Answers the dialogs a command opens as the user would: each answer is LABEL=VALUE (a field by its
 * label without the colon, a check box by its text: true or false, a combo box item by its text;
 * disabled ones take none);
 * then OK is pressed, or Cancel when an answer is the word "cancel".
 */
final class DialogAnswers {
    private DialogAnswers() {
    }

    /** Runs the work on the event dispatch thread, as the IDE runs a user's action, with the dialogs it opens answered by these words. */
    static void answering(List<String> answers, Runnable work) throws Exception {
        DialogWrapper.setDriver(dialog -> answer(dialog, answers));
        try {
            SwingUtilities.invokeAndWait(work);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception cause ? cause : e;
        } finally {
            DialogWrapper.setDriver(null);
        }
    }

    private static void answer(DialogWrapper dialog, List<String> answers) {
        Map<String, JComponent> fields = new LinkedHashMap<>();
        if (dialog.getContentPanel() != null) collect(dialog.getContentPanel(), fields);
        for (String answer : answers) {
            int equals = answer.indexOf('=');
            JComponent field = equals < 0 ? null : fields.get(answer.substring(0, equals));
            String value = answer.substring(equals + 1);
            if (field instanceof JTextComponent text) text.setText(value);
            else if (field instanceof AbstractButton button) button.setSelected(Boolean.parseBoolean(value));
            else if (field instanceof JComboBox<?> combo) {
                for (int i = 0; i < combo.getItemCount(); i++) {
                    if (String.valueOf(combo.getItemAt(i)).equals(value)) combo.setSelectedIndex(i);
                }
            } else {
                if (!answer.equals("cancel")) System.err.println("Dialog '" + dialog.getTitle() + "' has no " + answer + "; it has " + fields.keySet());
                dialog.doCancelAction();
                return;
            }
        }
        dialog.clickDefaultButton();
    }

    private static void collect(Container container, Map<String, JComponent> fields) {
        for (Component child : container.getComponents()) {
            if (!child.isEnabled()) continue;
            if (child instanceof JLabel label && label.getLabelFor() instanceof JComponent field && field.isEnabled()) {
                fields.put(label.getText().replaceAll(":$", ""), field);
            } else if (child instanceof AbstractButton button && button.getText() != null) {
                fields.put(button.getText(), button);
            }
            if (child instanceof Container inner) collect(inner, fields);
        }
    }
}
