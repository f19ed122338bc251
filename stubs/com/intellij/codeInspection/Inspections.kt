// Stand-in for the IDE.
package com.intellij.codeInspection

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.project.Project
import com.intellij.psi.*

abstract class LocalInspectionTool {
  open fun isAvailableForFile(file: PsiFile) = true

  abstract fun buildVisitor(holder: ProblemsHolder, isOnTheFly: Boolean): PsiElementVisitor

  fun inspect(file: PsiFile) = ProblemsHolder().also { if (isAvailableForFile(file)) file.accept(buildVisitor(it, false)) }.results
}

interface LocalQuickFix {
  fun getFamilyName(): String

  /**
   * Always EMPTY here, whereas the IDE's default can run the fix on a copy of the file and return
   * DIFF.
   */
  fun generatePreview(project: Project, previewDescriptor: ProblemDescriptor) = IntentionPreviewInfo.EMPTY

  fun applyFix(project: Project, descriptor: ProblemDescriptor)
}

class ProblemDescriptor(val psiElement: PsiElement, val description: String, val fix: LocalQuickFix)

class ProblemsHolder {
  val results = mutableListOf<ProblemDescriptor>()

  fun registerProblem(element: PsiElement, description: String, fix: LocalQuickFix) {
    results += ProblemDescriptor(element, description, fix)
  }
}
