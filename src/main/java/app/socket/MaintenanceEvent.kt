/*
 * Carries the sign-out text that dispatchMessage builds from a protocol 504 message.
 */
package app.socket

class MaintenanceEvent(
  val message: String
)
