// Stand-in for the IDE.
package com.intellij.psi

open class PsiElement(file: PsiFile? = null, val range: IntRange = IntRange.EMPTY) {
  val containingFile: PsiFile = file ?: this as PsiFile

  /**
   * Edits only the file's text by range, with no element tree as in the IDE.
   */
  fun delete() {
    containingFile.text = containingFile.text.removeRange(range)
  }
}

open class PsiFile(var text: String) : PsiElement() {
  open fun accept(visitor: PsiElementVisitor) = visitor.visitFile(this)
}

open class PsiElementVisitor {
  open fun visitFile(file: PsiFile) {}
}

interface PsiModifierListOwner {
  val annotationNames: List<String>
  fun hasModifierProperty(name: String): Boolean
}
