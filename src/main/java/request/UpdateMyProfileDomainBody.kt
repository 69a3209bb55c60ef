/*
 * Pairs a user model with a nullable list of tag ids.
 */
package request

import com.quaderel.domain.user.UserDomainModel

data class UpdateMyProfileDomainBody(val user: UserDomainModel, val userTags: List<Int>?)
