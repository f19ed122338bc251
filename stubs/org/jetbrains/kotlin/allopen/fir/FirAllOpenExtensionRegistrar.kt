// Stand-in for the Kotlin all-open compiler plug-in.
package org.jetbrains.kotlin.allopen.fir

class FirAllOpenExtensionRegistrar
