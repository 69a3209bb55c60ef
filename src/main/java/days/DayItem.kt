/*
 * Wraps a day with its selection state, which the subclass type encodes.
 */
package days

import pelravan.PelraVanDay

sealed class DayItem(val day: PelraVanDay) {

  class SelectedDay(day: PelraVanDay) : DayItem(day)
  class Day(day: PelraVanDay) : DayItem(day)
}
