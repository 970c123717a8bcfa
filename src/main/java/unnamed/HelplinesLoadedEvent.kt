package unnamed

import com.norrono.driver.kit.model.MdHelpline

/**
 * The support helplines the server answered with.
 */
data class HelplinesLoadedEvent(val helplineNumbers: List<MdHelpline>)
