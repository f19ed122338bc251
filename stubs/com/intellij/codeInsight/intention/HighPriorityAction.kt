// Stand-in for the IDE.
package com.intellij.codeInsight.intention

interface HighPriorityAction
