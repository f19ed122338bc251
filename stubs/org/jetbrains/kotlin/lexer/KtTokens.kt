// Stand-in for the IDE's Kotlin plug-in.
package org.jetbrains.kotlin.lexer

object KtTokens {
  const val OPEN_KEYWORD = "open"
  const val FINAL_KEYWORD = "final"
}
