package report

import com.google.gson.annotations.SerializedName

/**
 * Body of the activity upload: the scans of the assignments and the reports of the water sources.
 */
data class SyncData(
    @SerializedName("assignments") val assignments: List<ScanReport>?,
    @SerializedName("sourceReports") val sourceReports: List<SourceReport>?,
    @SerializedName("samples") val samples: List<SampleReport>?,
    @SerializedName("sprays") val sprays: List<SprayReport>?,
    @SerializedName("issues") val issues: List<IssueReport>?,
) {
    /**
     * True when at least one list has an entry.
     */
    fun canUpload(): Boolean =
        listOf(assignments, sourceReports, samples, sprays, issues).any { !it.isNullOrEmpty() }
}
