package es.welnonix.android.api.belrabex.response;

import es.welnonix.android.api.belrabex.response.inner.Schedule;

/**
 * Opening hours of the old store list: the same fields as a restaurant's {@link Schedule}.
 */
public class ScheduleResponse extends Schedule {
}
