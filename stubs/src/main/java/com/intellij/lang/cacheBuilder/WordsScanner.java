// Stand-in for the IDE's com.intellij.lang.cacheBuilder.WordsScanner: the return type of
// FindUsagesProvider.getWordsScanner(); nothing here implements it.
package com.intellij.lang.cacheBuilder;

public interface WordsScanner {
}
