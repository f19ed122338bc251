// Stand-in for the IDE's Kotlin plug-in.
package org.jetbrains.kotlin.idea.configuration.inspections

import com.intellij.codeInspection.*
import com.intellij.openapi.module.*
import com.intellij.openapi.project.Project
import com.intellij.psi.*
import org.jetbrains.kotlin.idea.configuration.KotlinCompilerPluginProjectConfigurator
import org.jetbrains.kotlin.psi.KtFile

abstract class AbstractKotlinCompilerPluginInspection(val kotlinCompilerPluginId: String) : LocalInspectionTool(), LocalQuickFix {
  abstract fun getDescriptionTemplate(): String

  abstract fun isAvailableForFileInModule(ktFile: KtFile, module: Module): Boolean

  abstract fun isCompilerPluginRequired(file: KtFile): Boolean

  fun compilerPluginProjectConfigurators(module: Module) = KotlinCompilerPluginProjectConfigurator.compilerPluginProjectConfigurators(kotlinCompilerPluginId, module)

  override fun isAvailableForFile(file: PsiFile) = Companion.isAvailableForFile(file, ::isAvailableForFileInModule)

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean) = object : PsiElementVisitor() {
    override fun visitFile(file: PsiFile) {
      if (file is KtFile && isCompilerPluginRequired(file)) holder.registerProblem(file, getDescriptionTemplate(), this@AbstractKotlinCompilerPluginInspection)
    }
  }

  override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
    ModuleUtilCore.findModuleForPsiElement(descriptor.psiElement)?.let { configureCompilerPlugin(project, it, kotlinCompilerPluginId) }
  }

  companion object {
    fun isAvailableForFile(file: PsiFile, isAvailable: (KtFile, Module) -> Boolean) = file is KtFile && isAvailable(file, file.module)

    fun hasCompilerPluginExtension(ktFile: KtFile, predicate: (Any) -> Boolean) = ktFile.module.extensions.any(predicate)

    fun configureCompilerPlugin(project: Project, module: Module, kotlinCompilerPluginId: String) =
      KotlinCompilerPluginProjectConfigurator.compilerPluginProjectConfigurators(kotlinCompilerPluginId, module).forEach { it.configureModule(module) }
  }
}
