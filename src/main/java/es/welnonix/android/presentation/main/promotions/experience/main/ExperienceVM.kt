/*
 * Loads and exposes the data of the experiences tab: fetchData starts two repository flows, one
 * for header banners and one for categories, and their results are published through LiveData
 * after hidden items are removed. Both loads share one busy flag, and each load's own flag tells
 * the other whether busy must stay set when it finishes. Each success recomputes the empty state
 * from whatever both streams have published so far. getBannerDetails runs a separate load guarded
 * by the same busy flag, and any failure posts one generic error message.
 */
package es.welnonix.android.presentation.main.promotions.experience.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.welnonix.android.BKApplication
import es.welnonix.android.R
import es.welnonix.android.data.SingleLiveEvent
import es.welnonix.android.data.experiences.ExperienceFirebaseRepository
import es.welnonix.android.data.experiences.IExperienceRepository
import es.welnonix.android.presentation.main.promotions.common.categoryFilter.CategoryFilter
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceBannerItem
import es.welnonix.android.presentation.main.promotions.experience.models.ExperienceCategoryItem
import es.welnonix.android.presentation.main.promotions.experience.models.hasBanners
import kotlinx.coroutines.launch

class ExperienceVM(
    private val repository: IExperienceRepository = ExperienceFirebaseRepository(),
    private val context: Context = BKApplication.getAppContext()
) : ViewModel() {
    private val _isBusy = MutableLiveData(false)
    private val _onError = SingleLiveEvent<String>()
    private val _isTabEmpty = MutableLiveData<Boolean>()
    private val _onGetHeaderBanners = MutableLiveData<ArrayList<ExperienceBannerItem>>()
    private val _onGetCategories = MutableLiveData<ArrayList<ExperienceCategoryItem>>()
    private val _onGetFilters = MutableLiveData<ArrayList<CategoryFilter>>()
    private val _onGetBannerDetails = SingleLiveEvent<ExperienceBannerItem>()
    /**
     * Per-request loading flags; each success or failure handler sets busy to the other request's
     * flag.
     */
    private var isLoadingHeaderBanners = false
    private var isLoadingCategories = false

    val isBusy: LiveData<Boolean> = _isBusy
    val onError: SingleLiveEvent<String> = _onError
    val isTabEmpty: LiveData<Boolean> = _isTabEmpty
    val onGetHeaderBanners: LiveData<ArrayList<ExperienceBannerItem>> = _onGetHeaderBanners
    val onGetCategories: LiveData<ArrayList<ExperienceCategoryItem>> = _onGetCategories
    val onGetFilters: LiveData<ArrayList<CategoryFilter>> = _onGetFilters
    val onGetBannerDetails: LiveData<ExperienceBannerItem> = _onGetBannerDetails

    override fun onCleared() {
        super.onCleared()
        clearRepository()
    }

    fun clearRepository() {
        repository.clear()
    }

    /**
     * Does nothing unless busy is exactly false, so a call is ignored while either list load or a
     * banner-detail load is running.
     */
    fun fetchData() {
        // If we are already fetching to backend, return
        if (_isBusy.value == null || _isBusy.value == true) {
            return
        }

        // Each request sets the shared busy flag when it starts, and it is cleared once both
        // requests have a result.
        getHeaderBanners()
        getExperienceCategories()
    }

    private fun getHeaderBanners() {
        isLoadingHeaderBanners = true
        _isBusy.value = true
        viewModelScope.launch {
            repository.experienceHeader.collect { result ->
                if (result.isSuccess) {
                    val banners = result.getOrNull() ?: arrayListOf()
                    isLoadingHeaderBanners = false
                    // Example: if banners arrive while categories are still loading, busy stays
                    // true, and the categories handler later sets it to false.
                    _isBusy.value = isLoadingCategories
                    // Hidden banners are dropped; a null success value gives an empty list.
                    _onGetHeaderBanners.value = ArrayList(banners.filter { !it.isHidden })
                    checkIfTabIsEmpty()
                } else if (result.isFailure) {
                    isLoadingHeaderBanners = false
                    _isBusy.value = isLoadingCategories
                    // A failure leaves previously published banners unchanged and does not
                    // recompute the empty state.
                    _onError.value = context.getString(R.string.generic_error_message_subtitle)
                }
            }
        }
    }

    private fun getExperienceCategories() {
        isLoadingCategories = true
        _isBusy.value = true
        viewModelScope.launch {
            repository.experienceCategories.collect { result ->
                if (result.isSuccess) {
                    isLoadingCategories = false
                    _isBusy.value = isLoadingHeaderBanners
                    val categories = result.getOrNull() ?: arrayListOf()
                    val filteredCategories = filterHiddenCategoriesAndBanners(categories)
                    _onGetCategories.value = filteredCategories
                    _onGetFilters.value = createFilters(filteredCategories)
                    checkIfTabIsEmpty()
                } else if (result.isFailure) {
                    isLoadingCategories = false
                    _isBusy.value = isLoadingHeaderBanners
                    _onError.value = context.getString(R.string.generic_error_message_subtitle)
                }
            }
        }
    }

    /**
     * Removes hidden categories, replaces each remaining category's banners in place with its
     * visible ones, then drops categories left with no banners. Example: a category with two
     * banners, one hidden, keeps one banner; if both are hidden, the category is dropped.
     */
    private fun filterHiddenCategoriesAndBanners(categories: ArrayList<ExperienceCategoryItem>): ArrayList<ExperienceCategoryItem> {
        return ArrayList(
            categories.filter { !it.isHidden }.onEach { category ->
                category.banners = ArrayList(category.banners.filter { !it.isHidden })
            }.filter {
                it.banners.isNotEmpty()
            }
        )
    }

    /**
     * The all filter always comes first, followed by one filter per category in order, so three
     * categories give four filters, each built with false as its last argument.
     */
    private fun createFilters(categories: ArrayList<ExperienceCategoryItem>): ArrayList<CategoryFilter> {
        val categoriesFilters = arrayListOf<CategoryFilter>()
        categoriesFilters.add(CategoryFilter.allFilter)

        categories.forEach {
            categoriesFilters.add(CategoryFilter(it.id, it.title, it.iconUrl, false))
        }

        return categoriesFilters
    }

    /**
     * Empty when neither list has been published yet, or when the banner list is empty and the
     * categories report no banners; otherwise not empty, including when one list is still null and
     * the other has been published.
     */
    fun checkIfTabIsEmpty() {
        _isTabEmpty.value = when {
            _onGetHeaderBanners.value == null && _onGetCategories.value == null -> true
            _onGetHeaderBanners.value?.isEmpty() == true &&
                    _onGetCategories.value?.hasBanners() == false -> true
            else -> false
        }
    }

    fun getBannerDetails(bannerItem: ExperienceBannerItem) {
        // If we are already fetching to backend, return
        if (_isBusy.value == null || _isBusy.value == true) {
            return
        }

        _isBusy.value = true
        viewModelScope.launch {
            repository.getExperienceBannerDetails(bannerItem).collect { result ->
                if (result.isSuccess) {
                    _isBusy.value = false
                    // A success without a value falls back to the banner that was passed in.
                    val updatedBanner = result.getOrNull() ?: bannerItem
                    _onGetBannerDetails.value = updatedBanner
                } else if (result.isFailure) {
                    _isBusy.value = false
                    _onError.value = context.getString(R.string.generic_error_message_subtitle)
                }
            }
        }
    }
}
