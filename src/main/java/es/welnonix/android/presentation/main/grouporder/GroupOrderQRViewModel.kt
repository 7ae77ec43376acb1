/*
 * Supplies the group order invite link, caching each step in GroupOrderPreferences. The link is
 * built from a group order id, which is either reused or fetched from the repository and then
 * saved. getQRLink depends on getShortDynamicLink having stored the link first.
 */
package es.welnonix.android.presentation.main.grouporder

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import es.welnonix.android.base.viewModel.AbstractViewModel
import es.welnonix.android.base.viewModel.BlankViewState
import es.welnonix.android.business.dynamiclink.BuildDynamicLinkUsecase
import es.welnonix.android.business.image.GetQRCodeBitmapUseCase
import es.welnonix.android.data.orders.GroupOrderRepository
import es.welnonix.android.data.profile.loyaltyqr.QRCode
import es.welnonix.android.preferences.order.GroupOrderPreferences
import es.welnonix.android.preferences.order.OrderType
import es.welnonix.android.preferences.order.OrderTypePreferences

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupOrderQRViewModel : AbstractViewModel<GroupOrderRepository, BlankViewState>(GroupOrderRepository.getDefault()) {

    init {
        viewState = MutableLiveData(BlankViewState())
    }

    fun getShortDynamicLink(onLinkFetched: (String) -> (Unit)) {
        // A stored link skips all fetching, so the callback runs synchronously.
        if (GroupOrderPreferences.inviteLink != null) {
            onLinkFetched(GroupOrderPreferences.inviteLink!!)
        } else {
            // A missing store code or menu value becomes an empty string in the link parameters.
            // The link is stored before the callback, so getQRLink can read it.
            getGroupQRCode { code ->
                BuildDynamicLinkUsecase.getShortLink(
                    "sec" to "group-order",
                    "store-code" to (GroupOrderPreferences.selectedStoreCode ?: ""),
                    "gps-menu" to (GroupOrderPreferences.gpsMenu ?: ""),
                    "group-order-id" to code.code
                ) {
                    GroupOrderPreferences.inviteLink = it
                    onLinkFetched(it)
                }
            }
        }
    }

    fun getQRCodeBitmap(qrCode: QRCode): Bitmap = GetQRCodeBitmapUseCase.invoke(qrCode.code)

    fun getQRLink(onLinkFetched: (String) -> (Unit)) {
        onLinkFetched(GroupOrderPreferences.inviteLink!!)
    }

    fun setOrderAsGroup() {
        OrderTypePreferences.orderType = OrderType.GROUP_OWNER
    }

    private fun getGroupQRCode(onQRCodeFetched: (QRCode) -> (Unit)) {
        // Failures go to setError and the callback is skipped, so no link is produced.
        disposable.add(
            fetchQRCode().subscribe(onQRCodeFetched) {
                setError(it)
            }
        )
    }

    private fun fetchQRCode(): Single<QRCode> {
        // A saved group code is reused; otherwise a new id is fetched and saved, so one id serves
        // later calls. Work runs on the io scheduler, and results arrive on the main thread, where
        // the callbacks touch views.
        return (GroupOrderPreferences.groupCode?.let { Single.just(it) }
            ?: run {
                repository.getNewGroupOrderId().doOnSuccess { code ->
                    GroupOrderPreferences.groupCode = code
                }
            }).map { QRCode(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
