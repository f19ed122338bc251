// Stand-in for the IDE's Spring plug-in.
package com.intellij.spring.model.utils

import com.intellij.openapi.module.Module

object SpringCommonUtils {
  fun isSpringConfigured(module: Module) = module.libraries.any { it.substringBefore(':') == "org.springframework" }
}
