// Stand-in for the IDE.
package com.intellij.codeInsight

import com.intellij.psi.PsiModifierListOwner

object MetaAnnotationUtil {
  /**
   * Only direct annotations match here, by full or short name, unlike the IDE, which also follows
   * meta-annotations and the class hierarchy.
   */
  fun isMetaAnnotatedInHierarchy(owner: PsiModifierListOwner, names: Collection<String>) =
    names.any { name -> owner.annotationNames.any { it == name || it == name.substringAfterLast('.') } }
}
