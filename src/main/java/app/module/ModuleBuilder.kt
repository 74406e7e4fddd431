package app.module

/**
 * Creates a gl.a_2 from the two flags, runs the declaration block with it as receiver, then
 * returns that same instance.
 */
fun buildModule(
    firstFlag: Boolean = false,
    secondFlag: Boolean = false,
    moduleDeclaration: gl.a_2.() -> Unit
): gl.a_2 {
    val app = gl.a_2(firstFlag, secondFlag)
    moduleDeclaration(app)
    return app
}
