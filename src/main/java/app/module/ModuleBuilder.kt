package app.module

import org.koin.core.module.Module

/**
 * Creates a Module from the two flags, runs the declaration block with it as receiver, then
 * returns that same instance.
 */
fun buildModule(
    firstFlag: Boolean = false,
    secondFlag: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    val app = Module(firstFlag, secondFlag)
    moduleDeclaration(app)
    return app
}
