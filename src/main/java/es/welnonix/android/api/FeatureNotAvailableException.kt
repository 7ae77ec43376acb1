package es.welnonix.android.api

import es.welnonix.android.api.model.AbstractSessionMException
import es.welnonix.android.api.model.Logger

/**
 * Raised when a SessionM feature is not offered in this build or environment. The message is the
 * localized default text handed over by the exception factory.
 */
class FeatureNotAvailableException(
    logger: Logger,
    defaultMessage: String
) : AbstractSessionMException(logger, defaultMessage)
