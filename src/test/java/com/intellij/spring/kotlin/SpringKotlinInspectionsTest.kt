/*
 * Tests the Spring all-open inspections and post-configurator against in-memory Kotlin text and
 * modules built from library coordinates. A quick fix or configurator counts as having worked when
 * the module's extension list gains a FirAllOpenExtensionRegistrar. The tests also check that
 * running an inspection or configurator again adds nothing.
 */
package com.intellij.spring.kotlin

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.spring.kotlin.configuration.SpringCompilerPluginProjectPostConfigurator
import org.jetbrains.kotlin.allopen.fir.FirAllOpenExtensionRegistrar
import org.jetbrains.kotlin.psi.KtFile
import org.junit.Assert.*
import org.junit.Test

class SpringKotlinInspectionsTest {
  private val spring = listOf("org.springframework:spring-context")

  @Test
  fun finalSpringClassIsReportedUntilThePluginIsConfigured() {
    val file = KtFile("@Component\nclass A", Module(spring))
    val inspection = SpringCompilerPluginInspection()
    inspection.inspect(file).single().run { fix.applyFix(Project(), this) }
    assertTrue(file.module.extensions.single() is FirAllOpenExtensionRegistrar)
    assertTrue(inspection.inspect(file).isEmpty())
  }

  @Test
  fun redundantOpenIsRemovedAndThePluginConfigured() {
    val file = KtFile("@Component open class B\nopen class C", Module(spring))
    assertTrue(SpringCompilerPluginInspection().inspect(file).isEmpty())
    // Only B carries a Spring annotation, so only its open modifier is redundant, and C keeps it.
    RedundantOpenModifierAllOpenCompilerPluginInspection().inspect(file).single().run { fix.applyFix(Project(), this) }
    assertEquals("@Component class B\nopen class C", file.text)
    assertEquals(1, file.module.extensions.size)
  }

  @Test
  fun postConfiguratorConfiguresSpringModulesWithoutQuarkusOnce() {
    val modules = listOf(spring, listOf(), spring + "io.quarkus:quarkus-core").map(::Module)
    // The second pass must not add a second registrar, and the Quarkus module gets none.
    repeat(2) { modules.forEach(SpringCompilerPluginProjectPostConfigurator()::configureModule) }
    assertEquals(listOf(1, 0, 0), modules.map { it.extensions.size })
  }
}
