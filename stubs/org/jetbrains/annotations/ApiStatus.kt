// Stand-in for the IDE's annotations.
package org.jetbrains.annotations

class ApiStatus {
  annotation class Internal
}
