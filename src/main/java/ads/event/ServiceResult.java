/*
 * Three outcomes of a service call: success, unavailable, or error.
 */
package ads.event;

public enum ServiceResult {
    OPERATION_SUCCESS,
    SERVICE_NOT_AVAILABLE,
    SERVICE_ERROR
}
