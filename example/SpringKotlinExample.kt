// Plays the IDE's part.
import com.intellij.codeInspection.LocalInspectionTool
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import org.jetbrains.kotlin.idea.configuration.AbstractKotlinCompilerProjectPostConfigurator
import org.jetbrains.kotlin.psi.KtFile
import java.io.File

fun main(args: Array<String>) {
  // Each implementation or implementationClass attribute of plugin.xml names a class, built here
  // through its no-argument constructor.
  val pluginXml = Module::class.java.getResource("/META-INF/plugin.xml")!!.readText()
  val parts = Regex("""implementation(?:Class)?="([\w.]+)"""").findAll(pluginXml).map { Class.forName(it.groupValues[1]).getDeclaredConstructor().newInstance() }.toList()
  // The first argument holds comma-separated library coordinates, and every file below shares this
  // one module.
  val module = Module(args[0].split(','))
  for (path in args.drop(1)) {
    val file = KtFile(File(path).readText(), module)
    val problems = parts.filterIsInstance<LocalInspectionTool>().flatMap { it.inspect(file) }
    problems.forEach { println(it.description) }
    // Only the first problem's fix is applied, and then the file's edited text is printed.
    problems.firstOrNull()?.run { fix.applyFix(Project(), this); println(file.text) }
  }
  // Post-configurators run after all files, so any fixes have already added extensions to the
  // module.
  parts.filterIsInstance<AbstractKotlinCompilerProjectPostConfigurator>().forEach { it.configureModule(module) }
  println(module.extensions.map { it.javaClass.simpleName })
}
