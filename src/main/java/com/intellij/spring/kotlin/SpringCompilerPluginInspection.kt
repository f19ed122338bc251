/*
 * Flags Kotlin files whose classes depend on the Spring all-open compiler plugin when that plugin
 * is not in effect, using the base compiler-plugin inspection with the plugin id "spring".
 * Availability requires Spring without Quarkus, at least one configurator for the plugin, and no
 * all-open extension already registered for the file.
 */
package com.intellij.spring.kotlin

import com.intellij.openapi.module.Module
import com.intellij.spring.SpringLibraryUtil
import com.intellij.spring.model.utils.SpringCommonUtils
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.asJava.toLightClass
import org.jetbrains.kotlin.idea.configuration.inspections.AbstractKotlinCompilerPluginInspection
import org.jetbrains.kotlin.psi.KtClassOrObject
import org.jetbrains.kotlin.psi.KtFile

class SpringCompilerPluginInspection : AbstractKotlinCompilerPluginInspection("spring") {

  override fun getDescriptionTemplate() = SpringKotlinBundle.message("spring.kotlin.no.kotlin.spring.compiler.plugin.inspection.problem.descriptor")

  override fun getFamilyName() = SpringKotlinBundle.message("spring.kotlin.no.kotlin.spring.compiler.plugin.inspection.problem.quick.fix")

  override fun isAvailableForFileInModule(ktFile: KtFile, module: Module): Boolean {
    if (!SpringCommonUtils.isSpringConfigured(module) ||
      !SpringLibraryUtil.doesntHaveQuarkus(module)) return false
    // With no configurator, the plugin cannot be added, so the file is skipped.
    if (compilerPluginProjectConfigurators(module).isEmpty()) return false
    // An active all-open extension makes the classes open already, so there is nothing to flag.
    return !AbstractKotlinCompilerPluginInspection.hasCompilerPluginExtension(ktFile) {
      it is FirAllOpenExtensionRegistrar
    }
  }

  // The plugin is needed when a top-level class from an all-open preset is still final
  override fun isCompilerPluginRequired(file: KtFile): Boolean {
    // Only the file's top-level classes and objects are checked; nested declarations are not in
    // `file.declarations`.
    return file.declarations.filterIsInstance<KtClassOrObject>().any {
      it.toLightClass()?.run {
        // A class with a Spring preset annotation and no `open` keyword is final in its light
        // class, so it makes the plugin required.
        isInAllOpenPreset(kotlinCompilerPluginId) && hasModifierProperty("final")
      } ?: false
    }
  }

}
