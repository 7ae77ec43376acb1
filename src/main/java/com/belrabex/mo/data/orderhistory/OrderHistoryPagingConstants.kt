/*
 * Holds the page size for the order history paging config.
 */
package com.belrabex.mo.data.orderhistory

object OrderHistoryPagingConstants {

    const val ITEMS_PER_PAGE = 50

}
