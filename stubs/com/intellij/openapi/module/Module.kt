// Stand-in for the IDE.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import org.jetbrains.kotlin.psi.KtFile

class Module(val libraries: List<String>) {
  val extensions = mutableListOf<Any>()
}

object ModuleUtilCore {
  /**
   * Only elements inside a KtFile get a module here, unlike the IDE's project lookup.
   */
  fun findModuleForPsiElement(element: PsiElement) = (element.containingFile as? KtFile)?.module
}
