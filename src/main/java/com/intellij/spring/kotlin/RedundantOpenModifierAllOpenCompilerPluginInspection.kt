/*
 * Reports a written `open` modifier on a Kotlin class that is annotated or meta-annotated from the
 * "spring" all-open preset, in modules where Spring is set up without Quarkus and the "spring"
 * compiler plugin can be configured. The visitor checks each class for an explicit `open` without
 * `final` and resolves its light class to test the preset. It reports nothing once an all-open
 * extension is present for the file. The quick fix configures the compiler plugin for the
 * element's module and then deletes the modifier, so the class stays open after compilation.
 */
package com.intellij.spring.kotlin

import com.intellij.codeInsight.intention.HighPriorityAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.codeInspection.LocalQuickFix
import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemsHolder
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.spring.SpringLibraryUtil
import com.intellij.spring.model.utils.SpringCommonUtils
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.asJava.toLightClass
import org.jetbrains.kotlin.idea.configuration.KotlinCompilerPluginProjectConfigurator
import org.jetbrains.kotlin.idea.configuration.inspections.AbstractKotlinCompilerPluginInspection
import org.jetbrains.kotlin.lexer.KtTokens
import org.jetbrains.kotlin.psi.KtClass
import org.jetbrains.kotlin.psi.KtVisitor
import org.jetbrains.kotlin.psi.KtVisitorVoid

class RedundantOpenModifierAllOpenCompilerPluginInspection : LocalInspectionTool() {
  /**
   * Key for both the all-open preset lookup and the plugin configurators; it is handed to the fix
   * so the fix configures the same plugin the visitor checked.
   */
  private val kotlinCompilerPluginId = "spring"

  override fun isAvailableForFile(file: PsiFile): Boolean {
    // All three module checks must pass; an empty configurator list turns the inspection off for
    // the file, because the fix would have no way to add the plugin.
    return AbstractKotlinCompilerPluginInspection.isAvailableForFile(file) { _, module ->
      SpringCommonUtils.isSpringConfigured(module) &&
      SpringLibraryUtil.doesntHaveQuarkus(module) &&
      KotlinCompilerPluginProjectConfigurator.compilerPluginProjectConfigurators(kotlinCompilerPluginId, module).isNotEmpty()
    }
  }

  override fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): KtVisitor<*, *> {
    return object : KtVisitorVoid() {
      override fun visitClass(klass: KtClass) {
        super.visitClass(klass)

        // Only an explicitly written `open` counts; this modifier element is both where the
        // problem is shown and what the fix deletes.
        val openModifier = klass.modifierList?.getModifier(KtTokens.OPEN_KEYWORD) ?: return
        // A class also marked `final` is left alone.
        if (klass.hasModifier(KtTokens.FINAL_KEYWORD)) return

        // The light class gives the Java view that the annotation check runs on; when it is null,
        // nothing is reported.
        val lightClass = klass.toLightClass() ?: return
        if (!lightClass.isInAllOpenPreset(kotlinCompilerPluginId)) return

        // Once the all-open extension is active, nothing is reported.
        if (AbstractKotlinCompilerPluginInspection.hasCompilerPluginExtension(klass.containingKtFile) { it is FirAllOpenExtensionRegistrar }) return

        holder.registerProblem(openModifier, SpringKotlinBundle.message("spring.kotlin.redundant.open.modifier.kotlin.spring.compiler.plugin.inspection.problem.descriptor"),
                               RemoveRedundantModifierAndAddCompilerPluginFix(kotlinCompilerPluginId))
      }
    }
  }

  class RemoveRedundantModifierAndAddCompilerPluginFix(private val kotlinCompilerPluginId: String) : LocalQuickFix, HighPriorityAction {
    override fun getFamilyName(): String {
      return SpringKotlinBundle.message("spring.kotlin.redundant.open.modifier.kotlin.spring.compiler.plugin.inspection.problem.quick.fix")
    }

    override fun generatePreview(project: Project, previewDescriptor: ProblemDescriptor): IntentionPreviewInfo {
      // The preview only deletes the modifier and does not configure the build, so the diff shows
      // just the removed keyword.
      previewDescriptor.psiElement.delete()
      return IntentionPreviewInfo.DIFF
    }

    override fun applyFix(project: Project, descriptor: ProblemDescriptor) {
      val element = descriptor.psiElement
      // Without a module, the plugin cannot be configured, so the modifier is kept rather than
      // removed.
      val module = ModuleUtilCore.findModuleForPsiElement(element) ?: return
      // The plugin is configured before the deletion so that the class remains open at compile
      // time once `open` is gone.
      AbstractKotlinCompilerPluginInspection.configureCompilerPlugin(project, module, kotlinCompilerPluginId)
      element.delete()
    }
  }
}
