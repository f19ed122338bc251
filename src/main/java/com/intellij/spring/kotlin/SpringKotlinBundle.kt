/*
 * Returns a key's text from messages.SpringKotlinBundle; an unknown key throws
 * MissingResourceException.
 */
package com.intellij.spring.kotlin

import java.util.ResourceBundle

object SpringKotlinBundle {
  fun message(key: String): String = ResourceBundle.getBundle("messages.SpringKotlinBundle").getString(key)
}
