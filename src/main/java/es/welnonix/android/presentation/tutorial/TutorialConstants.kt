/*
 * Intent extra key and chapter names shared by the chapter list, TutorialActivity and the chapter
 * end screens; TutorialActivity matches chapter names by exact string equality.
 */
package es.welnonix.android.presentation.tutorial

object TutorialConstants {
    const val TUTORIAL_CHAPTER_KEY = "TUTORIAL_CHAPTER_KEY"

    const val CHAPTER_BUY_CROWNS = "CHAPTER_BUY_CROWNS"
    const val CHAPTER_TRANSACTIONS = "CHAPTER_TRANSACTIONS"
    const val CHAPTER_ACTIVATE_OFFERS = "CHAPTER_ACTIVATE_OFFERS"
    const val CHAPTER_DEACTIVATE_OFFERS = "CHAPTER_DEACTIVATE_OFFERS"
    const val CHAPTER_REDEEM_OFFERS = "CHAPTER_REDEEM_OFFERS"
    const val CHAPTER_SUPERKING = "CHAPTER_SUPERKING"
}
