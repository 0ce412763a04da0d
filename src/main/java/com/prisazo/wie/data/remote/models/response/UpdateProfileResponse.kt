/*
 * Response body that carries an UpdateProfileUser under the data key and subclasses Model.
 */
package com.prisazo.wie.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class UpdateProfileResponse(@SerializedName("data") val data: UpdateProfileUser): Model(){
}
