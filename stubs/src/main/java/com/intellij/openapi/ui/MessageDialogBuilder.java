/*
 * Stand-in for the IDE's com.intellij.openapi.ui.MessageDialogBuilder: builds a message box that
 * Messages shows.
 */
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Self-typed builder whose setters return this as T; Message.show turns the pressed index into its
 * button text, null when out of range.
 */
public abstract class MessageDialogBuilder<T extends MessageDialogBuilder<T>> {
  protected final @NotNull String myTitle;
  protected final @NotNull String myMessage;
  protected @Nullable Icon myIcon;

  protected MessageDialogBuilder(@NotNull String title, @NotNull String message) {
    myTitle = title;
    myMessage = message;
  }

  @SuppressWarnings("unchecked")
  public T asWarning() {
    myIcon = Messages.getWarningIcon();
    return (T)this;
  }

  @SuppressWarnings("unchecked")
  public T icon(@Nullable Icon icon) {
    myIcon = icon;
    return (T)this;
  }

  public static final class Message extends MessageDialogBuilder<Message> {
    private String @NotNull [] myButtons = {"OK"};

    public Message(@NotNull String title, @NotNull String message) {
      super(title, message);
    }

    public @NotNull Message buttons(String @NotNull ... buttonNames) {
      myButtons = buttonNames;
      return this;
    }

    /** The text of the button pressed, or null when the box was closed. */
    public @Nullable String show(@Nullable Project project) {
      int index = Messages.show(myMessage, myTitle, myIcon, myButtons);
      return index >= 0 && index < myButtons.length ? myButtons[index] : null;
    }
  }
}
