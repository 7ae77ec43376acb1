package es.welnonix.android.domain.model.belrabex

/**
 * The crown movements of one day, under that day's date header.
 */
data class CrownData(
    val date: String,
    val subCrownDataList: List<CrownTransaction>
)
