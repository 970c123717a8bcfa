package unnamed

/**
 * One row of the contact-support list (HelplineAdapter): a section header (view type 0), a
 * helpline (1) or a contact setting (2). Rows of one section share [sectionId].
 */
data class ItemData(
    val viewType: Int,
    val sectionId: Int,
    val sectionTitle: String = "",
    val countryCode: String = "",
    val name: String = "",
    val phoneNumber: String = "",
    val contactSetting: ContactSetting? = null
) {
    companion object {
        const val TYPE_SECTION_HEADER = 0
        const val TYPE_HELPLINE = 1
        const val TYPE_CONTACT_SETTING = 2
    }
}
