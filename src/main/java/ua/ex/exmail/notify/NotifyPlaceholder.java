/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package ua.ex.exmail.notify;

class NotifyPlaceholder {
}
