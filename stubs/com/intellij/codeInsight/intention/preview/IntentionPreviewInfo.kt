// Stand-in for the IDE.
package com.intellij.codeInsight.intention.preview

enum class IntentionPreviewInfo { EMPTY, DIFF }
