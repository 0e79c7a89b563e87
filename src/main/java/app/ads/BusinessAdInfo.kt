/*
 * Pairs a nullable AdShowInfoSource with a nullable ATAdInfo as one Serializable value.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import java.io.Serializable

data class BusinessAdInfo(val adGroup: AdShowInfoSource?, val atAdInfo: ATAdInfo?) : Serializable
