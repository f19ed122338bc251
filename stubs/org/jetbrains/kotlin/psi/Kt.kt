// Stand-in for the IDE's Kotlin plug-in.
package org.jetbrains.kotlin.psi

import com.intellij.openapi.module.Module
import com.intellij.psi.*

typealias KtClassOrObject = KtClass

class KtFile(text: String, val module: Module) : PsiFile(text) {
  /**
   * Headers are found by a regex over the text rather than by parsing, as the IDE does, and are
   * rebuilt on every access.
   */
  val classes get() = Regex("""^([ \t]*)((?:@[\w.]+(?:\([^)]*\))?\s+)*)((?:\w+[ \t]+)*?)(class|interface|object)[ \t]+(\w+)""", RegexOption.MULTILINE)
    .findAll(text).map { KtClass(this, it) }.toList()

  val declarations get() = classes.filter { it.indent.isEmpty() }

  override fun accept(visitor: PsiElementVisitor) {
    super.accept(visitor)
    if (visitor is KtVisitorVoid) classes.forEach(visitor::visitClass)
  }
}

class KtClass(val containingKtFile: KtFile, private val header: MatchResult) : PsiElement(containingKtFile, header.range), PsiModifierListOwner {
  val indent = header.groupValues[1]
  private val words = header.groupValues[3].split(' ', '\t') + header.groupValues[4]
  override val annotationNames = Regex("""@([\w.]+)""").findAll(header.groupValues[2]).map { it.groupValues[1] }.toList()
  val modifierList: KtClass? get() = this

  fun hasModifier(token: String) = token in words

  fun getModifier(token: String) = Regex("""\b$token[ \t]+""").find(header.groupValues[3])?.let {
    val start = header.groups[3]!!.range.first
    PsiElement(containingKtFile, it.range.first + start..it.range.last + start)
  }

  override fun hasModifierProperty(name: String) = name == "final" && listOf("open", "abstract", "interface").none(::hasModifier)
}

open class KtVisitor<R, D> : PsiElementVisitor()

open class KtVisitorVoid : KtVisitor<Unit, Nothing?>() {
  open fun visitClass(klass: KtClass) {}
}
