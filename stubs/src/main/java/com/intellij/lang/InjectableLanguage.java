// Stand-in for the IDE's com.intellij.lang.InjectableLanguage: marks a language a user may inject
// into string literals by hand.
package com.intellij.lang;

public interface InjectableLanguage {
}
