/*
 * Holds a nullable lastUpdateTimestamp. MyFriendsSyncUseCase builds one per subscription.
 */
package friends

data class UpdateMyFriendsDomainBody(val lastUpdateTimestamp: Long?)
