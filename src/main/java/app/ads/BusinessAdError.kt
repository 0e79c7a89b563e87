/*
 * Pairs a nullable AdShowInfoSource with a nullable AdError as one Serializable value.
 */
package app.ads

import com.anythink.core.api.AdError
import java.io.Serializable

data class BusinessAdError(val adGroup: AdShowInfoSource?, val adError: AdError?) : Serializable
