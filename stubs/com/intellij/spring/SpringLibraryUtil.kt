// Stand-in for the IDE's Spring plug-in.
package com.intellij.spring

import com.intellij.openapi.module.Module

object SpringLibraryUtil {
  fun doesntHaveQuarkus(module: Module) = module.libraries.none { it.substringBefore(':') == "io.quarkus" }
}
