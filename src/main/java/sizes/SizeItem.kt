package sizes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.campaign.WaterSourceSize

/**
 * One cell of the size grid; isSelected marks the stored size.
 */
class SizeItem(@StringRes val title: Int, @DrawableRes val icon: Int, val size: WaterSourceSize) {
    var isSelected = false
}
