package unnamed

import com.draledor.common.restservice.googleapi.routing.model.GoogleRoute

/** The driving route between the points of a RouteLoadEvent. */
class RouteFoundEvent(val route: GoogleRoute)
