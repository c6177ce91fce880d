/*
 * Carries no data; the tests count how many arrive through EventBus.
 */
package com.meldazo.mylivechat.notifications;

public class NotificationConstantsUpdated {
}
