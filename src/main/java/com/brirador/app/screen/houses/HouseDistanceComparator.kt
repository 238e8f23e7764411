/*
 * Orders house items by their distance field, smallest first, using compareValues.
 */
package com.brirador.app.screen.houses

import com.brirador.app.screen.houses.model.HouseItem

class HouseDistanceComparator : Comparator<HouseItem> {
    override fun compare(a: HouseItem, b: HouseItem): Int {
        return compareValues(a.distance, b.distance)
    }
}
