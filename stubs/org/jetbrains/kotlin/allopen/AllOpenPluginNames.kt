// Stand-in for the Kotlin all-open compiler plug-in.
package org.jetbrains.kotlin.allopen

object AllOpenPluginNames {
  /**
   * Only the spring preset is here, whereas the real map also has quarkus and micronaut presets.
   */
  val SUPPORTED_PRESETS = mapOf("spring" to listOf("org.springframework.stereotype.Component", "org.springframework.transaction.annotation.Transactional",
    "org.springframework.scheduling.annotation.Async", "org.springframework.cache.annotation.Cacheable", "org.springframework.boot.test.context.SpringBootTest"))
}
