package app.password

/**
 * One password flow of ModifyPasswordActivity (set or change, login or document password): its
 * title and success message, the check and request on submit, and the fields it shows.
 */
interface ShareUi {
    fun getTitleRes(): Int

    fun getMessageRes(): Int

    /**
     * Runs the flow's check and request on the three entered fields.
     */
    fun share(currentPassword: String, newPassword: String, confirmPassword: String)

    fun dismiss()
}
