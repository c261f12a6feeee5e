/*
 * Thin front over DataCollectionRepository, where each call delegates one-to-one and returns the
 * repository's result with no caching or change.
 */
package app.datacollection

import app.datacollection.repo.DataCollectionRepository

class DataCollectionFacade {
    /**
     * Each facade builds its own repository instance when it is constructed.
     */
    private val repository = DataCollectionRepository()

    fun queryBusinessTypes(businessTypes: Int) = repository.queryBusinessTypes(businessTypes)

    fun fetchSwitchInfo() = repository.queryDataCollectionSwitch()

    fun fetchConfig() = repository.queryDataCollectionConfig()

    fun setSwitch(dataCollectionSwitch: Int) = repository.setDataCollectionSwitch(dataCollectionSwitch)

    fun fetchOperations(operation: Int) = repository.queryOperations(operation)
}
