/*
 * Registers the "spring" post-configurator, which applies to a module only when Spring is
 * configured, doesntHaveQuarkus holds, some compiler plugin configurators exist, and no
 * FirAllOpenExtensionRegistrar extension is already present.
 */
package com.intellij.spring.kotlin.configuration

import com.intellij.openapi.module.Module
import com.intellij.spring.SpringLibraryUtil
import com.intellij.spring.model.utils.SpringCommonUtils
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.idea.configuration.AbstractKotlinCompilerProjectPostConfigurator

class SpringCompilerPluginProjectPostConfigurator : AbstractKotlinCompilerProjectPostConfigurator("spring") {
  override fun isApplicable(module: Module): Boolean {
    // The checks are joined with &&, so evaluation stops at the first false one; the lambda on the
    // last line matches any extension that is a FirAllOpenExtensionRegistrar.
    return SpringCommonUtils.isSpringConfigured(module) && SpringLibraryUtil.doesntHaveQuarkus(module) && compilerPluginProjectConfigurators(module).isNotEmpty()
           && !hasCompilerPluginExtension(module) { it is FirAllOpenExtensionRegistrar }
  }
}
