/*
 * Three audience choices: app users, non-users, or everybody.
 */
package share;

public enum AudienceType {
    APP_USERS,
    APP_NON_USERS,
    EVERYBODY
}
