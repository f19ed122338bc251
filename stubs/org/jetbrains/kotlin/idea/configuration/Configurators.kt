// Stand-in for the IDE's Kotlin plug-in.
package org.jetbrains.kotlin.idea.configuration

import com.intellij.openapi.module.Module
import org.jetbrains.kotlin.allopen.AllOpenPluginNames
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar

class KotlinCompilerPluginProjectConfigurator(private val kotlinCompilerPluginId: String) {
  fun configureModule(module: Module) {
    if (kotlinCompilerPluginId in AllOpenPluginNames.SUPPORTED_PRESETS) module.extensions += FirAllOpenExtensionRegistrar()
  }

  companion object {
    fun compilerPluginProjectConfigurators(kotlinCompilerPluginId: String, module: Module) = listOf(KotlinCompilerPluginProjectConfigurator(kotlinCompilerPluginId))
  }
}

abstract class AbstractKotlinCompilerProjectPostConfigurator(private val kotlinCompilerPluginId: String) {
  abstract fun isApplicable(module: Module): Boolean

  fun compilerPluginProjectConfigurators(module: Module) = KotlinCompilerPluginProjectConfigurator.compilerPluginProjectConfigurators(kotlinCompilerPluginId, module)

  fun hasCompilerPluginExtension(module: Module, predicate: (Any) -> Boolean) = module.extensions.any(predicate)

  fun configureModule(module: Module) {
    if (isApplicable(module)) compilerPluginProjectConfigurators(module).forEach { it.configureModule(module) }
  }
}
