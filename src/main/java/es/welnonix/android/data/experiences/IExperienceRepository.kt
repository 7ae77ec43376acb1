/*
 * Contract for experience content as coroutine Flows, where each emission wraps its data or
 * failure in a Result. Banner details are requested per banner, and clear() releases repository
 * resources.
 */
package es.welnonix.android.data.experiences

import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceCategoryItem
import kotlin.Result
import kotlinx.coroutines.flow.Flow

interface IExperienceRepository {
    val experienceHeader: Flow<Result<ArrayList<ExperienceBannerItem>>>
    val experienceCategories: Flow<Result<ArrayList<ExperienceCategoryItem>>>
    fun getExperienceBannerDetails(banner: ExperienceBannerItem): Flow<Result<ExperienceBannerItem>>
    fun clear()
}
