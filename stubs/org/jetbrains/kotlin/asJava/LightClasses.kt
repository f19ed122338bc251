// Stand-in for the IDE's Kotlin plug-in.
package org.jetbrains.kotlin.asJava

import com.intellij.psi.PsiModifierListOwner
import org.jetbrains.kotlin.psi.KtClass

fun KtClass.toLightClass(): PsiModifierListOwner? = this
