package gate

/**
 * The under-view (review) state that UnderViewManager answers: forced for the account, or in
 * force now.
 */
interface ManagerGate {
    fun isUnderViewAccount(): Boolean

    fun isUnderView(): Boolean
}
