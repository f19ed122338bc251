/*
 * Tests whether a declaration or anything in its hierarchy is annotated or meta-annotated with an
 * annotation from the named all-open preset.
 */
@file:JvmName("SpringCompilerPluginInspectionKt")

package com.intellij.spring.kotlin

import com.intellij.codeInsight.MetaAnnotationUtil
import com.intellij.psi.PsiModifierListOwner
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.kotlin.allopen.AllOpenPluginNames

@ApiStatus.Internal
fun PsiModifierListOwner.isInAllOpenPreset(kotlinCompilerPluginId: String): Boolean {
  // A plugin id with no preset gives false instead of failing.
  val classIdStrings = AllOpenPluginNames.SUPPORTED_PRESETS[kotlinCompilerPluginId] ?: return false
  return MetaAnnotationUtil.isMetaAnnotatedInHierarchy(this, classIdStrings)
}
