/*
 * Describes the camera models offered when pairing and builds the ordered lists a device picker
 * shows. DeviceType holds each model's name, icon, identifier string, category and model code.
 * CategoryType and CategoryMenu describe the indoor and outdoor groups. The companion functions
 * copy the DeviceType constants, reverse them, drop Y10 unless AppConfigFlags enables it, and
 * group them by category. One variant also pairs devices into rows through the mutable next field.
 */
package com.dorvania.yicamera.bean

import com.dorvania.yicamera.R
import com.dorvania.yicamera.config.AppConfigFlags

class DeviceAllType {

    /**
     * Lets category headers and devices share one list type; category holds a string resource id
     * that also serves as the grouping key.
     */
    interface DeviceCategory {
        val category: Int
    }

    companion object {

        private const val modelH18 = "H18"
        private const val modelH21 = "H21"
        private const val modelH19 = "H19"
        private const val modelM10 = "M10"
        private const val modelH20 = "H20"
        private const val modelH30 = "H30"
        private const val modelY20  = "Y20"
        private const val modelY10  = "Y10"
        private const val modelY19  = "Y19"
        private const val modelY31  = "Y31"
        private const val modelY30  = "Y30"
        private const val modelY25  = "Y25"
        private const val modelY32  = "Y32"
        private const val modelH31  = "H31"
        private const val modelN10 = "N10"
        private const val modelN20 = "N20"
        private const val modelN30 = "N30"
        private const val modelW10 = "W10"
        private const val modelW102 = "W102"
        private const val modelR30GA = "R30GA"
        private const val modelH307 = "H307"
        private const val modelR30GB = "R30GB"
        private const val modelH50GA = "H50GA"
        private const val modelY29GA = "Y29GA"
        private const val modelY501C  = "y501c"
        private const val modelR40GA = "R40ga"
        private const val modelH60GA = "H60ga"

        /**
         * Public aliases of the private model codes. The letter case is kept as written, so Y501C
         * is "y501c" and R40GA is "R40ga".
         */
        val H18 = modelH18
        val H21 = modelH21
        val H19 = modelH19
        val M10 =  modelM10
        val H20 = modelH20
        val H30 = modelH30
        val Y20 = modelY20
        val Y10 = modelY10
        val Y19 = modelY19
        val Y31 = modelY31
        val Y30 = modelY30
        val Y25 = modelY25
        val Y32 = modelY32
        val H31 = modelH31
        val N10 = modelN10
        val N20 = modelN20
        val N30 = modelN30
        val W10 = modelW10
        val W102 = modelW102
        val R30GA = modelR30GA
        val H307 = modelH307
        val R30GB = modelR30GB
        val H50GA = modelH50GA
        val Y29GA = modelY29GA
        val Y501C = modelY501C
        val R40GA = modelR40GA
        val H60GA = modelH60GA

        /**
         * Builds a flat list in which each CategoryType header is followed by the first device of
         * each row for that category. The row's second device is reached only through cur.next,
         * not as its own entry.
         */
        fun getDeviceTypeList(): ArrayList<DeviceCategory> {
            val data = arrayListOf<DeviceCategory>()
            // Reversing puts the last declared constant first, so a constant appended to the enum
            // appears at the top of its category.
            val dataTmp = ArrayList(DeviceType.values().toList())
            dataTmp.reverse()
            // Y10 is dropped only from this working copy. Its absence also shifts which devices
            // end up paired in later rows.
            if(!AppConfigFlags.isY10Enabled()) {
                dataTmp.remove(DeviceType.DEVICE_Y10)
            }
            // Headers come in CategoryType declaration order, so indoor comes before outdoor.
            for (categoryType in CategoryType.values()) {
                data.add(categoryType)
                // Devices are matched by comparing string resource ids, so a DeviceType must use
                // exactly its header's resource to appear under it.
                val categoryTypeList = dataTmp.filter { it.category == categoryType.category }
                val size = categoryTypeList.size
                // Devices are listed two per row: each added entry links to its row partner through next.
                for (i in 0.until(size) step 2) {
                    // Example for outdoor, reversed to R40GA, H31, H30: at i=0, R40GA gets
                    // next=H31; at i=2, H30 is added with no partner. The 15 indoor devices give 8
                    // entries, or 7 pairs when Y10 is removed.
                    val cur = categoryTypeList[i]
                    if ((i + 1) < size) {
                        val next = categoryTypeList[i + 1]
                        // This writes to the enum constant itself, so the link persists across
                        // calls and is seen by every holder of that constant. A device without a
                        // partner keeps whatever next it already had.
                        cur.next = next
                    }
                    data.add(cur)
                }
            }
            return data
        }

        /**
         * Returns every device in the given category in the same reversed order, with Y10 filtered
         * the same way. No row pairing is done and next is not touched.
         */
        fun getDeviceTypeList(category: DeviceCategory): ArrayList<DeviceType> {
            val data = arrayListOf<DeviceType>()
            val dataTmp = ArrayList(DeviceType.values().toList())
            dataTmp.reverse()
            if(!AppConfigFlags.isY10Enabled()) {
                dataTmp.remove(DeviceType.DEVICE_Y10)
            }
            for (deviceType in dataTmp) {
                if (deviceType.category == category.category) {
                    data.add(deviceType)
                }
            }
            return data
        }

        /**
         * Returns a new list on each call, but its entries are the enum singletons, so isSelect
         * changes are shared.
         */
        fun getCategoryMenu(): ArrayList<CategoryMenu> {
            return ArrayList(CategoryMenu.values().toList())
        }
    }

    enum class CategoryType(override val category: Int) : DeviceCategory {
        DEVICE_INDOOR_CAMERA(R.string.pairing_device_catalog_indoor),
        DEVICE_OUTDOOR_CAMERA(R.string.pairing_device_catalog_outdoor)
    }

    /**
     * deviceName, icon and category are resource ids, deviceMode is the device's identifier
     * string, and mode is the model code from the companion constants.
     */
    enum class DeviceType(val deviceName: Int, val icon: Int, val deviceMode: String, override val category: Int, val mode: String) : DeviceCategory {

        DEVICE_H30(R.string.system_name_H30, R.drawable.choose_camera_type_g8,    "h30",  R.string.pairing_device_catalog_outdoor,modelH30),

        DEVICE_H31(R.string.my_camera_H31, R.drawable.choose_camera_type_h31,"h31", R.string.pairing_device_catalog_outdoor,modelH31),
        DEVICE_H18(R.string.system_name_homeCamera, R.drawable.choose_camera_type_g1, "belvavia.camera.v1",  R.string.pairing_device_catalog_indoor,modelH18),

        DEVICE_Y20(R.string.system_name_Y20,R.drawable.choose_camera_type_g6,"belvavia.camera.y20",  R.string.pairing_device_catalog_indoor,modelY20),

        DEVICE_H21(R.string.my_camera_H21, R.drawable.choose_camera_type_g2, "belvavia.camera.htwo1",  R.string.pairing_device_catalog_indoor,modelH21),
        DEVICE_Y25(R.string.system_name_Y25,R.drawable.choose_camera_type_y25,"y25",R.string.pairing_device_catalog_indoor,  modelY25),
        DEVICE_Y10(R.string.system_name_Y10,R.drawable.choose_camera_type_g7,"y10",R.string.pairing_device_catalog_indoor,  modelY10),
        DEVICE_H19(R.string.system_name_H19, R.drawable.choose_camera_type_g3, "h19",  R.string.pairing_device_catalog_indoor,modelH19),

        DEVICE_H20(R.string.system_name_H20, R.drawable.choose_camera_type_g5, "h20",  R.string.pairing_device_catalog_indoor,modelH20),
        DEVICE_Y19(R.string.system_name_Y19,R.drawable.choose_camera_type_g9,"y19", R.string.pairing_device_catalog_indoor,  modelY19),
        DEVICE_Y30(R.string.system_name_Y30,R.drawable.choose_camera_type_y30,"y30",R.string.pairing_device_catalog_indoor,  modelY30),

        DEVICE_H307(R.string.my_camera_H307,R.drawable.choose_camera_type_h307,"h307",R.string.pairing_device_catalog_indoor,modelH307),
        DEVICE_R30GB(R.string.system_name_R30GB,R.drawable.choose_camera_type_r30gb,"r30gb",R.string.pairing_device_catalog_indoor,modelR30GB),
        DEVICE_H50GA(R.string.system_name_h50ga,R.drawable.choose_camera_type_h50ga,"h50ga",R.string.pairing_device_catalog_indoor,modelH50GA),

        DEVICE_R40GA(R.string.system_name_R40GA,R.drawable.choose_camera_type_r40ga,"r40ga", R.string.pairing_device_catalog_outdoor,modelR40GA),

        DEVICE_Y29GA(R.string.system_name_y29ga,R.drawable.choose_camera_type_y29ga,"y29ga", R.string.pairing_device_catalog_indoor,modelY29GA),
        DEVICE_H60GA(R.string.YICamera_4Pro,R.drawable.choose_camera_type_h60ga,"h60ga", R.string.pairing_device_catalog_indoor,modelH60GA),

        DEVICE_Y501C(R.string.system_name_Y501,R.drawable.y501_final_rabbit_front,"y501c",  R.string.pairing_device_catalog_indoor,modelY501C);

        /**
         * Row partner set by the header-building getDeviceTypeList; null until that method links
         * this device.
         */
        var next: DeviceType? = null

    }

    /**
     * Pairs each category's label resource with its CategoryType, in the same order as
     * CategoryType.
     */
    enum class CategoryMenu(val category: Int, val categoryType: CategoryType) {
        DEVICE_INDOOR_CAMERA(R.string.pairing_device_catalog_indoor, CategoryType.DEVICE_INDOOR_CAMERA),
        DEVICE_OUTDOOR_CAMERA(R.string.pairing_device_catalog_outdoor, CategoryType.DEVICE_OUTDOOR_CAMERA);

        /**
         * Selection flag held on the enum constant, so it is shared app-wide and persists until
         * changed.
         */
        var isSelect = false
    }

}
